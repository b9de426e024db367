/*
 * Drives the player-side anchor PK overlay and adapts its layout and winner badges to landscape or
 * portrait. Every view field is bound once the base class's stub inflates, and the `mHasInflate`
 * guards keep event handlers off those fields until then. Geometry getters give the base class
 * coordinates for its win animations. Bus events for orientation and player-control visibility
 * restyle or hide the overlay. `pkStart`, `showPKControl` and `showPkResult` report a status code
 * through `pkWidgetShowListener` before or after handing control to the base class.
 */
package tv.douyu.giftpk

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.live.R
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.control.manager.MmkvManager
import com.tencent.tv.qie.util.RxUtil
import tv.douyu.giftpk.bean.AnchorPkDetailBean

@SuppressLint("CheckResult")
class PlayerAnchorPKWidget: BaseAnchorPkWidget {

    /**
     * All views below are assigned only inside the stub's inflate listener, so reading any of them
     * before inflation throws `UninitializedPropertyAccessException`.
     */
    private lateinit var vsAnim: AppCompatImageView
    private lateinit var anchorWin1: AppCompatImageView
    private lateinit var anchorWin2: AppCompatImageView
    private lateinit var landscapeWinLeft: ImageView
    private lateinit var landscapeWinRight: ImageView
    private lateinit var portraitWinLeft: ImageView
    private lateinit var portraitWinRight: ImageView
    private lateinit var pkTimeView: TextView
    private lateinit var pkTimeLayout: RelativeLayout
    private lateinit var supportBalance: GiftLayout
    private lateinit var addFollowBtn: ImageView
    private lateinit var rightAnchorName: TextView
    private lateinit var leftTag: TextView
    private lateinit var pkHintView: TextView
    private lateinit var supportLeft: AppCompatImageView
    private lateinit var supportRight: AppCompatImageView
    private lateinit var guideline: Guideline

    /**
     * Receives 4 when a PK starts and 5 when a result is shown. From `showPKControl` it receives
     * whatever `fromStatus` the caller passed.
     */
    var pkWidgetShowListener: ((status: Int) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr)

    override fun getVsAnimView(): ImageView {
        return vsAnim
    }

    override fun getPubPKIcon(): SimpleDraweeView? {
        return null
    }

    override fun getPKTimerTv(): TextView {
        return pkTimeView
    }

    override fun getPKTimerLayout(): ViewGroup {
        return pkTimeLayout
    }

    override fun getSupportProgress(): GiftLayout {
        return supportBalance
    }

    /**
     * Centres the left win badge vertically. `measuredHeight / 2` is integer division, so a height
     * of 401 with a 120 px badge gives 200 - 60 = 140.
     */
    override fun getStartY(): Float {
        return measuredHeight / 2 - measureViewHeight(anchorWin1) / 2f
    }

    override fun getEndY(): Float {
        return (measuredHeight - DisPlayUtil.dip2px(context, 88f)).toFloat()
    }

    /**
     * Landscape ends left of the first quarter mark by the sum of three dp offsets. At 1600 px
     * wide and density 2 that is 400 - 113 - 120 - 20, about 147. Portrait ends at the start
     * point, so the badge does not move horizontally.
     */
    override fun getLeftEndX(): Float {
        return if (isLandscape()) {
            measuredWidth / 4f - DisPlayUtil.dip2px(context,56.5f) - DisPlayUtil.dip2px(context,60f) - DisPlayUtil.dip2px(context,10f)
        } else {
            measuredWidth / 4 - measureViewWidth(anchorWin1) / 2f
        }
    }
    override fun getRightStartX(): Float {
        // Integer arithmetic truncates before the multiply: a width of 1082 gives 270 * 3 = 810,
        // not 811.5.
        return measuredWidth / 4 * 3 - measureViewWidth(anchorWin2) / 2f
    }

