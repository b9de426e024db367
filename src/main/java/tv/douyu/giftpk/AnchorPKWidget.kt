/*
 * Binds the child views of the anchor PK stub layout and hands them, plus start and end
 * coordinates, to BaseAnchorPkWidget through its overrides. Once onFinishInflate has run,
 * inflating mViewStub fires the listener registered there, which passes the inflated root to
 * initViews. Only then are the lateinit fields set, so any getter that returns or reads a view
 * field throws UninitializedPropertyAccessException if called before the stub is inflated. The
 * coordinate getters work from this widget's measured size and the win icon sizes, so they give
 * meaningful values only after layout.
 */
package tv.douyu.giftpk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.DisPlayUtil

/**
 * Description: 主播pk 展示
 */
class AnchorPKWidget : BaseAnchorPkWidget {

    lateinit var guideline: Guideline
    lateinit var anchorWinLeft: AppCompatImageView
    lateinit var anchorWinRight: AppCompatImageView
    lateinit var vsAnim: AppCompatImageView
    lateinit var supportBalance: GiftLayout
    lateinit var pkTime: TextView
    lateinit var pkTimeLayout: RelativeLayout
    lateinit var rightAnchorName: TextView
    lateinit var btnAddFollow: ImageView
    lateinit var portraitWinLeft:ImageView
    lateinit var portraitWinRight:ImageView
    lateinit var supportLeft:AppCompatImageView
    lateinit var supportRight:AppCompatImageView
    lateinit var anchorPkHint:TextView

    companion object {

        /**
         * Takes the widget as a parameter because it lives in the companion; the !! throws
         * NullPointerException if the stub reports a null inflated view.
         */
        private fun onStubInflated(widget: AnchorPKWidget, stub: ViewStub?, inflated: View?) {
            widget.initViews(inflated!!)
        }
    }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * The !! on the first lookup throws for a null root before any field is assigned.
     */
    fun initViews(view: View?) {
        guideline = view!!.findViewById(R.id.guideline)
        anchorWinLeft = view.findViewById(R.id.anchor_win_1)
        anchorWinRight = view.findViewById(R.id.anchor_win_2)
        vsAnim = view.findViewById(R.id.vs_anim)
        supportBalance = view.findViewById(R.id.support_balance)
        pkTime = view.findViewById(R.id.pk_time)
        pkTimeLayout = view.findViewById(R.id.pk_time_layout)
        rightAnchorName = view.findViewById(R.id.right_anchor_name)
        btnAddFollow = view.findViewById(R.id.btn_add_follow)
        portraitWinLeft=view.findViewById(R.id.portrait_win_left)
        portraitWinRight=view.findViewById(R.id.portrait_win_right)
        supportLeft=view.findViewById(R.id.support_left)
        supportRight=view.findViewById(R.id.support_right)
        anchorPkHint=view.findViewById(R.id.anchor_pk_hint)

    }

    override fun getLayoutRes(): Int= R.layout.widget_anchor_pk
    /**
     * The value passed through DisPlayUtil.dip2px is taken off the bottom edge; e.g.
     * measuredHeight 600 and a converted value of 176 give 424.
     */
    override fun getEndY(): Float {
        return (measuredHeight - DisPlayUtil.dip2px(context, 88f)).toFloat()
    }
    override fun getLeftEndX(): Float {
        anchorWinLeft.width
        // A quarter of the width, as a float, minus the converted 56.5, 60 and 10; width 1080 with
        // converted values 113, 120 and 20 gives 270 − 253 = 17.
        return (measuredWidth / 4f - DisPlayUtil.dip2px(context, 56.5f) - DisPlayUtil.dip2px(context, 60f) - DisPlayUtil.dip2px(context, 10f)).toFloat()
    }
    override fun getLeftStartX(): Float {
        measuredWidth
        measureViewWidth(anchorWinLeft)
        measureViewWidth(anchorWinRight)
        // Centres the left win icon on the quarter line: width 1080 and icon width 120 give 270 −
        // 60 = 210. measuredWidth / 4 is integer division, so a width of 1082 still gives 270.
        return (measuredWidth / 4 - anchorWinLeft!!.width / 2f).toFloat()
    }

    override fun getMAnchorWinLeft(): ImageView {
        return anchorWinLeft
    }

    override fun getMAnchorWinRight(): ImageView {
        return anchorWinRight
    }

    /**
     * Returns null, so callers get no pub PK icon from this widget.
     */
    override fun getPubPKIcon(): SimpleDraweeView? {
        return null
    }

    override fun getSupportProgress(): GiftLayout {
        return supportBalance
    }

    override fun getPKTimerTv(): TextView  =  pkTime

    override fun getPKTimerLayout(): ViewGroup  = pkTimeLayout

    override fun getRightAnchorTv(): TextView  = rightAnchorName

    override fun getRightAnchorFollowBtn(): View = btnAddFollow

    override fun getVsAnimView(): ImageView  = vsAnim


    override fun getRightEndX(): Float {
        // The three-quarter line plus converted 56.5, minus 60, plus 15; width 1080 with converted
        // values 113, 120 and 30 gives 810 + 113 − 120 + 30 = 833. The quarter is truncated before
        // multiplying by 3.
        return (
                measuredWidth / 4 * 3 +
                        DisPlayUtil.dip2px(context, 56.5f) -
                        DisPlayUtil.dip2px(context, 60f) +
                        DisPlayUtil.dip2px(context, 15f))
                .toFloat()
    }

    override fun getRightStartX(): Float {
        // Centres the right icon on the three-quarter line, e.g. 810 − 60 = 750 for width 1080 and
        // icon width 120.
        return (measuredWidth / 4 * 3 - anchorWinRight!!.width / 2f).toFloat()
    }

    override fun getStartY(): Float {
        // Half the widget height minus half the left icon's height centres the icon vertically;
        // e.g. height 600 and icon height 120 give 240.
        return (measuredHeight / 2 - anchorWinLeft!!.height / 2f).toFloat()
    }
    /**
     * Both setters discard their argument; the fields are assigned only by initViews.
     */
    override fun setMAnchorWinLeft(left: ImageView) {}
    override fun setMAnchorWinRight(anchorWinRight: ImageView) {
    }

    override fun initWidgetShow(isPK: Boolean, isShowPKIcon: Boolean) {
        super.initWidgetShow(isPK, isShowPKIcon)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // The !! throws if mViewStub is still null after the superclass has finished inflating.
        mViewStub!!.setOnInflateListener { stub, inflated -> onStubInflated(this@AnchorPKWidget, stub, inflated) }
    }

}
