/*
 * Plays a full-screen red packet opening sequence, then shows the prizes won one at a time, one
 * per tap. The sponsor and prize data are read once from a RedPacketModel tied to the host
 * activity. The sponsor logo animation starts a chain in which each stage is started from the
 * callback of the one before: the top flap bounces, the packet opens, the slogan fades out, the
 * next button slides in and the first prize pops. The end callbacks that start a later stage check
 * hasDismissed and context, so closing the dialog mid-sequence stops the stages still to come.
 * currentIndex is the shared cursor into the prize list: the next button advances it, and
 * getPrizeView and makeNextBtnText read it.
 */
package com.tencent.tv.qie.redpacket.liveredpackage

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.qiedanmu.data.rec.RedPacketSocketBean
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.bean.RedPacketPrizeBean
import com.tencent.tv.qie.redpacket.model.RedPacketModel
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.BaseDialogFragment

/**
 * Uses mWindow and mRootView from BaseDialogFragment. onViewCreated loads the data and starts the
 * animations, and onStart sizes the window.
 */
class RedPacketOpenDialog : BaseDialogFragment() {
    /**
     * Obtained with the host activity, so the dialog reads the model instance shared at activity
     * scope instead of creating its own.
     */
    private val mViewModel: RedPacketModel by lazy { ViewModelProviders.of(activity).get(RedPacketModel::class.java) }
    private var rpSocketBean: RedPacketSocketBean? = null
    private var rpPrizeList: List<RedPacketPrizeBean>? = null
    private lateinit var red_packet_hint: TextView
    private lateinit var next_btn: LinearLayout
    private lateinit var open_progress: TextView
    private lateinit var tv_next_text: TextView
    /**
     * Index into rpPrizeList of the prize on screen. It starts at 0 and only the next button
     * raises it. The current prize is the last one when currentIndex + 1 equals the list size.
     */
    private var currentIndex: Int = 0
    private lateinit var sponsor_logo: SimpleDraweeView
    lateinit var iv_prize_ic: SimpleDraweeView
    lateinit var iv_prize_ic_bg: AppCompatImageView
    private lateinit var prize_name: AppCompatTextView
    private lateinit var prize_hint: AppCompatTextView
    private lateinit var layout_red_packet_info: ConstraintLayout
    private lateinit var red_packet_top: View
    private lateinit var red_packet_top_bg: View
    private lateinit var red_packet_bottom_bg: View
    private lateinit var sponsor_title: TextView
    lateinit var red_packet_open_hint: TextView
    private lateinit var operate_logo: SimpleDraweeView
    private lateinit var egan_num: TextView
    private lateinit var empty_prize_hint: TextView
    private lateinit var prize_not_hit: TextView
    private lateinit var prize_not_hint_hint: TextView
    private lateinit var egan_layout: LinearLayout
    private var dismissListener: OnRedPacketOpenDialogDismissListener? = null
    private lateinit var iv_red_packet_close: AppCompatImageView
    /**
     * Set before the fragment is torn down, so animators still running can see it and stop
     * starting new stages.
     */
    var hasDismissed: Boolean = false

    /**
     * Sets the flag first so running animators see it, then notifies the listener after the
     * fragment dismissal. The close button, the last next tap and an empty prize list all call
     * this, and each call notifies the listener again.
     */
    override fun dismiss() {
        hasDismissed = true
        super.dismiss()
        dismissListener?.onRedPacketOpenDialogDismissListener()
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_open_red_packet
    }