    /**
     * In landscape the badge ends right of the three-quarter mark: +56.5 dp, -60 dp, +15 dp.
     */
    override fun getRightEndX(): Float {
        if(isLandscape()){
            return measuredWidth / 4 * 3f + DisPlayUtil.dip2px(context,56.5f) - DisPlayUtil.dip2px(context,60f) + DisPlayUtil.dip2px(context,15f)
        }else{
            return measuredWidth / 4 * 3 - measureViewWidth(anchorWin2) / 2f
        }

    }

    override fun getLeftStartX(): Float {
        return measuredWidth / 4 - measureViewWidth(anchorWin1) / 2f
    }

    override fun getMAnchorWinLeft(): ImageView {
        return anchorWin1
    }

    override fun getMAnchorWinRight(): ImageView {
        return anchorWin2
    }

    override fun getRightAnchorFollowBtn(): View {
        return addFollowBtn
    }

    override fun setMAnchorWinLeft(view: ImageView) {

    }

    override fun setMAnchorWinRight(view: ImageView) {

    }

    override fun getLayoutRes(): Int {
        return R.layout.player_anchor_pk_layout
    }

    override fun getRightAnchorTv(): TextView {
        return rightAnchorName
    }

    /**
     * Hides all four orientation badges first so that a new PK never starts with an old winner
     * shown.
     */
    override fun initWidgetShow(isCurrentPkSide: Boolean, canPubPk: Boolean) {
        super.initWidgetShow(isCurrentPkSide, canPubPk)
        landscapeWinLeft.visibility = View.GONE
        landscapeWinRight.visibility = View.GONE
        portraitWinLeft.visibility = View.GONE
        portraitWinRight.visibility = View.GONE
        // The support buttons are shown only when `canPubPk` is set. Their click listeners are
        // replaced on every call, so repeated calls do not stack handlers.
        if (canPubPk) {
            supportLeft.visibility = View.VISIBLE
            supportRight.visibility = View.VISIBLE
        } else {
            supportLeft.visibility = View.GONE
            supportRight.visibility = View.GONE
        }
        supportLeft.setOnClickListener {
            // The left button asks for the gift panel, choosing the portrait or landscape event
            // from `DeviceUtils`. The right button and the right anchor name both open the confirm
            // dialog for `rightRoomId`.
            if (DeviceUtils.isScreenPortrait()) {
                LiveEventBus.get<Any?>("event_show_gift_widget").post(null)
            } else {
                LiveEventBus.get<Any?>("event_show_gift_widget_landscape").post(null)
            }
        }
        supportRight.setOnClickListener {
            showConfirmDialog(rightRoomId)
        }
        rightAnchorName.setOnClickListener {
            showConfirmDialog(rightRoomId)
        }
        // Applies the layout from the current resource configuration, because no orientation event
        // may arrive before the first one.
        applyLayoutForOrientation()

    }


