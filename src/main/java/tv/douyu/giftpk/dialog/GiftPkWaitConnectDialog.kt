/*
 * A waiting screen shown while a connection is pending. initView binds the layout's views, and the
 * base class reaches the timer and the two avatars through the overridden getters. The left avatar
 * is returned as the user's view and the right avatar as the other room's. The remaining bound
 * views are kept only as fields here.
 */
package tv.douyu.giftpk.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.live.R

class GiftPkWaitConnectDialog :   BaseWaitLianmaiDialog() {

    private lateinit var waitText: TextView
    private lateinit var timerText: TextView
    private lateinit var guideline: Guideline
    /**
     * Each getter returns a lateinit field, so the base class must call it only after initViews
     * has run, or an UninitializedPropertyAccessException is thrown.
     */
    override fun getUserAvatorView(): SimpleDraweeView = leftAvatar

    override fun getTimerView(): TextView = timerText

    override fun getOtherRoomAvatorView(): SimpleDraweeView = rightAvatar
    private lateinit var leftContainer: FrameLayout
    private lateinit var leftAvatar: SimpleDraweeView
    private lateinit var rightContainer: FrameLayout
    private lateinit var rightAvatar: SimpleDraweeView

    override fun setLayoutId(): Int {
        return R.layout.giftpk_dialog_wait_connect
    }

    override fun initView() {
        // super.initView runs before initViews binds the fields, so any use of the getters inside
        // the base initView would find them unset.
        super.initView()
        initViews(requireView())
    }

    private fun initViews(view: View) {
        waitText = view.findViewById(R.id.tv_wait)
        timerText = view.findViewById(R.id.tv_time)
        guideline = view.findViewById(R.id.guideline)
        leftAvatar = view.findViewById(R.id.iv_left_avatar)
        leftContainer = view.findViewById(R.id.fl_left)
        rightAvatar = view.findViewById(R.id.iv_right_avatar)
        rightContainer = view.findViewById(R.id.fl_right)
    }

    companion object {
        fun newInstance(): GiftPkWaitConnectDialog {
            return GiftPkWaitConnectDialog()
        }
    }
}
