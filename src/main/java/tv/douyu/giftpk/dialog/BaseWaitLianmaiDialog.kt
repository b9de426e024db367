/*
 * Base class for the dialog shown while waiting for the other room to answer. initView sets this
 * user's avatar and the other party's avatar (from the "uid" argument) and starts a countdown that
 * defaults to 60. Each tick updates the timer text and stores the value in time, and the dialog
 * dismisses itself at 0. If the view is destroyed while the timer is still active, the remaining
 * time and the uid are posted on "event_waitting_pk_view".
 */
package tv.douyu.giftpk.dialog

import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.RxUtil
import io.reactivex.disposables.Disposable
import tv.douyu.user.manager.UserInfoManager

abstract class BaseWaitLianmaiDialog : BaseLianmaiDialog() {

    abstract fun getOtherRoomAvatorView(): SimpleDraweeView
    abstract fun getUserAvatorView(): SimpleDraweeView?
    abstract fun getTimerView(): TextView

    companion object {
        const val TAG = "lianmai_waitting_dialog";
    }

    private lateinit var mTimer: Disposable
    override fun initView() {
        super.initView()
        uid = arguments?.getString("uid") ?: ""
        getUserAvatorView()?.setImageURI(QieNetClient.getUserAvatar(UserInfoManager.getInstance().uid))
        getOtherRoomAvatorView().setImageURI(QieNetClient.getUserAvatar(uid))
        // getLong's default of 60 covers a missing key, and the elvis covers null arguments.
        mTimer = RxUtil.countDown(arguments?.getLong("time", 60) ?: 60).subscribe(this::onTimerTick)
    }

    private var time = 0L
    private var uid = ""

    private fun onTimerTick(it: Long) {
        time = it
        getTimerView().setText("${it}S")
        if (it == 0L) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        if (!mTimer.isDisposed()) {
            // For example, if the dialog is dismissed with 42 seconds left, this posts
            // WaittingDialogInfo(42, uid).
            LiveEventBus.get<WaittingDialogInfo>("event_waitting_pk_view")
                    .post(WaittingDialogInfo(time, uid))
            mTimer.dispose()
        }
        super.onDestroyView()
    }

    fun onUserAnswerPK() {
        // Disposing before dismiss means onDestroyView finds the timer already disposed and skips
        // posting the waiting info.
        mTimer.dispose()
        dismiss()
    }

    class WaittingDialogInfo(val time: Long, val uid: String)
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
}