    /**
     * Every visibility change, including the ones made by the player-control observers, re-syncs
     * the winner badge with the current orientation.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        updateWinVisibility()
    }

    /**
     * The inflate listener must be registered here, before the stub is inflated. Otherwise the
     * view fields are never bound.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        observeLiveEvents()
    }

    private fun observeLiveEvents() {
        // Binds each view field from the inflated layout. The guideline is bound but not read
        // anywhere in this class.
        mViewStub.setOnInflateListener { stub, inflated ->
            guideline = inflated.findViewById(R.id.guideline)
            anchorWin1 = inflated.findViewById(R.id.anchor_win_1)
            anchorWin2 = inflated.findViewById(R.id.anchor_win_2)
            vsAnim = inflated.findViewById(R.id.vs_anim)
            supportBalance = inflated.findViewById(R.id.support_balance)
            pkTimeView = inflated.findViewById(R.id.pk_time)
            pkTimeLayout = inflated.findViewById(R.id.pk_time_layout)
            leftTag = inflated.findViewById(R.id.left_tag)
            rightAnchorName = inflated.findViewById(R.id.right_anchor_name)
            addFollowBtn = inflated.findViewById(R.id.btn_add_follow)

            landscapeWinLeft = inflated.findViewById(R.id.landscape_win_left)
            landscapeWinRight = inflated.findViewById(R.id.landscape_win_right)
            portraitWinLeft = inflated.findViewById(R.id.portrait_win_left)
            portraitWinRight = inflated.findViewById(R.id.portrait_win_right)

            supportLeft = inflated.findViewById(R.id.support_left)
            supportRight = inflated.findViewById(R.id.support_right)

            pkHintView = inflated.findViewById(R.id.anchor_pk_hint)
        }
        // The observers are tied to the activity lifecycle. The widget's context must therefore be
        // a `FragmentActivity`, or the cast throws `ClassCastException`.
        LiveEventBus.get("event_change_player_screen_orientation", Boolean::class.java).observe(context as FragmentActivity, Observer<Boolean?> {
            if(mHasInflate){
                // A payload of true means landscape; false or null both fall to the portrait
                // layout.
                if(it == true){
                    applyLandscapeLayout()
                }else{
                    applyPortraitLayout()
                }
            }


            if (mHasInflate && visibility == View.VISIBLE) {
                // Runs only while status 5 is current. It stops any running animation set so that
                // the animated badges can be swapped for the static orientation-specific ones.
                if (getPKStatus() == 5) {
                    if (mAnimSet != null && mAnimSet!!.isRunning) {
                        mAnimSet!!.cancel()
                    }
                    // `anchorWin2` is hidden whatever `winSide` is, so a side other than 1 or 2
                    // only clears that badge.
                    if (anchorWin2.visibility == View.VISIBLE) {
                        anchorWin2.visibility = View.GONE
                    }


                    // Side 1 replaces the animated left badge with the landscape or portrait left
                    // badge, chosen by the event payload rather than by the resource
                    // configuration.
                    if (winSide == 1) {
                        if (anchorWin1.visibility == View.VISIBLE) {
                            anchorWin1.visibility = View.GONE
                        }

                        if(it == true){
                            landscapeWinLeft.visibility = View.VISIBLE
                            portraitWinLeft.visibility = View.GONE
                        }else{
                            landscapeWinLeft.visibility = View.GONE
                            portraitWinLeft.visibility = View.VISIBLE
                        }




                    } else if (winSide == 2) {
                        // Side 2 mirrors the left case for the right badge.
                        if (anchorWin2.visibility == View.VISIBLE) {
                            anchorWin2.visibility = View.GONE
                        }

                        if(it == true){
                            landscapeWinRight.visibility = View.VISIBLE
                            portraitWinRight.visibility = View.GONE
                        }else{
                            landscapeWinRight.visibility = View.GONE
                            portraitWinRight.visibility = View.VISIBLE
                        }
                    }



                }
            }
        })
        // True hides the whole overlay while the player controls are shown. False or null shows it
        // again, and the PK hint is dismissed either way.
        LiveEventBus.get("event_video_player_control_show_or_hide", Boolean::class.java).observe(context as FragmentActivity, Observer<Boolean?> {

            if (mHasInflate) {// 控制layout是否显示的过程中不需要改变进度条和计时器
                visibility = if (it == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                pkHintView.visibility = View.GONE
            }
        })
        // Handles the fullscreen control event exactly like the non-fullscreen one.
        LiveEventBus.get("EVENT_VIDEO_PLAYER_CONTROL_SHOW_OR_HIDE_FULLSCREEN", Boolean::class.java)
            .observe(context as FragmentActivity, Observer<Boolean?> {
                if (mHasInflate) {// 控制layout是否显示的过程中不需要改变进度条和计时器
                    visibility = if (it == true) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    pkHintView.visibility = View.GONE
                }
            })
    }

    override fun pkStart(leftRoomId: String, leftPic: String, rightPic: String) {
        // The listener is told before the base class starts the PK, so the host can react before
        // the VS animation begins.
        pkWidgetShowListener?.invoke(4)
        super.pkStart(leftRoomId, leftPic, rightPic)
    }

    override fun pubPkStart(leftPic: String, rightPic: String, tip: String) {
        super.pubPkStart(leftPic, rightPic, tip)
        // `setCompoundDrawables` uses the drawable's bounds as they are, so the 14 dp bounds must
        // be set first or the icon draws at zero size.
        val drawable = context.resources.getDrawable(R.drawable.lianmai_time_icon)
        drawable.setBounds(0, 0, DisPlayUtil.dip2px(context, 14f), DisPlayUtil.dip2px(context, 14f))
        getPKTimerTv().setCompoundDrawables(drawable, null, null, null)
        getPKTimerTv().compoundDrawablePadding = DisPlayUtil.dip2px(context, 5f)
        // Disposes any earlier timer before subscribing. Otherwise two subscriptions would both
        // write to the timer text.
        mTimer?.dispose()
        // Counts upward from the start, and each tick is shown through `formateTime`.
        mTimer = RxUtil.positiveTiming().subscribe {
            getPKTimerTv().text = formateTime(it)
        }
        getPKTimerLayout().visibility = View.VISIBLE
    }

    override fun showPKControl(result: AnchorPkDetailBean, leftRoomId: String, fromStatus: Int) {
        super.showPKControl(result, leftRoomId, fromStatus)
        pkWidgetShowListener?.invoke(fromStatus)
    }

    override fun onVsAnimationEnd() {
        super.onVsAnimationEnd()
        // The hint appears only in portrait and only while the stored flag is still true. The flag
        // is cleared in either orientation, so the hint is consumed even when the first VS
        // animation plays in landscape.
        if (!isLandscape()) {
            if (MmkvManager.instance.anchorPkHintShow) {
                pkHintView.visibility = View.VISIBLE
            }
        }
        MmkvManager.instance.putAnchorPkHintShow(false)
    }

    override fun showPkResult(winnerSide: Int, offsetH: Long, isLeftPkSide: Boolean) {
        // The hint is dismissed before the base class lays out the result.
        pkWidgetShowListener?.invoke(5)
        pkHintView.visibility = View.GONE
        super.showPkResult(winnerSide, offsetH, isLeftPkSide)
    }

    fun setOnPKWidgetShowListener(listener: (status: Int) -> Unit) {
        pkWidgetShowListener = listener
    }

    /**
     * Landscape widens the VS graphic to 260 dp and enlarges both win badges. The progress bar
     * wraps its content and sits 36 dp above the bottom. The start and end margins from portrait
     * are left unchanged.
     */
    private fun applyLandscapeLayout(){
        val vsAnimViewLayoutParams = getVsAnimView().layoutParams
        vsAnimViewLayoutParams.width = DisPlayUtil.dip2px(context, 260f)
        vsAnimViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        getVsAnimView().layoutParams = vsAnimViewLayoutParams
        applyWinSize((getMAnchorWinLeft() as View),true)
        applyWinSize((getMAnchorWinRight() as View),true)

        val layoutParams = getSupportProgress().layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.bottomMargin = DisPlayUtil.dip2px(
            context,
            36f
        )

        getSupportProgress().layoutParams = layoutParams
        updateSupportLayout(true)


    }

