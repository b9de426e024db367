/*
 * A FrameLayout that attaches its own layout, fills a list with six placeholder beans and plays a
 * two-stage opening animation as soon as it is built. Every constructor runs initView, which binds
 * the child views, sets up the list, starts the avatar animation and wires the close button. When
 * the avatar animation ends, the avatar and the packet panel under it are hidden and six animators
 * on other children start together. Closing notifies an optional callback and hides the view. The
 * callback can only be set after construction, so it affects closing and not the animation.
 */
package com.tencent.tv.qie.redpacket.animatorview

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.bean.RedPackageTestBean

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder

/**
 * 红包开包列表动画视图
 */
class ListRedPackageFullAwardView : FrameLayout {

    /**
     * Property initializers run before any constructor body, so the layout is already attached
     * when initView looks up its children. Passing this as root attaches the layout and returns
     * that root, so viewRoot is this view itself.
     */
    private val viewRoot: View = LayoutInflater.from(context).inflate(
        R.layout.red_package_full_award_layout,
        this
    )
    /**
     * Each lateinit view below is assigned in initViews; reading one before initView has run
     * throws.
     */
    private lateinit var tv_start_full_list_animator: TextView
    private lateinit var tv_full_list_package_close: ImageView//关闭按钮
    private lateinit var tv_list_full_title: TextView//列表Title
    private lateinit var tv_list_full_des: TextView//列表Des
    private lateinit var rc_full_package_list: RecyclerView//开包列表
    private lateinit var ll_full_award_list_head: LinearLayout//开包列表头部布局
    private lateinit var iv_package_list_avatar: SimpleDraweeView//开包列表Avatar
    private lateinit var ll_package_info_up: FrameLayout//用户信息
    private lateinit var tv_preper_full_title: TextView//用户Title
    private lateinit var tv_preper_full_des: TextView//用户Des
    private lateinit var ll_package_preper_info: LinearLayout//Avatar下红包布局
    private lateinit var tv_package_full_notify_user: TextView//抢包结果提示
    private lateinit var iv_package_full_bottom_list_ad: SimpleDraweeView//底部广告布局
    private lateinit var red_package_full_list_child_layout: FrameLayout//开包后的子布局