    override fun onStart() {
        super.onStart()
        // Fills the screen with no dimming behind the dialog, so only the layout's own backgrounds
        // and the centring done in locatePacketCenter decide what is seen.
        val window = mWindow
        val lp = window.attributes
        lp.dimAmount = 0f
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        locatePacketCenter()
        // Snapshots the current values. If the prize data has not arrived yet, rpPrizeList is null
        // and the dialog dismisses itself below.
        rpSocketBean = mViewModel.redPacketBean.value?.data
        rpPrizeList = mViewModel.redPacketPrizeBean.value?.data
        // dismiss() does not return here, so the lines below still run with a null or empty list.
        // They only use safe calls on it.
        if (rpPrizeList.isNullOrEmpty()) {
            this.dismiss()
        }
        makeNextBtnText()
        // With 3 prizes, taps at index 0 and 1 move to 1 and 2 and pop the new prize. The tap at
        // index 2 dismisses, because size 3 equals 2 + 1.
        next_btn.setOnClickListener {
            if (rpPrizeList?.size == currentIndex + 1) {
                this.dismiss()
            } else {
                currentIndex += 1
                startPrizeLogoPop()
                makeNextBtnText()
            }
        }
        iv_red_packet_close.setOnClickListener {
            this.dismiss()
        }
        sponsor_logo.setImageURI(rpSocketBean?.logo)
        sponsor_title.text = rpSocketBean?.slogan
        // Starts the animation chain. Everything from the flap bounce to the first prize pop
        // follows from the end of this animator.
        startSponsorRotate()
    }

    /**
     * Over 200ms, slides the next button down from 35dp above and the prize hint up from 35dp
     * below, while both fade in. Both are made visible at the start, so the first frame shows them
     * at zero alpha and still offset.
     */
    private fun startBtnShowAnim() {
        val originalTop = next_btn.height
        val currentTop = next_btn.measuredHeight
        val alpha = ObjectAnimator.ofFloat(next_btn, "alpha", 0f, 1f)
        val transitionY = ObjectAnimator.ofFloat(
            next_btn,
            "TranslationY",
            -DisPlayUtil.dip2px(context, 35F).toFloat(),
            0f
        )
        val bottomAlpha = ObjectAnimator.ofFloat(red_packet_hint, "alpha", 0f, 1f)
        val bottomTranslationY = ObjectAnimator.ofFloat(
            red_packet_hint,
            "TranslationY",
            DisPlayUtil.dip2px(context, 35F).toFloat(),
            0f
        )
        AnimatorSet().apply {
            duration = 200
            playTogether(transitionY, alpha, bottomAlpha, bottomTranslationY)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    next_btn.visibility = View.VISIBLE
                    red_packet_hint.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            start()
        }
    }

    /**
     * Moves red_packet_top to child index 0 of the root, so it is drawn first and sits beneath its
     * siblings as the packet opens. Does nothing if the view is not a direct child of the root.
     */
    private fun hideRedPacketTop() {
        val redPacketRoot = mRootView as ViewGroup
        val index = redPacketRoot.indexOfChild(red_packet_top)
        if (index >= 0) {
            redPacketRoot.removeViewAt(index)
            redPacketRoot.addView(red_packet_top, 0)
        }
    }