    /**
     * Portrait narrows the VS graphic to 130 dp and stretches the progress bar across the width
     * with 10 dp side margins and a 7.5 dp bottom margin.
     */
    private fun applyPortraitLayout(){
        val vsAnimViewLayoutParams = getVsAnimView().layoutParams
        vsAnimViewLayoutParams.width = DisPlayUtil.dip2px(context, 130f)
        vsAnimViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        getVsAnimView().layoutParams = vsAnimViewLayoutParams
        applyWinSize((getMAnchorWinLeft() as View),false)
        applyWinSize((getMAnchorWinRight() as View),false)

            val layoutParams = getSupportProgress().layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.marginStart = DisPlayUtil.dip2px(context, 10f)
            layoutParams.marginEnd = DisPlayUtil.dip2px(context, 10f)
            layoutParams.bottomMargin = DisPlayUtil.dip2px(
                context,
                7.5f
            )
        getSupportProgress().layoutParams = layoutParams
        updateSupportLayout(false)
    }

    private fun applyLayoutForOrientation(){
        when(isLandscape()){
            true->applyLandscapeLayout()
            else->applyPortraitLayout()
        }
    }

    /**
     * Badges are 113x81 dp in landscape and 85x61 dp in portrait, so both sizes keep roughly the
     * same aspect ratio.
     */
    private fun applyWinSize(view: View,isLandscapeWin:Boolean){
        val layoutParams = view.layoutParams
        layoutParams.width = DisPlayUtil.dip2px(context, if(isLandscapeWin) 113f else 85f)
        layoutParams.height = DisPlayUtil.dip2px(context,if(isLandscapeWin) 81f else 61f)
        view.layoutParams = layoutParams
    }

