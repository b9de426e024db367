/*
 * Shows a reward offer for returning users: showAward loads the offer text from the server and
 * shows the dialog only once that request succeeds. Tapping the award claims it through
 * receiveAward. Cancel asks for confirmation and, if confirmed, clears MmkvManager's recallFlag
 * and closes.
 */
package tv.douyu.view.dialog

import android.app.Dialog
import android.content.Context

import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.android.synthetic.main.dialog_recall_user.*

import tv.douyu.base.R
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultStringCallback
import tv.douyu.control.api.RecallAwardCallBack
import tv.douyu.control.manager.MmkvManager
import tv.douyu.user.manager.UserInfoManger

class RecallUserDialog(val mContext: Context) : Dialog(mContext, R.style.error_dialog) {

    init {
        window?.setContentView(com.tencent.tv.qie.R.layout.dialog_recall_user)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        iv_award.setOnClickListener {
            // Clicks stay disabled until the claim request finishes, so one tap sends one request;
            // onFailure turns them back on so the user can retry.
            iv_award.isClickable = false
            receiveAward()
        }
        iv_cancel.setOnClickListener {
            mUserInfoManger = UserInfoManger.getInstance()
            val dialog = MyAlertDialog(this.context)
            dialog.setMessage("确定要放弃奖励吗？")
            dialog.setPositiveBtn("确定")
            dialog.setNegativeBtn("取消")
            dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
                override fun positiveEvent() {
                    MmkvManager.instance.recallFlag = false
                    dismiss()
                }

                // Choosing cancel here only closes the confirmation and leaves the reward dialog
                // open.
                override fun negativeEvent() {
                }
            })
            dialog.show()
        }

        // Back presses do not dismiss the dialog, so it closes only through a successful claim or
        // a confirmed cancel.
        setCancelable(false)
    }

    fun showAward() {
        APIHelper.getSingleton().showRecallAward(this, object : DefaultStringCallback() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                tv_title.text = data
                show()
            }
        })
    }


    private var mUserInfoManger: UserInfoManger? = null

    private fun receiveAward() {
        APIHelper.getSingleton().getRecallAward(this, object : RecallAwardCallBack() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                ToastUtils.getInstance().toast(data)
                // After a successful claim, listeners are told to refresh user data and that the
                // recall state is now false; then the dialog closes.
                LiveEventBus.get<Any?>("event_refresh_user").post(null)
                LiveEventBus.get<Any?>("event_recall_user").post(false)
                dismiss()

            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                ToastUtils.getInstance().toast(msg)
                iv_award.isClickable = true
            }
        })

    }
}
