/*
 * Portrait variant of the anchor PK widget. It gives the base class its layout resource, the views
 * found in the inflated stub, and the coordinates used to place the win icons. Every PK start,
 * public PK start, PK end or control display calls onLianmaiStateChange. That call sets the
 * background of the video view's parent, shows the tag and support buttons, and resizes both the
 * video view and this widget. The video view comes from setVideoView and the stream size from
 * onVideoSizeChanged; with no video view, a state change only records its flags. The lateinit view
 * fields are bound only when the stub inflates, and reading them earlier throws.
 */
package com.tencent.tv.qie.live.recorder.portrait

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.control.manager.MmkvManager
import tv.douyu.giftpk.BaseAnchorPkWidget
import tv.douyu.giftpk.GiftLayout
import tv.douyu.giftpk.bean.AnchorPkDetailBean

/**
 * 竖屏pk
 */
public class PortraitAnchorPkWidget : BaseAnchorPkWidget {

    private lateinit var guideline: Guideline
    private lateinit var anchor_win_1: AppCompatImageView
    private lateinit var anchor_win_2: AppCompatImageView
    private lateinit var vs_anim: AppCompatImageView
    private lateinit var support_balance: GiftLayout
    private lateinit var pk_time: TextView
    private lateinit var pk_time_layout: RelativeLayout
    private lateinit var left_tag: TextView
    private lateinit var right_anchor_name: TextView
    private lateinit var btn_add_follow: ImageView
    private lateinit var portrait_win_left: ImageView
    private lateinit var portrait_win_right: ImageView
    private lateinit var support_left: AppCompatImageView
    private lateinit var support_right: AppCompatImageView
    private lateinit var anchor_pk_hint: TextView
    private var mVideoView: View? = null
    /**
     * Set true by the start and show calls and false by pkEnd; onVideoSizeChanged resizes only
     * while it is true.
     */
    private var hasLianmai = false
    /**
     * Chooses between the PK background and the plain background in onLianmaiStateChange.
     */
    private var mIsAnchorPk = false
    /**
     * Last reported stream size. Both start at 0, and their ratio picks the height branch in
     * changeLianmaiWidgetSize.
     */
    private var mVideoWidth = 0
    private var mVideoheight = 0

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    /**
     * Listeners are set on lateinit views, so this must run after the stub has inflated. Every
     * click is also reported to the Sensors tracking helper.
     */
    override fun initWidgetShow(isAnchor: Boolean, isPkMode: Boolean) {
        super.initWidgetShow(isAnchor, isPkMode)
        support_left.setOnClickListener {
            // The left support button posts a null payload on the event_show_gift_widget channel;
            // the right button opens the confirm dialog for rightRoomId.
            LiveEventBus.get<Any>("event_show_gift_widget").post(null)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        support_right.setOnClickListener {
            showConfirmDialog(rightRoomId)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        right_anchor_name.setOnClickListener {
            // The name click opens the dialog only when a video view is attached; the tracking
            // call runs either way.
            mVideoView?.run {
                showConfirmDialog(rightRoomId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding is deferred to the stub's inflate listener, so the fields are filled once, when
        // the stub inflates, rather than here.
        mViewStub.setOnInflateListener { stub, inflated ->
            initViews(inflated)
        }
    }

    private fun initViews(inflated: View) {
        inflated.apply {
            guideline = findViewById(R.id.guideline)
            anchor_win_1 = findViewById(R.id.anchor_win_1)
            anchor_win_2 = findViewById(R.id.anchor_win_2)
            vs_anim = findViewById(R.id.vs_anim)
            support_balance = findViewById(R.id.support_balance)
            pk_time = findViewById(R.id.pk_time)
            pk_time_layout = findViewById(R.id.pk_time_layout)
            left_tag = findViewById(R.id.left_tag)
            right_anchor_name = findViewById(R.id.right_anchor_name)
            btn_add_follow = findViewById(R.id.btn_add_follow)
            portrait_win_left = findViewById(R.id.portrait_win_left)
            portrait_win_right = findViewById(R.id.portrait_win_right)
            support_left = findViewById(R.id.support_left)
            support_right = findViewById(R.id.support_right)
            anchor_pk_hint = findViewById(R.id.anchor_pk_hint)
        }
    }

    override fun getEndY(): Float {
        // Places the end point 82dp above the widget's bottom edge.
        return measuredHeight - DisPlayUtil.dip2px(context, 82F).toFloat()
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_portrait_lianmai_widget
    }

    override fun getLeftEndX(): Float {
        // Start and end X are equal, so the left icon stays centred at a quarter of the width;
        // width 1080 and icon 120 give 270 - 60 = 210. measuredWidth / 4 is integer division.
        return (measuredWidth / 4).toFloat() - (measureViewWidth(anchor_win_1) / 2f);
    }

    override fun getLeftStartX(): Float {
        return (measuredWidth / 4).toFloat() - (measureViewWidth(anchor_win_1) / 2f);
    }

    override fun getMAnchorWinLeft(): ImageView {
        return anchor_win_1;
    }

    override fun getMAnchorWinRight(): ImageView {
        return anchor_win_2
    }

    override fun getPKTimerLayout(): ViewGroup {
        return pk_time_layout;
    }

    override fun getPKTimerTv(): TextView {
        return pk_time;
    }

    /**
     * Returns null, so this layout has no public PK icon.
     */
    override fun getPubPKIcon(): SimpleDraweeView? {
        return null;
    }

    override fun getRightAnchorFollowBtn(): View {
        return btn_add_follow;
    }

    override fun getRightAnchorTv(): TextView {
        return right_anchor_name;
    }

    override fun getRightEndX(): Float {
        // Centres the right icon at three quarters of the width; width 1080 and icon 120 give 270
        // * 3 - 60 = 750. The quarter is truncated before multiplying.
        return (((measuredWidth / 4) * 3).toFloat() - (measureViewWidth(anchor_win_2) / 2f));
    }

    override fun getRightStartX(): Float {
        return (((measuredWidth / 4) * 3).toFloat() - (measureViewWidth(anchor_win_2) / 2f));
    }

    override fun getStartY(): Float {
        // Centres the icons vertically; height 600 and icon 120 give 300 - 60 = 240.
        return (measuredHeight / 2).toFloat() - (measureViewHeight(anchor_win_1) / 2f);
    }

    override fun getSupportProgress(): GiftLayout {
        return support_balance;
    }

    override fun getVsAnimView(): ImageView {
        return vs_anim;
    }

    override fun pkEnd(isDown: Boolean) {
        super.pkEnd(isDown)
        // Both flags false: the video view returns to full height and the parent background is
        // cleared.
        onLianmaiStateChange(false, false)
    }

    override fun pkStart(pkTime: String, pkId: String, index: String) {
        super.pkStart(pkTime, pkId, index)
        // hasLianmai true with the PK background; pubPkStart below passes false and so gets the
        // plain background.
        onLianmaiStateChange(true, true)
    }

    override fun pubPkStart(pkId: String, index: String, time: String) {
        super.pubPkStart(pkId, index, time)
        onLianmaiStateChange(true, false)
    }

    /**
     * Both win-icon setters do nothing; the getters always return the views bound from the layout.
     */
    override fun setMAnchorWinLeft(it: ImageView) {

    }

    override fun setMAnchorWinRight(it: ImageView) {

    }

    public fun setVideoView(mVideoView: View) {
        this.mVideoView = mVideoView
    }

    /**
     * Stores both flags, then applies the layout only when a video view has been set. With no
     * video view, the flags are kept for later calls.
     */
    public fun onLianmaiStateChange(hasLianmai: Boolean, isAnchorPK: Boolean) {
        this.hasLianmai = hasLianmai
        this.mIsAnchorPk = isAnchorPK
        when (this.hasLianmai) {
            true -> {
                this.mVideoView?.run {
                    (parent as? View)?.run {
                        // The parent is changed only if it is a View; a PK gets lianmai_pk_bg, and
                        // any other case gets lianmai_bg.
                        background = ContextCompat.getDrawable(
                            this@PortraitAnchorPkWidget.context,
                            if (mIsAnchorPk) R.drawable.lianmai_pk_bg else R.drawable.lianmai_bg
                        )
                    }
                    this@PortraitAnchorPkWidget.left_tag.visibility = View.VISIBLE
                    // The support buttons copy the progress bar's visibility, so they show only
                    // when it does.
                    this@PortraitAnchorPkWidget.support_left.visibility =
                        this@PortraitAnchorPkWidget.getSupportProgress().visibility
                    this@PortraitAnchorPkWidget.support_right.visibility =
                        this@PortraitAnchorPkWidget.getSupportProgress().visibility
                    // The hint appears while the stored flag is true. After 3000 ms it is hidden
                    // and the flag is stored as false, so later calls hide it straight away.
                    val anchorPkHintShow = MmkvManager.instance.anchorPkHintShow
                    if (anchorPkHintShow) {
                        this@PortraitAnchorPkWidget.anchor_pk_hint.visibility = View.VISIBLE
                        this@PortraitAnchorPkWidget.anchor_pk_hint.postDelayed(Runnable {
                            this@PortraitAnchorPkWidget.anchor_pk_hint.visibility = View.GONE
                            MmkvManager.instance.putAnchorPkHintShow(false)
                        }, 3000)
                    } else {
                        this@PortraitAnchorPkWidget.anchor_pk_hint.visibility = View.GONE
                    }

                    // Safe to dereference inside mVideoView?.run, because the video view is
                    // non-null here.
                    changeLianmaiWidgetSize()
                }
            }
            false -> {
                this.mVideoView?.run {
                    // The cast needs the video view to sit in a RelativeLayout, or a
                    // ClassCastException is thrown. This widget's own height is not changed in
                    // this branch.
                    layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                        height = RelativeLayout.LayoutParams.MATCH_PARENT
                        topMargin = DisPlayUtil.dip2px(this@PortraitAnchorPkWidget.context, 0F)
                    }
                    (parent as? View)?.run {
                        background = null
                    }
                }
            }
        }
    }

    /**
     * Sets heights for both views. Only an exact ratio of 1.125 (e.g. 720/640) takes the
     * screen-width branch. There, on a 1080-wide screen, the factor 0.89 gives a video height of
     * 961 and a widget height of 961 + 25dp; the 0.75 factor gives 810. A height of 0 produces
     * Infinity or NaN, which falls to the fixed branch. That branch uses 211dp and 236dp, so the
     * widget stays 25dp taller in every branch.
     */
    private fun changeLianmaiWidgetSize() {
        //组装参数 修改 视频流的宽高
        val videoLayoutParams =
            mVideoView!!.layoutParams as RelativeLayout.LayoutParams
        val layoutParams = layoutParams as RelativeLayout.LayoutParams
        if (mVideoWidth.toFloat() / mVideoheight == 1.125f) {
            // context is cast to Activity, which throws if the widget was built from any other
            // context.
            if (DisPlayUtil.getScreenRealHeight(context as Activity) / DisPlayUtil.getScreenRealWidth(context as Activity) > 1) {
                videoLayoutParams.height =
                    (DisPlayUtil.getScreenWidth(context) * 0.89f).toInt()
                layoutParams.height =
                    (DisPlayUtil.getScreenWidth(context) * 0.89f + DisPlayUtil.dip2px(
                        context,
                        25F
                    )).toInt()
            } else {
                videoLayoutParams.height =
                    (DisPlayUtil.getScreenWidth(context) * 0.75f).toInt()
                layoutParams.height =
                    (DisPlayUtil.getScreenWidth(context) * 0.75f + DisPlayUtil.dip2px(
                        context,
                        25F
                    )).toInt()
            }
        } else {
            videoLayoutParams.height = DisPlayUtil.dip2px(context, 211F)
            layoutParams.height = DisPlayUtil.dip2px(context, 236F)
        }
        // The 146dp top margin applies in every branch; assigning layoutParams back makes both
        // views update.
        videoLayoutParams.topMargin = DisPlayUtil.dip2px(context, 146.0f)
        mVideoView!!.layoutParams = videoLayoutParams
        this.layoutParams = layoutParams
    }

    /**
     * The size is stored even when the width is 0, which then returns early; a resize also needs a
     * video view and hasLianmai set to true.
     */
    public fun onVideoSizeChanged(mVideoWidth: Int, mVideoheight: Int) {
        this.mVideoWidth = mVideoWidth;
        this.mVideoheight = mVideoheight;
        if (this.mVideoWidth == 0) {
            return;
        }
        mVideoView?.run {
            if (hasLianmai) {
                changeLianmaiWidgetSize();
            }
        }
    }

    override fun showPKControl(detailBean: AnchorPkDetailBean, pkId: String, remainTime: Int) {
        super.showPKControl(detailBean, pkId, remainTime)
        // Same effect as pkStart: PK background and layout, applied when an ongoing PK's controls
        // are shown.
        onLianmaiStateChange(true, true)
    }

    override fun showPubPkControl(detailBean: AnchorPkDetailBean, pkId: String) {
        super.showPubPkControl(detailBean, pkId)
        // Same effect as pubPkStart: the plain background.
        onLianmaiStateChange(true, false)
    }

}