    /**
     * Reads the resource configuration. The click handler and the orientation observer instead use
     * `DeviceUtils` and the event payload.
     */
    private fun isLandscape():Boolean{
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Shows only the badge for the winning side that matches the orientation. Other `winSide`
     * values leave the badges as they are.
     */
    private fun updateWinVisibility() {
        val isLandscape = isLandscape()
        when(isLandscape){
            true->{
                if (winSide == 1) {
                    landscapeWinLeft.visibility = View.VISIBLE
                    portraitWinLeft.visibility = View.GONE
                } else if (winSide == 2) {
                    landscapeWinRight.visibility = View.VISIBLE
                    portraitWinRight.visibility = View.GONE
                }
            }
            false->{
                if (winSide == 1) {
                    landscapeWinLeft.visibility = View.GONE
                    portraitWinLeft.visibility = View.VISIBLE
                } else if (winSide == 2) {
                    landscapeWinRight.visibility = View.GONE
                    portraitWinRight.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Builds new 30 dp square params each time, so earlier constraints from the XML or from the
     * other orientation are dropped completely.
     */
    private fun updateSupportLayout(isLandscape:Boolean){

        var leftLayoutParams = ConstraintLayout.LayoutParams(
            DisPlayUtil.dip2px(context, 30f),
            DisPlayUtil.dip2px(context, 30f)
        )

        var rightLayoutParams = ConstraintLayout.LayoutParams(
            DisPlayUtil.dip2px(context, 30f),
            DisPlayUtil.dip2px(context, 30f)
        )

        when(isLandscape){
            true->{
                // Constraining both left edges and top/bottom to the bar centres the left button
                // on the bar's left end. The right button is centred on the right end the same
                // way.
                leftLayoutParams.topToTop = R.id.support_balance
                leftLayoutParams.bottomToBottom = R.id.support_balance
                leftLayoutParams.rightToLeft = R.id.support_balance
                leftLayoutParams.leftToLeft = R.id.support_balance
                rightLayoutParams.topToTop = R.id.support_balance
                rightLayoutParams.bottomToBottom = R.id.support_balance
                rightLayoutParams.rightToRight = R.id.support_balance
                rightLayoutParams.leftToRight = R.id.support_balance
            }
            else->{
                // In portrait the buttons sit 6 dp above the bar, aligned with its left and right
                // edges.
                leftLayoutParams.bottomToTop = R.id.support_balance
                leftLayoutParams.leftToLeft = R.id.support_balance
                leftLayoutParams.bottomMargin = DisPlayUtil.dip2px(context, 6f)

                rightLayoutParams.bottomToTop = R.id.support_balance
                rightLayoutParams.rightToRight = R.id.support_balance
                rightLayoutParams.bottomMargin = DisPlayUtil.dip2px(context, 6f)
            }
        }

        

        supportLeft.layoutParams = leftLayoutParams
        supportRight.layoutParams = rightLayoutParams
    }
}
