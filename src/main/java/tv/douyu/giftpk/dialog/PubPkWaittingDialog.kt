/*
 * Waiting dialog with the user's avatar on the left, the other room's avatar on the right and a
 * time text. It hands these to the shared waiting-dialog base through the three getter overrides.
 * It turns off the immersion bar and binds its views after the base's initView has run.
 */
package tv.douyu.giftpk.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.live.R

class PubPkWaittingDialog : BaseWaitLianmaiDialog() {

    lateinit var waitView: TextView
    lateinit var leftFrame: FrameLayout
    lateinit var leftAvatarView: SimpleDraweeView
    lateinit var timeView: TextView
    lateinit var rightFrame: FrameLayout
    lateinit var rightAvatarView: SimpleDraweeView
    lateinit var guideline: Guideline
    private fun initViews(view: View) {
        guideline = view.findViewById(R.id.guideline)
        leftAvatarView = view.findViewById(R.id.iv_left_avatar)
        leftFrame = view.findViewById(R.id.fl_left)
        rightAvatarView = view.findViewById(R.id.iv_right_avatar)
        rightFrame = view.findViewById(R.id.fl_right)
        waitView = view.findViewById(R.id.tv_wait)
        timeView = view.findViewById(R.id.tv_time)


    }

    /**
     * Returns false, which turns off immersion-bar styling for this dialog.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_pub_pk_waitting
    }

    override fun initView() {
        super.initView()
        val view = requireView()
        initViews(view)
    }


    companion object {
        fun newInstance(): GiftPkWaitConnectDialog {
            return GiftPkWaitConnectDialog()
        }
    }

    override fun getOtherRoomAvatorView(): SimpleDraweeView {
        return rightAvatarView
    }

    override fun getTimerView(): TextView {
        return timeView
    }

    /**
     * Unlike the portrait waiting dialog, this layout has a user avatar, so a non-null view is
     * returned.
     */
    override fun getUserAvatorView(): SimpleDraweeView? {
        return leftAvatarView
    }
}
