/*
 * Shows the result of a ranking red-packet draw in a half-screen overlay and plays the matching
 * animation sequence. Construction inflates the layout, binds its child views, fills the winner
 * list and, 100 ms later, starts the result sequence. On a win, falling-star particles appear,
 * then after 3 s a prepare animation runs, and its end triggers the pop-up of the winner card. The
 * card stays until the close button runs a move-out animation. Without a win, a single pop-up
 * animation plays and closes the overlay by itself. Both exits call
 * `RedPackageDialogInterface.closeRedPackage` with this view's `toString()`.
 */
package com.tencent.tv.qie.redpacket.animatorview

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.plattysoft.leonids.ParticleSystem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.glidetranslibrary.widget.SimpleDraweeView
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.bean.RedPackageTestBean
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder

/**
 * 排行榜红包半全屏中奖视图
 */
public class ListRedPackageHalfAwardView : FrameLayout {
    /**
     * Every constructor ends in `initView()`, so the views are bound, the list is filled and the
     * delayed animation is scheduled however the view is created.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * `presentId` goes to FrameLayout as its third argument, the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, presentId: Int) : super(context, attrs, presentId) {
        initView()
    }

    /**
     * Kotlin runs property initializers after the super call and before a secondary constructor's
     * body, so this inflation, attached to `this`, is finished before `initView()` reads
     * `viewRoot`.
     */
    private val viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.red_package_half_award_layout, this)

    private lateinit var fl_red_package_half_list_layout: FrameLayout

    /*red_package_half_preper_layout*/
    private lateinit var red_package_half_preper_layout: LinearLayout
    /**
     * Container that the particle system draws its stars into.
     */
    private lateinit var fl_red_package_shoot_star_view: FrameLayout

    private lateinit var red_package_half_list_winner_layout: FrameLayout

    /*red_package_half_list_child_layout*/
    private lateinit var red_package_half_list_child_layout: RelativeLayout
    private lateinit var iv_package_list_avatar: SimpleDraweeView
    private lateinit var tv_package_list_title: TextView
    private lateinit var tv_half_list_package_close: ImageView
    private lateinit var tv_list_package_title: TextView
    private lateinit var tv_list_package_des: TextView
    private lateinit var tv_start_half_list_animator: TextView
    private lateinit var iv_package_half_list_star: ImageView
    private lateinit var fl_package_half_list_content: FrameLayout
    private lateinit var rc_half_package_list: RecyclerView
    private lateinit var ll_full_award_list_head: LinearLayout
    private lateinit var tv_package_half_notify_user: TextView
    private lateinit var iv_package_half_bottom_list_ad: SimpleDraweeView
    /* not win */
    private lateinit var half_not_winning_child_layout: FrameLayout

    /**
     * Only assigned inside `showShootStar`, and only when the context is an Activity.
     */
    private lateinit var preperStar: ParticleSystem

    /**
     * Receives the close request at the end of both the move-out and the not-win animations; if it
     * is null, nothing is closed.
     */
    private var mRedPackageDialogInterface: RedPackageDialogInterface? = null

    fun setRedPackageDialogInterface(mRedPackageDialogInterface: RedPackageDialogInterface) {
        this.mRedPackageDialogInterface = mRedPackageDialogInterface
    }


    private var headerList: ArrayList<RedPackageTestBean>? = null

    /**
     * `0..5` is inclusive, so the list holds six beans numbered 0 through 5.
     */
    private fun initHeaderTestData() {
        headerList = ArrayList()
        for (i in 0..5) {
            headerList?.add(RedPackageTestBean().apply {
                this.setNum(i)
            })
        }
    }

    private fun initView() {
        initViews(viewRoot)
        setListViewData()
        // Starting the sequence from a posted callback lets the constructor return before any
        // animator runs.
        viewRoot.postDelayed({
            playResultAnimation()
        }, 100)

        // Closing is animated, and the host is told only in the move-out animator's end callback.
        tv_half_list_package_close.setOnClickListener {
            winnerMoveOutAnimation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


    }

    /**
     * Always true here, so the winning path is the one that runs.
     */
    private var isGetRedPackage: Boolean = true

    /**
     * play result animation
     */
    private fun playResultAnimation() {
        if (isGetRedPackage) {
            showShootStar()
            // The 3000 ms delay lets the star particles play before the prepare layout animates
            // in.
            viewRoot.postDelayed({
                packagePreperAnimation()
            }, 3000)
        } else {
            notWinShowUi()
        }
    }

    /*root view*/
    private fun initViews(viewRoot: View) {
        tv_start_half_list_animator = viewRoot.findViewById(R.id.tv_start_half_list_animator)
        fl_red_package_shoot_star_view = viewRoot.findViewById(R.id.fl_red_package_shoot_star_view)
        iv_package_list_avatar = viewRoot.findViewById(R.id.iv_package_list_avatar)
        tv_package_list_title = viewRoot.findViewById(R.id.tv_package_list_title)
        tv_half_list_package_close = viewRoot.findViewById(R.id.tv_half_list_package_close)
        tv_list_package_title = viewRoot.findViewById(R.id.tv_list_package_title)
        tv_list_package_des = viewRoot.findViewById(R.id.tv_list_package_des)
        iv_package_half_list_star = viewRoot.findViewById(R.id.iv_package_half_list_star)
        rc_half_package_list = viewRoot.findViewById(R.id.rc_half_package_list)
        ll_full_award_list_head = viewRoot.findViewById(R.id.ll_full_award_list_head)
        tv_package_half_notify_user = viewRoot.findViewById(R.id.tv_package_half_notify_user)
        fl_package_half_list_content = viewRoot.findViewById(R.id.fl_package_half_list_content)
        iv_package_half_bottom_list_ad = viewRoot.findViewById(R.id.iv_package_half_bottom_list_ad)
        fl_red_package_half_list_layout = viewRoot.findViewById(R.id.fl_red_package_half_list_layout)
        red_package_half_preper_layout = viewRoot.findViewById(R.id.red_package_half_preper_layout)
        red_package_half_list_child_layout = viewRoot.findViewById(R.id.red_package_half_list_child_layout)
        red_package_half_list_winner_layout = viewRoot.findViewById(R.id.red_package_half_list_winner_layout)
        half_not_winning_child_layout = viewRoot.findViewById(R.id.half_not_winning_child_layout)
    }

    /**
     * when not win then show ui
     */
    private fun notWinShowUi() {
        // The child layout is the animator's target and must be visible; the prepare and winner
        // parts are hidden so only the not-win content shows in it.
        red_package_half_list_child_layout.visibility = View.VISIBLE
        red_package_half_preper_layout.visibility = View.GONE
        red_package_half_list_winner_layout.visibility = View.GONE
        half_not_winning_child_layout.visibility = View.VISIBLE
        val notWinAnimator = AnimatorInflater.loadAnimator(context, R.animator.red_package_half_list_not_win_popup_animator)
        notWinAnimator.addListener(object :AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                rootView.clearAnimation()
                // Closes the overlay on its own once the not-win pop-up ends, with no user action.
                mRedPackageDialogInterface?.closeRedPackage(this@ListRedPackageHalfAwardView.toString())
            }
        })
        notWinAnimator.setTarget(red_package_half_list_child_layout)
        notWinAnimator.start()
    }

    /**
     * 中奖人信息弹出动画
     */
    private fun packagePopupAnimation() {
        //半全屏红包 中奖框弹出动画
        val halfPopupAnimation = AnimatorInflater.loadAnimator(context, R.animator.red_package_half_popup_list_animator)
        // Both animators are inflated from XML, so their durations and properties live in the
        // animator resources.
        val starAnimator = AnimatorInflater.loadAnimator(context, R.animator.red_package_half_popup_list_star_animator)
        halfPopupAnimation.setTarget(red_package_half_list_child_layout)
        starAnimator.setTarget(iv_package_half_list_star)
        val popupSet = AnimatorSet()
        // Visibility is switched in `onAnimationStart` so the card and winner layout appear only
        // once the pop-up begins, rather than before the 3 s delay ends.
        popupSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                red_package_half_list_child_layout.visibility = View.VISIBLE
                red_package_half_list_winner_layout.visibility = View.VISIBLE
            }
        })
        // The card and the star play in parallel, and the set starts both at the same moment.
        popupSet.playTogether(halfPopupAnimation, starAnimator)
        popupSet.start()
    }

    /**
     * 准备动画
     */
    private fun packagePreperAnimation() {
        val preperAnimation = AnimatorInflater.loadAnimator(context, R.animator.red_package_half_preper_list_animator)
        preperAnimation.setTarget(red_package_half_preper_layout)
        // The prepare layout is shown only for the length of this animation; its end hides it and
        // passes control to the winner pop-up.
        preperAnimation.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                red_package_half_preper_layout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                red_package_half_preper_layout.visibility = View.GONE
                packagePopupAnimation()
            }
        })
        preperAnimation.start()
    }

    /**
     * set list data
     */
    private fun setListViewData() {
        initHeaderTestData()
        // The same manager goes to both the RecyclerView and the adapter constructor.
        val linearLayoutManager = LinearLayoutManager(getContext())
        rc_half_package_list.layoutManager = linearLayoutManager
        val mAdapter = object : AbstractCommonSingleTypeAdapter<RedPackageTestBean>(getContext(), R.layout.red_package_half_list_item, linearLayoutManager) {
            // The body is empty, so each row shows `red_package_half_list_item` just as inflated.
            override fun convert(holder: RecyclerViewHolder, t: RedPackageTestBean) {
            }
        }
        mAdapter.setmDatas(headerList)
        rc_half_package_list.adapter = mAdapter
    }

    /**
     * set package info
     */
    private fun setPackageInfoData() {
        tv_list_package_title.text = "示例直播的红包"
        tv_list_package_des.text = "本次共抢到9个红包"
    }

    /**
     * set some value to preper layout
     */
    private fun setPrepareData() {
        iv_package_list_avatar.setImageURI(Uri.parse(""))
        tv_package_list_title.text = "示例品牌 为热爱而生"
        iv_package_half_bottom_list_ad.setImageURI(Uri.parse(""))
    }

    /**
     * show the shoot star Animator
     * uses preperStar
     */
    private fun showShootStar() {
        // The background dims while the particles play.
        viewRoot.setBackgroundResource(R.color.c66000000)
        // These sizes are read inside the post callback, so they are whatever the last measure
        // pass gave.
        val parentViewWidth = viewRoot.measuredWidth
        val parentViewHeight = viewRoot.measuredHeight
        if (context is Activity) {
            // ParticleSystem needs an Activity; here it allows up to 50 particles, each living
            // 7000 ms.
            preperStar = ParticleSystem(
                    context as Activity, 50,
                    R.mipmap.icon_red_package_half_shoot_star, 7000)
            preperStar.setFadeOut(5000)
            preperStar.setParentViewGroup(fl_red_package_shoot_star_view)
            // Speed is fixed at 0.3, and the angle is 90 to 180 degrees, from straight down to
            // straight left, so stars fall down and to the left.
            preperStar.setSpeedModuleAndAngleRange(0.3f, 0.3f, 90, 180)
            // Emits from beyond the top-right corner at x = width + width/3 and y = -height/3; a
            // 1080×1920 view gives (1440, -640). It emits 8 particles per second for 5000 ms.
            preperStar.emit(parentViewWidth + parentViewWidth / 3, -parentViewHeight / 3, 8, 5000)
        }
    }


    /**
     * winner layout move to out screen
     */
    private fun winnerMoveOutAnimation() {
        // The same child layout that popped in is the one that moves out.
        val moveOutAnimator = AnimatorInflater.loadAnimator(context, R.animator.red_package_half_list_move_out_animator)
        moveOutAnimator.setTarget(red_package_half_list_child_layout)
        moveOutAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewRoot.clearAnimation()
                // The host hears of the close only after the move-out finishes, so the overlay
                // stays on screen for the whole animation.
                mRedPackageDialogInterface?.closeRedPackage(this@ListRedPackageHalfAwardView.toString())
            }
        })
        moveOutAnimator.start()
    }
}
