/*
 * Gives the shared waiting-dialog base a timer text view and the other room's avatar view, and
 * offers no own-user avatar. It swaps the title image when AnchorPKController.isAnchorPK is set.
 */
package tv.douyu.giftpk.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.live.R
import tv.douyu.giftpk.AnchorPKController

class PortraitLianmaiWaittingDialog : BaseWaitLianmaiDialog() {
    lateinit var titleView: AppCompatImageView
    lateinit var waitHintView: TextView
    lateinit var timerTextView: TextView
    lateinit var timerLayout: LinearLayout
    lateinit var avatorImageView: SimpleDraweeView
    override fun setLayoutId(): Int {
        return R.layout.layout_portrait_lianmai_waitting
    }

    private fun initViews(view: View) {
        titleView = view.findViewById(R.id.lianmai_title)
        waitHintView = view.findViewById(R.id.tv_wait_hint)
        timerTextView = view.findViewById(R.id.tv_timer)
        timerLayout = view.findViewById(R.id.layout_timer)
        avatorImageView = view.findViewById(R.id.user_avator)
    }

    override fun getTimerView(): TextView {
        return timerTextView
    }

    /**
     * This layout has no own-user avatar, so the base gets null here.
     */
    override fun getUserAvatorView(): SimpleDraweeView? {
        return null
    }

    override fun getOtherRoomAvatorView(): SimpleDraweeView {
        return avatorImageView
    }

    override fun initView() {
        // Views are bound before super.initView(). The getters above read lateinit fields, so they
        // do not throw if the base calls them during its own setup.
        val view = requireView()
        initViews(view)
        super.initView()
        if (AnchorPKController.isAnchorPK){
            titleView.setImageResource(R.drawable.portrait_pk_title)
        }
    }
}
