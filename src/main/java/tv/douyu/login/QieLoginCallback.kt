/*
 * Connects QieLoginListener callbacks to a LoginListener set by the screen, adding analytics,
 * user-info storage and event-bus broadcasts. Before a request it may add a "ytoken" parameter
 * from NeteaseUtil. On success it records the login, saves the user, posts refresh events,
 * notifies the listener and reports the account online. On failure it shows a ban dialog, treats
 * code "10025" like a finished login, or shows the message as a toast. Until setListener is
 * called, every listener call is skipped.
 */
package tv.douyu.login

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.user.R
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.util.DialogManager
import tv.douyu.login.activity.LoginProvider
import tv.douyu.login.bean.UserBean
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.util.NeteaseUtil

open class QieLoginCallback(val mActivity: FragmentActivity) : QieLoginListener(mActivity) {
    private var mListener: LoginListener? = null
    var platform: String? = null

    private fun showToast(msg: String?) {
        mListener?.toastMassage(msg)
    }

    /**
     * token数据
     */
    override fun onBeforeRequest(url: String?, params: ArrayMap<String, String>?) {
        if (NeteaseUtil.isSeniorCollect(url)) {
            // Only URLs accepted by isSeniorCollect get the parameter, and it is written into the
            // same params map that is passed on to super.
            NeteaseUtil.rise { result -> params?.put("ytoken", result.token) }
        }
        super.onBeforeRequest(url, params)
    }

    /**
     * 登录结束，通知Activity 推出登录页面
     */
    override fun onComplete() {
        super.onComplete()
        mListener?.onComplete()
    }

    override fun onLoginFailed(code: String, msg: String) {
        // onComplete is sent for every failure code before the code is checked.
        mListener?.onComplete()
        when (code) {
            //封禁提示
            "207", "208" -> {
                MobclickAgent.onEvent(mActivity, "user_ban_popup", "知道了，客服申诉")
                LoginProvider.showBanDialog(mActivity, msg)
            }
            "10025" -> {
                // For this code the listener's afterLogin runs and no toast is shown.
                mListener?.afterLogin()
                return
            }
            else -> showToast(msg)
        }

    }

    /**
     * 登录成功存储用户信息，通知Activity 用户登录成功
     */
    override fun onLoginSuccessed(bean: UserBean) {

        // platform is whatever the caller assigned and may be null.
        SensorsManager.SensorsHelper()
            .put("loginType", platform)
            .track("login")

        SensorsDataAPI.sharedInstance().login(bean.uid)

        //保存用户信息
        UserInfoManager.getInstance().saveUserInfo(bean)



        //h5登录状态刷新
        QieBaseEventBus.post("event_h5_login_refresh", null)
        // The recall event is posted only when user_silent is "1" and the MMKV recallFlag is set.
        if ("1" == bean.user_silent && MmkvManager.instance.recallFlag) {
            QieBaseEventBus.post("event_recall_user", true)
        }
        // afterLogin runs after the user info is saved and before onLoginSuccess receives the
        // bean.
        mListener?.afterLogin()

        //登录成功后需要刷新消息
        QieBaseEventBus.post("event_refresh_msg", true)

        mListener?.onLoginSuccess(bean)

        // The online-tracking response is ignored.
        QieNetClient2.getIns().put("online", "1")
                .GET("v1/account/online-tracking", object : QieEasyListener2<String>() {
                    override fun onQieSuccess(result: QieResult<String>) {

                    }
                })

    }

    private fun showBindPhoneTip() {
        DialogManager.getInstance().showBindPhoneDialog(mActivity, SoraApplication.getInstance().getString(R.string.dialog_bind_mobile_tip)) { mListener?.afterLogin() }
    }

    fun setListener(listener: LoginListener) {
        this.mListener = listener
    }

    interface LoginListener {
        fun onComplete()

        fun afterLogin()

        fun onLoginSuccess(userBean: UserBean?)

        fun toastMassage(msg: String?)

        fun onPasswordError()

    }
}