    /**
     * Stays null until initHeaderTestData builds it; the adapter receives it from setListViewData.
     */
    private var headerList: ArrayList<RedPackageTestBean>? = null
    /**
     * Optional; while null, the close button only hides the view.
     */
    private var mRedPackageDialogInterface: RedPackageDialogInterface? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * First animation stage. The listener chains the second stage, so openPackageAnimation runs
     * only after the avatar animator ends, and never if it is cancelled.
     */
    private fun headAvatarAnimation() {
        val avatarAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_full_preper_avatar_animator
        )
        avatarAnimator.setTarget(iv_package_list_avatar)
        avatarAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Hides the avatar and its packet panel before the list-opening animators start,
                // so they do not overlap the revealed content.
                iv_package_list_avatar.visibility = View.GONE
                ll_package_preper_info.visibility = View.GONE
                openPackageAnimation()
            }
        })
        avatarAnimator.start()
    }

    /**
     * Replaces any earlier list with six beans whose num values run 0 to 5.
     */
    private fun initHeaderTestData() {
        headerList = ArrayList();
        for (i in 0 until 6) {
            val dataBean = RedPackageTestBean()
            dataBean.num = i
            headerList?.add(dataBean)
        }
    }

    /**
     * Order matters: initViews must assign the lateinit fields before setListViewData and
     * headAvatarAnimation touch them.
     */
    private fun initView() {
        initViews(viewRoot)
        setListViewData()
        headAvatarAnimation()
        tv_full_list_package_close.setOnClickListener {
            // The callback receives this view's toString() as its identifier.
            mRedPackageDialogInterface?.closeRedPackage(this.toString())
            // Because viewRoot is this view, hiding it hides the whole award view.
            viewRoot.visibility = View.GONE
            // Reports the click to the Sensors autotrack helper after the view is hidden.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initViews(view: View) {
        tv_start_full_list_animator =
            view.findViewById<TextView>(R.id.tv_start_full_list_animator)
        tv_full_list_package_close =
            view.findViewById<ImageView>(R.id.tv_full_list_package_close)
        tv_list_full_title =
            view.findViewById<TextView>(R.id.tv_list_full_title)
        tv_list_full_des =
            view.findViewById<TextView>(R.id.tv_list_full_des)
        rc_full_package_list =
            view.findViewById<RecyclerView>(R.id.rc_full_package_list)
        ll_full_award_list_head =
            view.findViewById<LinearLayout>(R.id.ll_full_award_list_head)
        iv_package_list_avatar =
            view.findViewById<SimpleDraweeView>(R.id.iv_package_list_avatar)
        ll_package_info_up =
            view.findViewById<FrameLayout>(R.id.ll_package_info_up)
        tv_preper_full_title =
            view.findViewById<TextView>(R.id.tv_preper_full_title)
        tv_preper_full_des =
            view.findViewById<TextView>(R.id.tv_preper_full_des)
        ll_package_preper_info =
            view.findViewById<LinearLayout>(R.id.ll_package_preper_info)
        tv_package_full_notify_user =
            view.findViewById<TextView>(R.id.tv_package_full_notify_user)
        iv_package_full_bottom_list_ad =
            view.findViewById<SimpleDraweeView>(R.id.iv_package_full_bottom_list_ad)
        red_package_full_list_child_layout =
            view.findViewById<FrameLayout>(R.id.red_package_full_list_child_layout)
    }

    /**
     * Second stage: builds six animators from five resources. The list-open resource is loaded
     * twice because one Animator instance can drive only one target, and both the list head and
     * the notice text need it.
     */
    private fun openPackageAnimation() {
        val animatorListHead = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_full_list_open_animator
        )
        val animatorNotifyUser = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_full_list_open_animator
        )
        val animatorInfoUp = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_full_move_down_animator
        )
        val animatorBottomAd = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_full_bottom_ad_animator
        )
        val animatorPreperInfo = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_full_preper_open_animator
        )
        val animatorClose = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_full_list_close_animator
        )


        // Targets are set before the animators join the set; all six then start at once with no
        // ordering between them.
        animatorClose.setTarget(tv_full_list_package_close)
        animatorListHead.setTarget(ll_full_award_list_head)
        animatorInfoUp.setTarget(ll_package_info_up)
        animatorNotifyUser.setTarget(tv_package_full_notify_user)
        animatorBottomAd.setTarget(iv_package_full_bottom_list_ad)
        animatorPreperInfo.setTarget(red_package_full_list_child_layout)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            animatorListHead,
            animatorInfoUp,
            animatorNotifyUser,
            animatorBottomAd,
            animatorPreperInfo,
            animatorClose
        )
        animatorSet.start()
    }


    /**
     * Builds the header data first because the adapter takes the list when it is created. The same
     * LinearLayoutManager is given to both the RecyclerView and the adapter.
     */
    private fun setListViewData() {
        initHeaderTestData()
        val linearLayoutManager = LinearLayoutManager(context)
        rc_full_package_list.layoutManager = linearLayoutManager
        //创建自定义适配器
        val mAdapter = object : AbstractCommonSingleTypeAdapter<RedPackageTestBean>(
            context,
            R.layout.red_package_full_list_item,
            linearLayoutManager
        ) {
            // No binding is done, so each of the six rows shows red_package_full_list_item exactly
            // as inflated.
            override fun convert(holder: RecyclerViewHolder, t: RedPackageTestBean) {
            }
        }
        mAdapter.setmDatas(headerList)
        rc_full_package_list.adapter = mAdapter
    }

    /**
     * Writes fixed strings into the list title, the list description and the result notice.
     */
    private fun setPackageInfoData() {
        tv_list_full_title.text = "晨曦直播的红包"
        tv_list_full_des.text = "本次共抢到9个红包"
        tv_package_full_notify_user.text = "本次共抢到9个红包"
    }

    /**
     * Sets fixed images and strings on the avatar, the user title and description, and the bottom
     * ad image.
     */
    private fun setPrepareData() {
        iv_package_list_avatar.setImageURI("")
        tv_preper_full_title.text = "星光 为发烧而生"
        tv_preper_full_des.text = "恭喜发财 , 大吉大利"
        iv_package_full_bottom_list_ad.setImageURI("")
    }

    /**
     * Stores the callback that the close button reads; it can be replaced at any time and only the
     * latest one is notified.
     */
    fun setRedPackageDialogInterface(redPackageDialogInterface: RedPackageDialogInterface) {
        mRedPackageDialogInterface = redPackageDialogInterface
    }
}
