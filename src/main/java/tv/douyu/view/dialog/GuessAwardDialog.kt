/*
 * Announces a random coin reward and lets the user claim it. The caller sets `num` before showing,
 * so the message can include the amount. The claim button shows a loading dialog and posts the
 * user's token to the award endpoint. On success it toasts, broadcasts a user-refresh event and
 * closes both dialogs. On failure it toasts the server message and also closes both. `mContext`
 * must be a `FragmentActivity`, because the click handler casts it to both `Activity` and
 * `FragmentActivity`.
 */
package tv.douyu.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.text.Html
import android.util.Log

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.widget.DialogManager
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import kotlinx.android.synthetic.main.dialog_guess_award.*

import tianyu.TianyuHttpResultListener

import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.Constants
import tv.douyu.user.manager.UserInfoManger

class GuessAwardDialog(val mContext: Context) : Dialog(mContext, tv.douyu.base.R.style.error_dialog) {
    init {
        window?.setContentView(R.layout.dialog_guess_award)
    }

    /**
     * Read once on attach; if it is still null, the layout's own text is kept.
     */
    var num: Int? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (num != null) {
            // The amount is wrapped in color and size tags, so for num 50 the number 50 is shown
            // highlighted and larger within the sentence.
            dialog_content.setText(Html.fromHtml("恭喜你，收到了星河赛事随机派送的<br/>" +
                    "<font color='#ffe046'><big> " + num + " </big></font>个乐币，祝你好运！"))
        }


        mContext.let {
            get_guess_award_cancle.setOnClickListener({
                dismiss()
            })
            get_award.setOnClickListener({
                // A new loading dialog is created per click and is dismissed in both the success
                // and failure callbacks.
                var loading = DialogManager.showLoading(mContext as Activity)

                // The current token is sent as a request parameter, and the fragment manager from
                // the cast context goes to the request.
                QieNetClient.getIns().put("token", UserInfoManger.getInstance().token)
                    .TIANYU_POST("app_api/app_v5/guess_coin_supply",
                        "2035115538",
                        null,
                        (mContext as FragmentActivity).supportFragmentManager,

                        object :
                            TianyuHttpResultListener<String>(mContext as FragmentActivity) {

                            override fun onQieSuccess(result: QieResult<String>) {
                                if (mContext != null) {
                                    ToastUtils.getInstance().let {
                                        it.toast(
                                            "领取乐币成功"
                                        )

                                    }
                                }

                                // Broadcasts a null payload on "event_refresh_user" so subscribers
                                // can reload the user's data, such as the new coin balance.
                                LiveEventBus.get<Any?>("event_refresh_user").post(null)

                                loading.dismiss()
                                dismiss()
                            }

                            override fun onFailure(result: QieResult<String>) {
                                super.onFailure(result)
                                if (mContext != null) {
                                    ToastUtils.getInstance().let {
                                        it.toast(result!!.msg)
                                    }
                                }
                                loading.dismiss()
                                // Failure also closes the reward dialog, so the user cannot retry
                                // from it.
                                dismiss()
                            }
                        })
            })
        }
    }

    override fun show() {
        super.show()
        // The global flag is cleared on every show, so code that checks it treats the reward
        // dialog as already shown.
        Constants.SHOW_GUWSS_COIN_DIALOG = false
    }

    override fun onBackPressed() {
        // The superclass call cancels the dialog when it is cancelable; the log line only records
        // the key press.
        super.onBackPressed()
        Log.i("geetest_info", "onBackPressed")
    }
}
