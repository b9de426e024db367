/*
 * Shows a full-screen red-packet overlay. It builds a stack of cards from six locally made test
 * beans, then plays a chain of inflated property animators. Construction binds the widgets, fills
 * the stack and starts the entrance chain once. Each link starts from the previous one's end
 * listener: enter layout, avatar slide-in, head move-up, card move-up, then the next-info and
 * top-card star animations. redPackageIndex marks the current top card, which is child
 * redPackageIndex-1, and the star, next-card and click code all read it. The next button steps
 * down the stack, and the close button hides the view and reports to the registered
 * RedPackageDialogInterface.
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
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.bean.RedPackageTestBean
import java.util.ArrayList
import tv.douyu.base.view.WrapContentDraweeView

class OpenSinglePackageFullView : FrameLayout {
    /**
     * Test beans that decide how many cards the stack gets. It stays null until initHeaderTestData
     * runs inside initView, which then reads it with !!.
     */
    private var headerList: ArrayList<RedPackageTestBean>? = null
    private lateinit var tv_start_full_animator: TextView
    private lateinit var ll_next_full_btn: LinearLayout
    private lateinit var ll_package_info_next: LinearLayout
    private lateinit var iv_package_full_bottom_ad: SimpleDraweeView
    private lateinit var tv_package_full_next_num: TextView
    private lateinit var tv_next_full_des: TextView
    private lateinit var id_package_full_head_bg: ImageView
    private lateinit var tv_prepare_full_title: TextView
    private lateinit var tv_prepare_full_des: TextView
    private lateinit var iv_single_package_full_avatar: SimpleDraweeView
    private lateinit var ll_package_info_up: FrameLayout
    private lateinit var iv_package_full_head: ImageView
    private lateinit var fl_package_full_head_info_parent: FrameLayout
    private lateinit var tv_package_full_date: TextView
    private lateinit var tv_package_full_title: TextView
    private lateinit var fl_package_full_card_star: FrameLayout
    private lateinit var ll_full_losing_lottery: LinearLayout
    private lateinit var tv_full_no_prize: TextView
    private lateinit var tv_full_test_num: TextView
    private lateinit var iv_package_full_card: WrapContentDraweeView
    private lateinit var iv_package_full_star: ImageView
    private lateinit var tv_full_package_close: ImageView
    private lateinit var red_package_enter_full_layout: FrameLayout
    /**
     * Optional close callback; when it is unset, a close click only hides the view.
     */
    private var mRedPackageDialogInterface: RedPackageDialogInterface? = null

    /**
     * Count of cards not yet stepped past, so child redPackageIndex-1 of
     * fl_package_full_head_info_parent is the current top card. setHeaderData sets it to the child
     * count (6), and each next step lowers it by one but never below 1.
     */
    private var redPackageIndex = 0
    /**
     * Inflating with this as the parent attaches the layout's contents to this view and returns
     * this view, so viewRoot is the overlay itself. It is inflated on first access in initView.
     */
    private val viewRoot by lazy {
        LayoutInflater.from(context).inflate(R.layout.full_screen_red_package_layout, this)
    }
    /**
     * True only until initView starts the entrance chain; the next button does nothing while it is
     * still true.
     */
    private var isFirst = true
    /**
     * 1-based position shown in tv_package_full_next_num. It starts at 1 to match the "(1/n)" text
     * that setHeaderData writes, and it rises once per finished next-card animation.
     */
    private var redNum = 1

    /**
     * Every constructor calls initView, so the view builds its stack and starts the entrance
     * animation whether it is created in code or from XML.
     */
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
     * The close listener reads the field at click time, so a callback registered after
     * construction is still used.
     */
    fun setRedPackageDialogInterface(redPackageDialogInterface: RedPackageDialogInterface) {
        mRedPackageDialogInterface = redPackageDialogInterface
    }

    //头像平滑移入效果
    private fun headAvatarAnimation() {
        // First link after the entrance animation; its end listener moves on to
        // headMoveUpAnimation.
        val headInAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_full_preper_avatar_animator
        )
        headInAnimator.setTarget(iv_single_package_full_avatar)
        headInAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                headMoveUpAnimation()
            }
        })
        headInAnimator.start()
    }

    //关闭认证前第一个红包上移
    private fun headCardMoveUpAnimation() {
        // Third link: five animators play together. The head background animator hides the prepare
        // title when it starts, and when it ends it shows the top card's stars again, undoing the
        // INVISIBLE set in headMoveUpAnimation.
        val cardMoveUpAnimatorChild =
            AnimatorInflater.loadAnimator(context, R.animator.red_package_full_card_moveup_animator)
        val cardMoveUpAnimatorParent = AnimatorInflater.loadAnimator(
            context, R.animator.red_package_full_head_movedown_animator
        )
        val headInfoParentAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.red_package_full_info_animator)
        val headDesOutAnimator =
            AnimatorInflater.loadAnimator(
                context, R.animator.red_package_full_des_out_animator
            )
        val headAvatarMoveDownAnimator =
            AnimatorInflater.loadAnimator(
                context, R.animator.red_package_full_avatar_move_down_animator
            )

        headDesOutAnimator.setTarget(tv_prepare_full_des)
        cardMoveUpAnimatorChild.setTarget(fl_package_full_head_info_parent)
        cardMoveUpAnimatorParent.setTarget(id_package_full_head_bg)
        headAvatarMoveDownAnimator.setTarget(iv_single_package_full_avatar)

        cardMoveUpAnimatorParent.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setFrontCardStarViewStatus(View.VISIBLE)
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                tv_prepare_full_title.visibility = View.GONE
            }
        })

        headInfoParentAnimator.setTarget(ll_package_info_up)

        val cardParentAnimatorSet = AnimatorSet()
        cardParentAnimatorSet.playTogether(
            cardMoveUpAnimatorChild,
            cardMoveUpAnimatorParent,
            headInfoParentAnimator,
            headDesOutAnimator,
            headAvatarMoveDownAnimator
        )
        // Runs after all five animators end. The next-info panel is made visible and moved last
        // among its siblings, so it draws above them, before its fade-in and the star animation
        // start.
        cardParentAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                ll_package_info_next.visibility = View.VISIBLE
                ll_package_info_next.bringToFront()
                infoNextAnimation()
                headCardStarOutAnimation()
            }
        })
        cardParentAnimatorSet.start()
    }

    /**
     * Last link: animates the image and star inside the top card at child redPackageIndex-1. With
     * six cards and no step taken yet, this is child 5, the last one added.
     */
    private fun headCardStarOutAnimation() {
        val starOutAnimatorChild=
            AnimatorInflater.loadAnimator(context,
                R.animator.red_package_full_card_in_scale_animator
            )
        val starInAnimatorChild=
            AnimatorInflater.loadAnimator(context, R.animator.red_package_full_card_star_in_animator
            )
        val starInAnimatorScale =
            AnimatorInflater.loadAnimator(context, R.animator.red_package_full_star_in_scale_animator
            )

        val card= fl_package_full_head_info_parent.getChildAt(redPackageIndex-1)
        val avatar=card.findViewById<ImageView>(R.id.iv_package_full_star)

        starOutAnimatorChild.setTarget(card.findViewById<View>(R.id.iv_package_full_card))
        starInAnimatorChild.setTarget(avatar)
        starInAnimatorScale.setTarget(avatar)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(starOutAnimatorChild,starInAnimatorChild,starInAnimatorScale)
        animatorSet.start()

    }

    /**
     * Second link: it hides the top card's stars first so they can reappear later. The same
     * animator resource is loaded twice because each Animator gets a single target, and both the
     * head image and its background must move.
     */
    private fun headMoveUpAnimation() {
        setFrontCardStarViewStatus(View.INVISIBLE)
        val headMoveUpAnimatorChild =
            AnimatorInflater.loadAnimator(context, R.animator.red_package_full_head_moveup_animator)
        val headMoveUpAnimatorBg =
            AnimatorInflater.loadAnimator(context, R.animator.red_package_full_head_moveup_animator)
        headMoveUpAnimatorChild.setTarget(iv_package_full_head)
        // The chain continues from the head image animator's end listener, not from the set's, and
        // the close button only becomes visible there.
        headMoveUpAnimatorChild.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                iv_package_full_head.visibility = View.GONE
                tv_full_package_close.visibility = View.VISIBLE
                headCardMoveUpAnimation()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                iv_package_full_head.visibility = View.VISIBLE
            }
        })
        headMoveUpAnimatorBg.setTarget(id_package_full_head_bg)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(headMoveUpAnimatorChild, headMoveUpAnimatorBg)
        animatorSet.start()
    }

    /**
     * Fades in the next-info description, the button and the bottom ad together. It has no
     * listener, so nothing follows it.
     */
    private fun infoNextAnimation() {

        val infoNextAnimatorDes =
            AnimatorInflater.loadAnimator(context, R.animator.red_package_full_next_des_in_animator)
        val infoNextAnimatorBtn =
            AnimatorInflater.loadAnimator(context, R.animator.red_package_full_next_btn_in_animator)
        val infoNextAnimatorAd =
            AnimatorInflater.loadAnimator(context, R.animator.red_package_full_bottom_ad_animator)

        infoNextAnimatorDes.setTarget(tv_next_full_des)
        infoNextAnimatorBtn.setTarget(ll_next_full_btn)
        infoNextAnimatorAd.setTarget(iv_package_full_bottom_ad)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(infoNextAnimatorDes, infoNextAnimatorBtn, infoNextAnimatorAd)
        animatorSet.start()
    }

    /**
     * 0..5 is inclusive, so six beans with num 0 to 5 are built; only the list size is used by
     * setHeaderData.
     */
    private fun initHeaderTestData() {
        headerList = ArrayList()
        for (i in 0..5) {
            val testBean = RedPackageTestBean()
            testBean.num = i
            headerList?.add(testBean)
        }
    }

    /**
     * Order matters here. Widgets must be bound before the stack is cleared and filled, and the
     * stack must exist before the entrance chain starts, because later links read child
     * redPackageIndex-1.
     */
    private fun initView() {
        initViews(viewRoot)
        initHeaderTestData()
        fl_package_full_head_info_parent.removeAllViews()
        setHeaderData(headerList!!)
        if (isFirst) {
            preperOpenPackageAnimation()
            isFirst = !isFirst
        }
        ll_next_full_btn.setOnClickListener { view ->
            if(!isFirst) {
                // A step needs a card below the current one. At index 2 the step shows child 0 and
                // leaves index 1, after which clicks do nothing. Six cards allow five steps,
                // taking the counter from (1/6) to (6/6).
                if (redPackageIndex >= 2) {
                    nextHeadCardChangeFull()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        tv_full_package_close.setOnClickListener { view ->
            this@OpenSinglePackageFullView.viewRoot.visibility=View.GONE
            // rootView is the top of the hierarchy this view is attached to, not viewRoot.
            rootView.clearAnimation()
            // this inside the listener lambda is the enclosing view, so the callback receives the
            // view's own toString().
            mRedPackageDialogInterface?.closeRedPackage(this.toString())//关闭红包浮层
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Binds every field from the main layout before any card is added, so ids that also occur in
     * the card layout resolve only within the main layout here. Per-card widgets are looked up
     * through each card instead.
     */
    private fun initViews(view: View) {
        tv_start_full_animator = view.findViewById(R.id.tv_start_full_animator)
        id_package_full_head_bg = view.findViewById(R.id.id_package_full_head_bg)
        iv_package_full_star = view.findViewById(R.id.iv_package_full_star)
        iv_package_full_card = view.findViewById(R.id.iv_package_full_card)
        tv_full_test_num = view.findViewById(R.id.tv_full_test_num)
        tv_full_no_prize = view.findViewById(R.id.tv_full_no_prize)
        ll_full_losing_lottery = view.findViewById(R.id.ll_full_losing_lottery)
        fl_package_full_card_star = view.findViewById(R.id.fl_package_full_card_star)
        tv_package_full_title = view.findViewById(R.id.tv_package_full_title)
        tv_package_full_date = view.findViewById(R.id.tv_package_full_date)
        fl_package_full_head_info_parent = view.findViewById(R.id.fl_package_full_head_info_parent)
        iv_package_full_head = view.findViewById(R.id.iv_package_full_head)
        iv_single_package_full_avatar = view.findViewById(R.id.iv_single_package_full_avatar)
        ll_package_info_up = view.findViewById(R.id.ll_package_info_up)
        tv_prepare_full_title = view.findViewById(R.id.tv_prepare_full_title)
        tv_prepare_full_des = view.findViewById(R.id.tv_prepare_full_des)
        tv_package_full_next_num = view.findViewById(R.id.tv_package_full_next_num)
        ll_next_full_btn = view.findViewById(R.id.ll_next_full_btn)
        tv_next_full_des = view.findViewById(R.id.tv_next_full_des)
        ll_package_info_next = view.findViewById(R.id.ll_package_info_next)
        iv_package_full_bottom_ad = view.findViewById(R.id.iv_package_full_bottom_ad)
        tv_full_package_close=view.findViewById(R.id.tv_full_package_close)
        red_package_enter_full_layout=view.findViewById(R.id.red_package_enter_full_layout)
    }

    private fun nextHeadCardChangeFull() {
        val nextHeadCardAniamtor=AnimatorInflater.loadAnimator(context,R.animator.red_package_full_card_in_scale_animator)
        // Hides the current top card and plays the card scale animation on the card below it. For
        // example, with index 6, child 5 goes GONE, child 4 animates and the index becomes 5.
        var currentView=fl_package_full_head_info_parent.getChildAt(redPackageIndex-1)
        currentView.visibility=View.GONE

        var targetView=fl_package_full_head_info_parent.getChildAt(redPackageIndex-2)

        nextHeadCardAniamtor.setTarget(targetView.findViewById<View>(R.id.iv_package_full_card))

        nextHeadCardAniamtor.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // GONE children still count in childCount, so the total stays 6 and the text reads
                // (2/6) after the first step ends.
                tv_package_full_next_num.text="(${++redNum}/${fl_package_full_head_info_parent.childCount})"
            }
        })

        nextHeadCardAniamtor.start()
        // The index is lowered right after start, not on animation end, so it moves before the
        // counter text changes and a quick second click already uses the new index.
        redPackageIndex--
    }


    /**
     * Start of the entrance chain, called once from initView; its end hands over to
     * headAvatarAnimation.
     */
    private fun preperOpenPackageAnimation() {
        val preperAnimation =
            AnimatorInflater.loadAnimator(context, R.animator.red_package_full_preper_animator)
        preperAnimation.setTarget(red_package_enter_full_layout)
        preperAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                headAvatarAnimation()
            }

        })
        preperAnimation.start()
    }

    /**
     * 设置卡片上面星星样式状态
     * @param type
     * * View.GONE --- 消失
     * * View.VISIBLE --- 显示
     * * View.INVISIBLE --- 隐藏
     */
    private fun setFrontCardStarViewStatus(type: Int) {
        // Needs at least one card in the stack, since redPackageIndex-1 must be a valid child
        // index; only the current top card is changed.
        val currentViewChild=fl_package_full_head_info_parent.getChildAt(redPackageIndex-1)
        val parentView = currentViewChild.findViewById<FrameLayout>(R.id.fl_package_full_card_star)
        parentView.visibility = type
    }

    /**
     * 设置待领取表层的红包堆布局
     */
    private fun setHeaderData(headerList: ArrayList<RedPackageTestBean>) {
        // Cards are added in index order, so later ones draw on top in the FrameLayout, and the
        // last one added becomes the first top card.
        val max = headerList.size
        for (i in 0 until max) {
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.red_package_full_head_info_layout, null)
            // The label is the loop index, not the bean's num; with the test data the two are
            // equal.
            layout.findViewById<TextView>(R.id.tv_full_test_num).setText(i.toString())
            fl_package_full_head_info_parent.addView(layout,i)

        }
        redPackageIndex = fl_package_full_head_info_parent.childCount
        // The counter starts at 1 out of the card count, matching redNum's starting value.
        tv_package_full_next_num.text="(1/${fl_package_full_head_info_parent.childCount})"
    }

    /**
     * 设置卡片页面数据
     */
    private fun setCardPackageData() {
        iv_package_full_card.setImageURI("")
        tv_package_full_title.text = ""
        tv_package_full_date.text = ""
    }

    /**
     * 设置下个红包头样式数据
     */
    private fun setPackageInfoData() {
        iv_single_package_full_avatar.setImageURI("")
        tv_next_full_des.text = ""
    }

    /**
     * 设置打开红包动画头待认证红包状态数据
     */
    private fun setPrepareData() {
        iv_single_package_full_avatar.setImageURI("")
        tv_prepare_full_title.text = "示例品牌 为发烧而生"
        iv_package_full_bottom_ad.setImageURI("")
    }
}
