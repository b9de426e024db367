/*
 * Keeps the logged-in user's state in one lazily created instance and persists fields through
 * userInfoStore. Requests go out through QieNetClient2 with listener classes that write results
 * back here and post bus events. Creating the instance copies the token into Contants and
 * subscribes to refresh and token_useless events, which trigger refreshUser or logout.
 */
package tv.douyu.user.manager

import androidx.lifecycle.LifecycleOwner

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.Contants
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.event.QieBaseEventBus

import de.greenrobot.event.EventBus

import java.util.Objects

import tv.douyu.control.manager.ThirdBindManager
import tv.douyu.login.bean.UserBean
import tv.douyu.main.EventUpDataAv
import tv.douyu.misc.util.Constants
import tv.douyu.model.bean.SignEdanSwitchBean
import tv.douyu.model.bean.SimpleUserBean
import tv.douyu.view.eventbus.LoginStateRefreshEvent

/**
 * 用户信息管理
 */
class UserInfoManager : BaseUserInfoImpl() {

    /**
     * Codes stored under login_platform by setLoginPlatform; logout compares the stored code
     * against HWA_WEI, QQ and WEIXIN.
     */
    companion object {
        // 密码登录
        const val PASS_WORLD = 0

        // 华为帐号登录
        const val HWA_WEI = 1

        // 斗鱼
        const val DOU_YU = 2

        //qq登录
        const val QQ = 3

        //微信登录
        const val WEIXIN = 4

        //一键登录
        const val ONE_KEY = 5

        //验证码登录
        const val VERIFY_CODE = 6

        /**
         * The SYNCHRONIZED lazy builds only one manager even under concurrent first calls, so the
         * init observers are registered once.
         */
        private val lazyInstance =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        private fun createInstance(): UserInfoManager {
            return UserInfoManager()
        }

        @get:JvmName("instanceValue")
        val instance: UserInfoManager
            get() = lazyInstance.value

        fun getInstance(): UserInfoManager = instance
    }

    var isChangePasswordSuccess = false


    /**
     * Runs on first access to instance; nothing here removes the two observers, so they stay
     * registered.
     */
    init {
        Contants.token = token
        QieBaseEventBus.observeForever("event_refresh_user",
            object : QieBaseEventBus.QieCustomObserver<Any>() {
                override fun onEventChange(t: Any?) {
                    onRefreshUserEvent(t)
                }
            })
        QieBaseEventBus.observeForever("token_useless",
            object : QieBaseEventBus.QieCustomObserver<Any>() {
                override fun onEventChange(t: Any?) {
                    onTokenUselessEvent(t)
                }
            })
    }

    private fun onTokenUselessEvent(t: Any?) {
        logout()
    }

    /**
     * Refreshes only while a user is logged in, so the event is ignored after logout.
     */
    private fun onRefreshUserEvent(t: Any?) {
        if (hasLogin()) {
            refreshUser(null)
        }
    }


    /**
     * After the base class clears user info, also posts false on login_jpush_event.
     */
    override fun cleanUserInfo() {
        super.cleanUserInfo()
        LiveEventBus.get<Boolean>("login_jpush_event").post(false)
    }

    fun clearHuaweiLogin() {

    }

    /**
     * Writes only these five fields; other stored values, such as the token, are left as they
     * were.
     */
    fun saveUserBean(simpleUserBean: SimpleUserBean) {
        userInfoStore.putString("uid", simpleUserBean.uid)
            .putString("nickname", simpleUserBean.nickName)
            .putString("edan", simpleUserBean.edan)
            .putString("egan", simpleUserBean.egan)
            .putString("countcoin", simpleUserBean.countCoin)
    }

    fun getEdanSwitchStatus(
        lifecycleOwner: LifecycleOwner, function: ((SignEdanSwitchBean) -> Unit)? = null
    ) {
        MmkvManager.instance.getUserPicEtag()
        QieNetClient2.getIns()
            .put()
            .GET(
                "v1/activity/edan_switch",
                EdanSwitchStatusListener(lifecycleOwner, function)
            )
    }

    fun getIsOldUser(): Boolean {
        return userInfoStore.getBoolean("is_old_user", false)
    }

    fun getLoginPlatform(): Int {
        return userInfoStore.getInt("login_platform", -1)
    }

    fun setLoginPlatform(loginPlatform: Int) {
        userInfoStore.putInt("login_platform", loginPlatform)
    }

    fun getLogoutState(): String {
        return userInfoStore.getString("logout_status", "") ?: ""
    }

    val isLogin: Boolean
        get() = hasLogin();

    val isTimeOut: Boolean?
        get() = !hasLogin()

    /**
     * The platform and token checks run before cleanUserInfo, so they read the values that were
     * stored before the user info is cleaned.
     */
    fun logout() {
        if (getLoginPlatform() == HWA_WEI) {
            clearHuaweiLogin()
        } else if (listOf(
                QQ,
                WEIXIN
            ).contains(getLoginPlatform())
        ) {
            // QQ and WeChat logins are revoked through ThirdBindManager, built from the first
            // activity; requireNonNull throws if there is no such activity.
            ThirdBindManager(
                Objects.requireNonNull(QieActivityManager.getInstance().firstActivity()),
                null
            ).deleteOauth()
        }
        // The server logout and the online=0 tracking call are sent only when the token is
        // non-empty; otherwise only the local cleanup runs.
        if (instance.token!!.isNotEmpty()) {
            QieNetClient2.getIns()
                .put()
                .POST(
                    "v1/account/logout",
                    LogoutListener()
                )

            QieNetClient2.getIns()
                .put("online", "0")
                .GET(
                    "v1/account/online-tracking",
                    LogoutTrackingListener()
                )
        }
        // Both EventBus listeners are told of the change, and SUPPORT_TEAM is emptied before the
        // user data is cleaned.
        EventBus.getDefault().post(EventUpDataAv())
        EventBus.getDefault().post(LoginStateRefreshEvent())
        Constants.SUPPORT_TEAM.clear()
        cleanUserInfo()
        // Posted last, after cleanUserInfo has returned; event_refresh_msg carries false and the
        // other two carry no payload.
        QieBaseEventBus.post("event_user_login_change", null)
        QieBaseEventBus.post("event_refresh_msg", false)
        QieBaseEventBus.post("event_logout", null)
    }

    fun refreshUser(
        lifecycleOwner: LifecycleOwner?,
        function: ((SimpleUserBean?) -> Unit)? = null
    ) {
        QieNetClient2.getIns()
            .put()
            .GET(
                "v1/account",
                RefreshUserListener(lifecycleOwner, this, function)
            )
    }

    //刷新用户信息
    fun refreshUserDetail(
        lifecycleOwner: LifecycleOwner, function: ((UserBean) -> Unit)? = null
    ) {
        // The saved user pic etag goes out as the etag parameter; string concatenation turns a
        // null etag into the text "null".
        val etag = MmkvManager.instance.getUserPicEtag()
        val qieNetClient2 = QieNetClient2.getIns().put()
        qieNetClient2.put("etag", "" + etag).GET(
            "v1/account/info",
            RefreshUserDetailListener(
                lifecycleOwner, this, function
            )
        )

    }


    fun saveOldUserStatus(oldUser: Boolean) {
        userInfoStore.putBoolean("is_old_user", oldUser)
    }

    fun checkLogin(owner : LifecycleOwner) {
    }

}