    private fun showTopUpAnim() {
        // Offset of the flap's highest point. The animator goes from 0 up to this value and back
        // to 0 over 800ms, and sineEase makes it linger near the top.
        val translationY = -DisPlayUtil.dip2px(context, 135f).toFloat()
        val dialog = this
        val topUpAnimator: ObjectAnimator = ObjectAnimator
            .ofFloat(red_packet_top, "TranslationY", 0f, translationY, 0f)
            .apply {
                interpolator = TimeInterpolator { sineEase(it) }
                duration = 800
            }
        // maxValue holds the previous frame's value. While the flap rises, the values grow more
        // negative, so the test fails. The first frame after the peak climbs back toward 0 and
        // passes, and hasOpened stops the stages from starting twice. Example: frames -130, -135,
        // -134 fire on -134.
        var maxValue = 0f
        var hasOpened = false
        topUpAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            if (value > maxValue && !hasOpened) {
                hasOpened = true
                dialog.hideRedPacketTop()
                dialog.startRedPacketOpenAnim()
                // These two start together. Opening takes 400ms and then pops the first prize. The
                // slogan fade waits 300ms, runs for 200ms and then brings in the next button.
                dialog.startRedPacketSloganDismissAnim()

                // The banner is shown only when bannerPic is set, and is made clickable only when
                // bannerLink is also set.
                rpSocketBean?.apply {
                    if (!this.bannerPic.isNullOrEmpty()) {
                        operate_logo.visibility = View.VISIBLE
                        operate_logo.setImageURI(rpSocketBean?.bannerPic)
                        if (!rpSocketBean?.bannerLink.isNullOrEmpty()) {
                            operate_logo.setOnClickListener {
                                ARouterNavigationManager.instance.gotoWebActivity(
                                    rpSocketBean?.bannerLink ?: "",
                                    true
                                )
                            }
                        }
                    }
                }
            }
            maxValue = it.animatedValue as Float
        }
        topUpAnimator.start()
    }

    /**
     * The animator comes from resources. Only its end matters here: the bounce starts then, unless
     * the dialog was dismissed or detached in the meantime.
     */
    private fun startSponsorRotate() {
        val sponsorRotate: Animator = AnimatorInflater
            .loadAnimator(context, R.animator.live_red_package_avatar_animator)
        sponsorRotate.setTarget(sponsor_logo)
        sponsorRotate.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (hasDismissed || context == null) return
                showTopUpAnim()
            }
        })
        sponsorRotate.start()
    }

    /**
     * Opens the packet over 400ms. The top background lifts 20dp, the info box rises 96.5dp, the
     * sponsor logo drops 68dp, and the bottom background's height goes from its current value to
     * 227dp.
     */
    private fun startRedPacketOpenAnim() {
        sponsor_title.visibility = View.GONE
        val contentTopTranslateY = -DisPlayUtil.dip2px(context, 20f).toFloat()
        val contentTopAnim =
            ObjectAnimator.ofFloat(red_packet_top_bg, "TranslationY", 0f, contentTopTranslateY)
        val boxInfoTranslateY = -DisPlayUtil.dip2px(context, 96.5f).toFloat()
        val boxInfoTopAnim =
            ObjectAnimator.ofFloat(layout_red_packet_info, "TranslationY", 0f, boxInfoTranslateY)
        val logoTranslateY = DisPlayUtil.dip2px(context, 68f).toFloat()
        val logoTopAnim = ObjectAnimator.ofFloat(sponsor_logo, "TranslationY", 0f, logoTranslateY)
        val contentBottomSize = red_packet_bottom_bg.height
        val contentBottomBorder = DisPlayUtil.dip2px(context, 275f)
        val originalTop = red_packet_bottom_bg.measuredHeight
        val outtop = DisPlayUtil.dip2px(context, 227f)
        val bottomHeightAnim =
            ValueAnimator.ofFloat(red_packet_bottom_bg.height.toFloat(), outtop.toFloat())
        val layoutParams = red_packet_bottom_bg.layoutParams
        // Each frame writes the height into the same params object and assigns it back, which
        // makes the view lay out again at the new height.
        bottomHeightAnim.addUpdateListener {
            layoutParams.height = (it.animatedValue as Float).toInt()
            red_packet_bottom_bg.layoutParams = layoutParams
        }
        AnimatorSet().apply {
            duration = 400
            playTogether(contentTopAnim, boxInfoTopAnim, bottomHeightAnim, logoTopAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The close button is shown, and prize 0 popped, only after opening has
                    // finished.
                    if (hasDismissed || context == null) return
                    iv_red_packet_close.visibility = View.VISIBLE
                    startPrizeLogoPop()
                }
            })
            start()
        }
    }

    /**
     * Pushes the open hint down by its own height while fading it out. The 300ms delay lets the
     * packet start opening first.
     */
    private fun startRedPacketSloganDismissAnim() {
        val translateUpAnim =
            ObjectAnimator.ofFloat(
                red_packet_open_hint,
                "TranslationY",
                0f,
                red_packet_open_hint.height.toFloat()
            )
        val alphaAnim = ObjectAnimator.ofFloat(red_packet_open_hint, "alpha", 1f, 0f)
        AnimatorSet().apply {
            duration = 200
            startDelay = 300
            playTogether(alphaAnim, translateUpAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (hasDismissed || context == null) return
                    red_packet_open_hint.visibility = View.GONE
                    startBtnShowAnim()
                }
            })
            start()
        }
    }

    /**
     * Clears the info box before each prize, so no view from the previous prize stays visible.
     * getPrizeView then shows again only the views the new prize needs.
     */
    private fun hidePrizeInfoChildView() {
        val childCount = layout_red_packet_info.childCount
        for (i in 0 until childCount) {
            layout_red_packet_info.getChildAt(i).visibility = View.GONE
        }
    }

    /**
     * Prepares the views for the prize at currentIndex and returns the view to pop. It reads
     * rpPrizeList with !!, so it must only run once a non-null list has been loaded.
     */
    private fun getPrizeView(): View {
        hidePrizeInfoChildView()
        val prize = rpPrizeList!![currentIndex]
        red_packet_hint.text = prize.use_desc
        red_packet_hint.setOnClickListener(null)
        // Types 1, 3 and 12 show the name, the award text and the picture, and only type 1 makes
        // the hint open prize.link. Type 2 takes its picture from the gift map by gift_id. Type 5
        // shows egan_layout. Type 7 pops the empty-prize hint. Any other type falls through to
        // prize_not_hit.
        when (prize.type.toInt()) {
            1, 3, 12 -> {
                prize_hint.visibility = View.VISIBLE
                prize_name.visibility = View.VISIBLE
                prize_name.text = prize.name
                prize_hint.text = prize.award_desc
                when (prize.type.toInt()) {
                    1 -> {
                        red_packet_hint.setOnClickListener {
                            ARouterNavigationManager.instance.gotoWebActivity(prize.link, false)
                        }
                    }
                    else -> {
                        red_packet_hint.setOnClickListener(null)
                    }
                }
                iv_prize_ic.setImageURI(prize.pic)
                return iv_prize_ic
            }
            2 -> {
                prize_name.visibility = View.VISIBLE
                prize_name.text = prize.name
                // If gift_id is missing from the map, a null URI is passed.
                iv_prize_ic.setImageURI(QieDanmuManager.giftMap[prize.gift_id]?.mimg)
                return iv_prize_ic
            }
            5 -> {
                prize_name.visibility = View.VISIBLE
                // For this type, prize.name goes into egan_num instead of the title, and the title
                // is a fixed label.
                prize_name.text = "鹅肝红包"
                egan_num.text = prize.name
                return egan_layout
            }
            7 -> {
                return empty_prize_hint
            }
        }
        return prize_not_hit
    }

    /**
     * Pops the chosen view from scale 0, past 1.3, back to 1 over 300ms. Only that view animates;
     * the labels getPrizeView made visible appear at once. The icon background is shown only
     * together with iv_prize_ic.
     */
    private fun startPrizeLogoPop() {
        val animOutEl = getPrizeView()
        val outScaleX = ObjectAnimator.ofFloat(animOutEl, "scaleX", 0f, 1.3f, 1f)
        outScaleX.interpolator = LinearInterpolator()
        val outScaleY = ObjectAnimator.ofFloat(animOutEl, "scaleY", 0f, 1.3f, 1f)
        outScaleY.interpolator = LinearInterpolator()
        AnimatorSet().apply {
            duration = 300
            playTogether(outScaleX, outScaleY)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    animOutEl.visibility = View.VISIBLE
                    if (animOutEl === iv_prize_ic) {
                        iv_prize_ic_bg.visibility = View.VISIBLE
                    }
                }
            })
            start()
        }
    }

    /**
     * Example: 3 prizes at index 0 give the "next" label with "(1/3)". At index 2 the label
     * becomes "done" and the counter is hidden. A single prize starts on "done".
     */
    private fun makeNextBtnText() {
        if (rpPrizeList != null && rpPrizeList?.size == currentIndex + 1) {
            tv_next_text.text = "完成"
            open_progress.visibility = View.GONE
        } else {
            tv_next_text.text = "下一个"
            open_progress.visibility = View.VISIBLE
            open_progress.text = "(${currentIndex + 1}/${rpPrizeList?.size})"
        }
    }

    /**
     * Binds every view the other methods use. It must run before anything touches the lateinit
     * fields.
     */
    private fun initViews(view: View) {
        red_packet_top_bg = view.findViewById(R.id.red_packet_top_bg)
        iv_prize_ic_bg = view.findViewById(R.id.iv_prize_ic_bg)
        iv_prize_ic = view.findViewById(R.id.iv_prize_ic)
        prize_name = view.findViewById(R.id.prize_name)
        prize_hint = view.findViewById(R.id.prize_hint)
        egan_num = view.findViewById(R.id.egan_num)
        egan_layout = view.findViewById(R.id.egan_layout)
        empty_prize_hint = view.findViewById(R.id.empty_prize_hint)
        prize_not_hit = view.findViewById(R.id.prize_not_hit)
        prize_not_hint_hint = view.findViewById(R.id.prize_not_hint_hint)
        layout_red_packet_info = view.findViewById(R.id.layout_red_packet_info)
        red_packet_top = view.findViewById(R.id.red_packet_top)
        red_packet_bottom_bg = view.findViewById(R.id.red_packet_bottom_bg)
        sponsor_logo = view.findViewById(R.id.sponsor_logo)
        tv_next_text = view.findViewById(R.id.tv_next_text)
        open_progress = view.findViewById(R.id.open_progress)
        next_btn = view.findViewById(R.id.next_btn)
        red_packet_hint = view.findViewById(R.id.red_packet_hint)
        operate_logo = view.findViewById(R.id.operate_logo)
        iv_red_packet_close = view.findViewById(R.id.iv_red_packet_close)
        sponsor_title = view.findViewById(R.id.sponsor_title)
        red_packet_open_hint = view.findViewById(R.id.red_packet_open_hint)
    }

    private fun locatePacketCenter() {
        //发红包的中央位置减去线件所有的高度等于底部空余
        val allHeight = DisPlayUtil.dip2px(context, 360F)
        // Sets the bottom margin that centres the 360dp block on the real screen height. Example:
        // on a 1920px screen where 360dp converts to 1080px, the margin is (1920 - 1080) / 2 =
        // 420px. The cast below requires the view to sit in a ConstraintLayout.
        val redPacketCenter = (DisPlayUtil.getScreenRealHeight(context) - allHeight) / 2
        val layoutParams = red_packet_bottom_bg.layoutParams
        with(layoutParams as ConstraintLayout.LayoutParams) {
            bottomMargin = redPacketCenter
        }
        red_packet_bottom_bg.layoutParams = layoutParams
    }

    companion object {
        // Sine-shaped easing: rises to 0.5 in the first half, then on to 1
        fun sineEase(t: Float): Float {
            // Examples: t = 0.25 gives about 0.354 and t = 0.75 about 0.646. The halves meet at
            // 0.5 when t = 0.5, and the curve ends at exactly 1. It flattens around the middle,
            // which is when the flap is highest.
            return if (t <= 0.5) {
                ((Math.sin(Math.PI * t)) / 2).toFloat()
            } else {
                (((2 - Math.sin(Math.PI * t)) / 2)).toFloat()
            }
        }
    }

    /**
     * Only one listener is kept, and dismiss() calls it.
     */
    fun setOnDialogDismissListener(dismissListener: OnRedPacketOpenDialogDismissListener) {
        this.dismissListener = dismissListener
    }

    interface OnRedPacketOpenDialogDismissListener {
        fun onRedPacketOpenDialogDismissListener()
    }
}
