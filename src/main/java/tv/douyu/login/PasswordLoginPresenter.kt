/*
 * Counts wrong-password attempts and escalates. The first two failures clear the password field;
 * the third resets the count and shows an error dialog that offers password recovery. A Timer
 * started on the first failure resets the count after sixty seconds. onPasswordError and the timer
 * task both lock on the presenter, so the count and the timer are changed under one lock. UI work
 * goes through MyHandler, which holds the presenter weakly.
 */
package tv.douyu.login

import android.os.Handler
import android.os.Message
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.user.R
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.umeng.analytics.MobclickAgent
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class PasswordLoginPresenter(val mLoginView: LoginViewModel) {

    private val activity by lazy { mLoginView.loginActivity }

    private var errorCount = 0
    private var lockTimer: Timer? = null

    private val handler = MyHandler(this)

    fun findPassword() {
        MobclickAgent.onEvent(activity, "login_page_old_password_forget")
        val url = QieNetClient.getIns().findPassword()
        openWebForResult(url, activity.resources.getString(R.string.password_find), REQUEST_FIND_PASSWORD, 2)
    }

    private fun openWebForResult(url: String, title: String, requestCode: Int, fromWhere: Int) {
        ARouterNavigationManager.getInstance().gotoWebWithResult(url, title, fromWhere, activity, requestCode)
    }

    @Synchronized
    fun onPasswordError() {
        // Trace: at 0 the timer starts and the count becomes 1; at 1 it becomes 2; at 2 the timer
        // is cancelled, the count returns to 0 and the dialog message is sent.
        if (errorCount < 2) {
            if (0 == errorCount)
                startErrorTimer()
            errorCount++
            handler.sendEmptyMessage(ERROR_WRONG_PASSWORD)
        } else {
            cancelTimer()
            errorCount = 0
            handler.sendEmptyMessage(ERROR_WRONG_PASSWORD_THREE_TIMES)
        }
    }

    private fun startErrorTimer() {
        if (lockTimer == null) {
            lockTimer = Timer()
            // The local copy lets the task check that it still belongs to the current timer, so a
            // task from a cancelled timer does not reset a newer count.
            val timer = lockTimer
            lockTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    synchronized(this@PasswordLoginPresenter) {
                        if (lockTimer === timer) {
                            errorCount = 0
                            cancelTimer()
                        }
                    }
                }
            }, 60 * 1000)
        }
    }

    private fun showErrorDialog() {
        val dialog = ErrorDialog(activity)
        dialog.setEventCallBack(object : ErrorDialog.EventCallBack {
            override fun findPassword() {
                this@PasswordLoginPresenter.findPassword()
            }

            override fun thirdPartLogin() {

            }
        })
        dialog.show()
    }

    private fun cancelTimer() {
        if (lockTimer != null) {
            lockTimer!!.cancel()
            lockTimer = null
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it, so
     * messages are handled on that thread.
     */
    class MyHandler constructor(presenter: PasswordLoginPresenter) : Handler() {
        private var presenterRef: WeakReference<PasswordLoginPresenter>? = WeakReference(presenter)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val passwordPresenter: PasswordLoginPresenter? = presenterRef?.get()
            when (msg.what) {
                ERROR_WRONG_PASSWORD -> passwordPresenter?.mLoginView?.clearPassword()
                ERROR_WRONG_PASSWORD_THREE_TIMES -> passwordPresenter?.showErrorDialog()
            }
        }
    }

    companion object {
        /**
         * REQUEST_FIND_PASSWORD and REQUEST_SET_NICKNAME are the request codes that
         * LoginPresenter.onActivityResult checks.
         */
        const val REQUEST_FIND_PASSWORD = 256
        const val REQUEST_REGISTER = 257
        const val REQUEST_SET_NICKNAME = 274
        const val ERROR_WRONG_PASSWORD = 0x205
        const val ERROR_WRONG_PASSWORD_THREE_TIMES = 0x111
    }
}
