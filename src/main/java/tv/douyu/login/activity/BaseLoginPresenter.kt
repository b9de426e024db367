/*
 * Runs the login routes of a login screen: password, SMS code, one-key token, QQ and WeChat
 * through ThirdBindManager, Douyu through DYShareAPI, and Huawei ID and Honor sign-in. Each route
 * records itself in mLoginTag and posts its credentials to a backend endpoint. Most routes also
 * show the shared loading view, and most use loginCallback as the result handler. onCreate must
 * run before any login, because it builds thirdBindManager and gives loginCallback the listener
 * that reacts to success. Results from the external sign-in screens come back through
 * onActivityResult, which passes them to the third-party managers and to onHuaweiLoginSuccess.
 */
package tv.douyu.login.activity

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.evmeto.socialize.DYAuthListener
import com.evmeto.socialize.DYShareAPI
import com.hihonor.appmarketjointsdk.callback.APICallback
import com.hihonor.appmarketjointsdk.sdk.AMJointSdk
import com.hihonor.cloudservice.common.ApiException
import com.hihonor.cloudservice.support.account.HonorIdSignInManager
import com.hihonor.cloudservice.support.account.result.SignInAccountInfo
import com.huawei.hmf.tasks.Task
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.welvebex.base.SHARE_MEDIA
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.user.R
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.EnClient
import com.tencent.tv.qie.util.MD5
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.QieActivityManager
import com.umeng.analytics.MobclickAgent
import org.json.JSONException
import org.json.JSONObject
import tianyu.TianyuHttpResultListener
import tv.douyu.base.util.ChannelUtil
import tv.douyu.base.util.QieCustomLoaingView
import com.tencent.tv.qie.util.StringUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.manager.ThirdBindManager
import tv.douyu.login.QieLoginCallback
import tv.douyu.login.bean.UserBean
import tv.douyu.login.util.InterestingSelectHelper
import tv.douyu.misc.util.ConfigUtils
import tv.douyu.misc.util.PushUtil
import tv.douyu.user.manager.UserInfoManager

/**
 * Registers itself on the view's lifecycle during construction. An mIntentFlag of 1 marks a login
 * started from the live-broadcast opening page, which adds one extra analytics event when login
 * succeeds.
 */
open class BaseLoginPresenter(val mLoginView: BaseLoginViewModel, val mIntentFlag: Int) :
    LifecycleObserver {

    /**
     * Read from the view model on first use, so the view must already hold its activity when
     * loading or analytics first needs it.
     */
    open val mActivity by lazy {
        mLoginView.loginActivity
    }

    /**
     * Route tags that each entry point writes to mLoginTag. onLoginSuccess and onLoginFinish read
     * them back to choose the post-login steps.
     */
    companion object {
        const val TAG_HUAWEI = 0

        const val TAG_QQ = 1

        const val TAG_WEIXIN = 2

        const val TAG_DOUYU = 3

        const val TAG_PASSWORD = 4

        const val TAG_QUICK_LOGIN = 5

        const val TAG_HONOR = 7

        /**
         * Path suffixes that onThirdPartyAuthSuccess appends to account/oauth/.
         */
        const val QQ = "qq"
        const val WEIXIN = "wechat"

        /**
         * 华为登录码
         */
        const val HUAWEI_LOGIN_CODE = 1002

        /**
         * Request code for the Honor sign-in screen. onActivityResult matches this code and
         * HUAWEI_LOGIN_CODE to decide which SDK parses the returned intent.
         */
        const val HONOR_LOGIN_CODE = 1003

        /**
         * Provider value stored in loginBundle for Huawei ID logins.
         */
        const val HWAWEI = "huawei"

        // honor id
        const val HONOR_ID = "YOUR_HONOR_APP_ID"
        const val HONOR_CPID = "YOUR_HONOR_CP_ID"

    }

    /**
     * One result handler shared by the backend login requests. The !! makes first access throw if
     * the view has no activity yet.
     */
    val loginCallback: QieLoginCallback by lazy { QieLoginCallback(mLoginView.loginActivity!!) }

    /**
     * A single loading view, created on first use and reused by showLoading, dismissLoading,
     * phoneNumberLogin, quickLogin and onKPHUDKeyDown.
     */
    val loadingView: QieCustomLoaingView by lazy {
        QieCustomLoaingView.getInstance().create(mActivity)
    }


    fun dismissLoading() {
        loadingView
            .dismiss()
    }

    /**
     * Set by initThirdBind from onCreate. Until then, onQQLogin and onWeiXinLogin only track the
     * click and start no auth.
     */
    var thirdBindManager: ThirdBindManager? = null

    /**
     * 第三方授权的状态监听
     */
    interface LoginStatusInterface {
        fun onStart()
        fun onComplete()
        fun onSuccess()
        fun onCancel()
        fun onNoInstallSdk()
        fun onError()
    }

    /**
     * Optional outside listener for third-party auth progress. Every call to it goes through ?.,
     * so null simply means nobody is notified.
     */
    private var loginStatusInterface: LoginStatusInterface? = null

    fun setLoginStatusInterface(listener: LoginStatusInterface?) {
        loginStatusInterface = listener
    }

    /**
     * Provider, token and openid of the last QQ, WeChat or Huawei ID auth. It is filled before the
     * backend call and is not cleared here.
     */
    var loginBundle: Bundle? = null

    /**
     * 授权code
     */
    var douyuAuthCode: String? = null

    // 1 qq   2 微信   3 斗鱼
    open var mLoginTag = -1

    /**
     * Registering in init lets the presenter receive lifecycle events from construction onward, so
     * the view's lifecycle must already exist.
     */
    init {
        mLoginView.loginLifecycle.addObserver(this)
    }

    /**
     * Reports a Douyu-sourced install to the promotion callback endpoint. onLoginSuccess builds
     * sigin from the same app id, push id, auth code and timestamp it passes here, so those values
     * must match the signed ones.
     */
    fun reportDouyuDownload(
        douyuId: String?,
        did: String?,
        authcode: String?,
        timestamp: String,
        sigin: String
    ) {
        QieNetClient.getIns()
            .put("app_id", douyuId)
            .put("did", did)
            .put("code", authcode)
            .put("sigin",sigin)
            .put("timestamp",timestamp)
            .POST("api/app_promotion/douyu_android_callback", DouyuDownloadListener(mActivity))
    }

    //发送验证码
    fun getVerifyCode(phone: String, onSuccess: () -> Unit) {
        // Every outcome handled below closes the loading view again: success, failure, cancel and
        // the Tianyu cancel.
        showLoading()
        // The phone number and type are encrypted together into a single data parameter instead of
        // being sent as separate fields.
        QieNetClient2.getIns()
            .put(
                "data",
                EnClient.instance().startEncrypte()
                    .put("phone", phone)
                    .put("type", "1")
                    .build()
            )
            .GET("v3/sms/message_code", object : TianyuHttpResultListener<String>(null as LifecycleOwner?) {

                override fun onCancel() {
                    super.onCancel()
                    dismissLoading()
                }

                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    dismissLoading()
                    mLoginView.toastMsg(result.msg)
                }

                override fun onBeforeRequest(url: String?, headers: ArrayMap<String, String>?) {
                    super.onBeforeRequest(url, headers)
                    // Runs just before the request goes out and sets the SMS app id taken from
                    // ConfigUtils.
                    setAppId(ConfigUtils.TIANYUSMSAPPID())
                }

                override fun onTianyuCancle() {
                    super.onTianyuCancle()
                    dismissLoading()
                }

                // onSuccess is invoked only after loading is closed and the toast is shown. The
                // caller's follow-up therefore runs only once the code has actually been sent.
                override fun onQieSuccess(result: QieResult<String>) {
                    dismissLoading()
                    mLoginView.toastMsg("验证码发送成功")
                    onSuccess.invoke()
                }
            })
    }


    /**
     * Builds the Douyu OAuth callback. Success posts the returned code to account/oauth/douyu and
     * keeps it in douyuAuthCode; error and cancel close the loading view and record a failed auth
     * event.
     */
    fun createDouyuAuthListener(): DYAuthListener {
        return object : DYAuthListener {
            override fun onError(error: String, message: String) {
                dismissLoading()
                ToastUtils.getInstance().toast(message)
                SensorsManager.SensorsHelper()
                    .put("authApp", "douyu")
                    .put("isSuccess", false)
                    .track("registerAuth")
            }

            override fun onStart() {

            }

            override fun onSuccess(map: Map<*, *>) {
                try {
                    MobclickAgent.onEvent(mActivity, "login_page_douyu_auth_success")
                    // Kept so that onLoginSuccess can sign the download report with the same code
                    // that was used to log in.
                    douyuAuthCode = map["code"].toString()
                    QieNetClient2.getIns()
                        .put("code", map["code"].toString())
                        .POST("account/oauth/douyu", loginCallback)
                    SensorsManager.SensorsHelper()
                        .put("authApp", "douyu")
                        .put("isSuccess", true)
                        .track("registerAuth")
                } catch (e: Exception) {
                }
            }

            override fun onCancel() {
                dismissLoading()
                SensorsManager.SensorsHelper()
                    .put("authApp", "douyu")
                    .put("isSuccess", false)
                    .track("registerAuth")
            }

            override fun onComplete() {

            }
        }
    }

    /**
     * Must run before onQQLogin or onWeiXinLogin. It connects ThirdBindManager's auth events to
     * the loading view, analytics and loginStatusInterface.
     */
    fun initThirdBind() {
        thirdBindManager =
            ThirdBindManager(mLoginView.loginActivity, object : ThirdBindManager.OnAuthVerifyListener {
                override fun onAuthStart(platform: SHARE_MEDIA) {
                    showLoading()
                    loginStatusInterface?.onStart()
                }

                override fun onAuthVerifyCancle(platform: SHARE_MEDIA, code: Int) {
                    dismissLoading()
                    trackAuthResult(platform, false)
                    loginStatusInterface?.onCancel()
                }

                override fun onAuthVerifyComplete(
                    platform: SHARE_MEDIA,
                    action: Int,
                    map: Map<String, String>
                ) {
                    dismissLoading()
                    loginStatusInterface?.onComplete()
                    // Completion alone does not count as success. The backend login starts only
                    // when the manager holds an auth map.
                    if (thirdBindManager?.authMap != null) {
                        loginStatusInterface?.onSuccess()
                        onThirdPartyAuthSuccess(platform, map)
                    }
                }

                override fun onAuthVerifyError(
                    platform: SHARE_MEDIA,
                    action: Int,
                    e: Throwable
                ) {
                    // Showing a toast needs a Looper on the current thread, so one is prepared
                    // when this callback arrives on a thread without one.
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                    }
                    mLoginView.toastMsg(e.message ?: "登录失败，请稍后重试")
                    dismissLoading()
                    trackAuthResult(platform, false)
                    loginStatusInterface?.onError()
                }

                override fun onSdkUnstallError(platform: SHARE_MEDIA) {
                    loginStatusInterface?.onNoInstallSdk()
                    // Only QQ and WeChat get a message and have the loading view closed. Other
                    // platforms only notify loginStatusInterface.
                    when (platform) {
                        SHARE_MEDIA.QQ -> {
                            mLoginView.toastMsg("未安装QQ客户端")
                            dismissLoading()
                        }
                        SHARE_MEDIA.WEIXIN -> {
                            mLoginView.toastMsg("未安装微信客户端")
                            dismissLoading()
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    /**
     * Turns a QQ or WeChat auth result into a backend login. It keeps provider, token and openid
     * in loginBundle, then posts code, openid and access token.
     */
    fun onThirdPartyAuthSuccess(platform: SHARE_MEDIA, map: Map<String, String>) {
        if (null != mActivity) {
            when {
                "QQ" == platform.toString() -> MobclickAgent.onEvent(
                    SoraApplication.getInstance(),
                    "login_page_qq_auth_success"
                )
                "WEIXIN" == platform.toString() -> MobclickAgent.onEvent(
                    SoraApplication.getInstance(),
                    "login_page_weixin_auth_success"
                )
            }
        }
        val bundle = Bundle()
        bundle.putString("provider", platform.toString())
        bundle.putString("token", map["access_token"])
        bundle.putString("openid", map["openid"])
        loginBundle = bundle
        var channel = ""
        // Picks the endpoint suffix. For example, WEIXIN posts to account/oauth/wechat and QQ
        // posts to account/oauth/qq.
        when (platform) {
            SHARE_MEDIA.WEIXIN ->
                channel = WEIXIN

            SHARE_MEDIA.QQ -> channel = QQ

            else -> {
            }
        }
        QieNetClient2.getIns()
            .put("code", map["code"])
            .put("openId", map["openid"])
            .put("accessToken", map["access_token"])
            .POST("account/oauth/$channel", loginCallback)

        trackAuthResult(platform, true)
    }

    /**
     * 其他登陆入口，统一调度
     */
    fun login(
        nickname: String?,
        pwd: String?,
        platform: String,
        from: Int
    ) {
        // Only TAG_PASSWORD changes mLoginTag here. For any other value of from, the tag keeps
        // whatever trackLoginType or an earlier attempt set.
        showLoading()
        if (from == TAG_PASSWORD)
            mLoginTag = TAG_PASSWORD
        loginCallback.platform = platform
        QieNetClient2.getIns()
            .put(
                "data",
                EnClient.instance().startEncrypte()
                    .put("nickName", nickname)
                    .put("password", pwd)
                    .build()
            )
            .POST("v3/account/login", loginCallback)
    }

    /**
     * Maps the Honor joint SDK's JSON fields to backend parameters. optString turns missing keys
     * into empty strings. Malformed JSON is only printed: no request is sent and loading is left
     * as it was.
     */
    fun loginWithHonorInfo(json: String) {
        try {
            val jsonObj = JSONObject(json)
            val openId = jsonObj.optString("openId")
            val unionId: String? = jsonObj.optString("unionId")
            val unionToken = jsonObj.optString("unionToken")
            val displayName = jsonObj.optString("displayName")
            val headPicUrl = jsonObj.optString("headPictureURL")
            QieNetClient2.getIns()
                .put("openid", openId)
                .put("unionid", unionId)
                .put("union_token", unionToken)
                .put("display_name", displayName)
                .put("head_pic", headPicUrl)
                .put("device_id", DeviceUtils.getDeviceId(mActivity))
                .POST("account/oauth/honor", loginCallback)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Stores from as the current route and sends a readable label to analytics. TAG_PASSWORD or
     * any unknown value sends a null label.
     */
    fun trackLoginType(from: Int) {
        mLoginTag = from
        var type: String? = null
        when (from) {
            TAG_DOUYU -> type = "斗鱼"
            TAG_HUAWEI -> type = "华为"
            TAG_QQ -> type = "QQ"
            TAG_QUICK_LOGIN -> type = "一键登录"
            TAG_WEIXIN -> type = "微信"
            TAG_HONOR -> type = "华为荣耀"
        }

        SensorsManager.SensorsHelper().put("click", type).track("app_Login_event")
    }

    fun trackAuthResult(platform: SHARE_MEDIA, isSuccess: Boolean) {
        // The platform's text is lowercased, so "WEIXIN" is reported as "weixin" and "QQ" as "qq".
        SensorsManager.SensorsHelper().put("authApp", platform.toString().lowercase())
            .put("isSuccess", isSuccess)
            .track("registerAuth")
    }

    /**
     * Both third-party managers see every result first. The request code then chooses Huawei or
     * Honor parsing, and each branch passes one task and null for the other.
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        thirdBindManager?.onActivityResult(requestCode, resultCode, data)
        DYShareAPI.get(mActivity.applicationContext).onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            HUAWEI_LOGIN_CODE -> { //华为登录处理
                onHuaweiLoginSuccess(HuaweiIdAuthManager.parseAuthResultFromIntent(data), null)
            }
            HONOR_LOGIN_CODE -> {
                val authResultTask = HonorIdSignInManager.parseAuthResultFromIntent(data)
                onHuaweiLoginSuccess(null, authResultTask)
            }
        }
    }

    /**
     * Must be called before any login starts. It creates thirdBindManager and installs the
     * listener that loginCallback reports to.
     */
    open fun onCreate() {
        initThirdBind()
        loginCallback.setListener(object : QieLoginCallback.LoginListener {
            override fun onComplete() {
                dismissLoading()
            }

            override fun onPasswordError() {
                dismissLoading()
            }

            override fun onLoginSuccess(bean: UserBean?) {
                // Maps the route to a stored platform number: password 0, Huawei 1, Douyu 2, QQ 3,
                // WeChat 4. Quick login, Honor and the -1 set by phoneNumberLogin store none.
                when (mLoginTag) {
                    TAG_HUAWEI -> UserInfoManager.getInstance().setLoginPlatform(1)
                    TAG_WEIXIN -> UserInfoManager.getInstance().setLoginPlatform(4)
                    TAG_DOUYU -> UserInfoManager.getInstance().setLoginPlatform(2)
                    TAG_QQ -> UserInfoManager.getInstance().setLoginPlatform(3)
                    TAG_PASSWORD -> UserInfoManager.getInstance().setLoginPlatform(0)
                }

                if (mIntentFlag == 1) { //开播页面登录
                    MobclickAgent.onEvent(mActivity, "openlive_login_success")
                }
                // Password logins go to onPasswordLogin, which sets loginType 0 only if the user
                // really is logged in. Every other route sets loginType 1 directly.
                if (mLoginTag == TAG_PASSWORD) {
                    onPasswordLogin(bean)
                } else { //其他登陆方式
                    MmkvManager.instance.loginType = 1
                }

                if (mLoginTag == TAG_DOUYU) {
                    // The download report is sent only on the douyutast channel, and only while
                    // douyuParameterPushed returns false. An empty push token becomes an empty
                    // string in both the signature and the request.
                    if (!MmkvManager.instance.douyuParameterPushed() && "douyutast" == ChannelUtil.getChannel(
                            SoraApplication.getInstance()
                        )
                    ) {
                        val pushid = if (TextUtils.isEmpty(PushUtil.getToken())) {
                            ""
                        } else {
                            PushUtil.getToken()
                        }
                        // The timestamp is in seconds: 1234567890123 ms becomes "1234567890".
                        val timestamp = (System.currentTimeMillis() / 1000L).toString()
                        // The signed text joins app id, push id, auth code, an empty part and the
                        // timestamp, followed by the secret. The MD5 of this text is sent as
                        // sigin.
                        val transformed = "YOUR_DOUYU_APP_ID" + pushid + douyuAuthCode + "" + timestamp +
                                "YOUR_DOUYU_SIGN_SECRET"
                        //获取签名
                        val authcode = MD5.getMD5Code(transformed)
                        reportDouyuDownload("YOUR_DOUYU_APP_ID", pushid, douyuAuthCode, timestamp, authcode)
                    }
                }


                Log.e(
                    "yd",
                    QieActivityManager.getInstance().firstActivity().localClassName
                )
                // User details are refreshed on the first activity in the stack, which is cast to
                // LifecycleOwner for the request.
                UserInfoManager.getInstance()
                    .refreshUserDetail(QieActivityManager.getInstance().firstActivity() as LifecycleOwner, null)

                MmkvManager.instance.getTeenagersModePassword()
                //判断是否需要弹出选择感兴趣的页面
                if (MmkvManager.instance.getTeenagersModePassword() == null) {
                    InterestingSelectHelper.getInstance().startInterestingPage()
                }

                mLoginView.toastMsg("登录成功")
            }

            override fun afterLogin() {
                onLoginFinish()
            }

            override fun toastMassage(message: String?) {
                dismissLoading()
                mLoginView.toastMsg(message)
            }
        })
    }


    /**
     * 斗鱼登录
     */
    fun onDouYuLogin() {
        // Records the Douyu route before auth begins, so a later success is mapped to platform 2
        // and can trigger the download report.
        trackLoginType(TAG_DOUYU)
        MobclickAgent.onEvent(mActivity, "login_page_douyu_click")
        MobclickAgent.onEvent(mActivity, "login_page_douyu_show")
        try {
            // If the Douyu auth activity cannot be opened, the exception is only printed and the
            // user sees no message.
            DYShareAPI.get(mActivity.applicationContext).doOAuthVerify(
                mActivity,
                createDouyuAuthListener()
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 荣耀登录
     */
    fun onHonorLogin(context: Activity) {
        // Logs in through the joint SDK rather than HonorIdSignInManager. Success with data goes
        // to loginWithHonorInfo; failure shows the raw result code and message.
        trackLoginType(TAG_HONOR)
        AMJointSdk.doLogin(object : APICallback {
            override fun onFailure(resultCode: Int, resultMessage: String) {
                ToastUtils.getInstance()
                    .toast("登录失败 resultCode = $resultCode ,resultMessage = $resultMessage")

            }

            override fun onSuccess(json: String) {
                if (StringUtil.hasData(json)) {
                    loginWithHonorInfo(json)
                }
            }

        })
    }

    /**
     * 华为登录
     */
    fun onHuaWeiLogin(context: Activity) {
        trackLoginType(TAG_HUAWEI)
        // Asks for both an ID token and an access token, though onHuaweiLoginSuccess sends only
        // the access token to the backend.
        val mParams = HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setIdToken()
            .setAccessToken()
            .createParams()
        val mAuthManager = HuaweiIdAuthManager.getService(context, mParams)
        // The result returns to the activity with HUAWEI_LOGIN_CODE. The activity must forward it
        // to this presenter's onActivityResult.
        context.startActivityForResult(mAuthManager.signInIntent, HUAWEI_LOGIN_CODE)
    }

    /**
     * Handles both Huawei ID and Honor results. onActivityResult passes one task and leaves the
     * other null.
     */
    fun onHuaweiLoginSuccess(
        authHuaweiIdTask: Task<AuthHuaweiId>?,
        authResultTask: com.hihonor.cloudservice.tasks.Task<SignInAccountInfo>?
    ) {
        // A null or unsuccessful Huawei task sends nothing and shows no message.
        if (authHuaweiIdTask != null && authHuaweiIdTask.isSuccessful) {
            // Obtain the user's HUAWEI ID information.
            val result = authHuaweiIdTask.result
            val bundle = Bundle()
            bundle.putString("provider", HWAWEI)
            bundle.putString("token", result.accessToken)
            bundle.putString("openid", result.openId)
            loginBundle = bundle
            QieNetClient2.getIns()
                .put("accessToken", result.accessToken)
                .put("device_id", DeviceUtils.getDeviceId(mActivity))
                .POST("account/oauth/huawei", loginCallback)
        }
        if (authResultTask != null && authResultTask.isSuccessful) {
            val signInResult = authResultTask.result

            // Honor sends the authorization code to account/oauth/honor, the same endpoint
            // loginWithHonorInfo uses with different fields.
            QieNetClient2.getIns()
                .put("code", signInResult.authorizationCode)
                .put("device_id", DeviceUtils.getDeviceId(mActivity))
                .POST("account/oauth/honor", loginCallback)

            signInResult.toString()
        } else {
            var exception: Exception? = null
            if (authResultTask != null) {
                exception = authResultTask.exception
            }
            // Only failures carrying an ApiException are logged, with their status code and
            // message.
            if (exception is ApiException) {
                val apiException: ApiException = exception as ApiException
                Log.e(
                    "qie",
                    "errCode : ${apiException.statusCode} , errMsg = ${apiException.message}"
                )
            }
        }
    }


    /**
     * Reaches the loading view's private mProgressDialog by reflection to catch Back while
     * loading. On Back release, the view closes and function runs. If the field is missing or is
     * not a Dialog, the exception is only printed.
     */
    fun onKPHUDKeyDown(function: () -> Unit) {
        try {
            val loadingViewField = loadingView.javaClass.getDeclaredField("mProgressDialog")
            loadingViewField.isAccessible = true
            val loadingDialog = loadingViewField.get(loadingView)
            (loadingDialog as Dialog).setOnKeyListener { _, _, event ->
                if (loadingView.isShowing) {
                    if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
                        loadingView.dismiss()
                        function.invoke()
                    }
                }
                // Returning false leaves the key event unconsumed, so the dialog's own Back
                // handling still runs afterwards.
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun onLoginFinish() {
        // The view is told the login finished before any route-specific step. Subclasses can
        // override this to add their own steps.
        mLoginView.onLoginFinished()
        when (mLoginTag) {
            TAG_DOUYU -> {
            }
        }
    }

    open fun onPasswordError() {

    }

    open fun onPasswordLogin(bean: UserBean?) {
        // Runs after the password login callback reports success. If the user is still not logged
        // in, it shows the time_diff message and skips setting loginType.
        if (!UserInfoManager.getInstance().hasLogin()) {
            mLoginView.toastMsg(mActivity.resources.getString(R.string.time_diff))
            return
        }
        MmkvManager.instance.loginType = 0
    }

    /**
     * qq登录
     */
    fun onQQLogin() {
        // Without thirdBindManager from onCreate, this only records the click and starts no auth.
        trackLoginType(TAG_QQ)
        MobclickAgent.onEvent(SoraApplication.getInstance(), "login_page_qq_click")
        thirdBindManager?.doAuthVerify(SHARE_MEDIA.QQ)
    }

    /**
     * 微信登录
     */
    fun onWeiXinLogin() {
        trackLoginType(TAG_WEIXIN)
        MobclickAgent.onEvent(SoraApplication.getInstance(), "login_page_weixin_click")
        thirdBindManager?.doAuthVerify(SHARE_MEDIA.WEIXIN)
    }

    /**
     * 通过闪验一键登录
     * */
    fun oneKeyLogin(loginToken: String) {
        // Called by quickLogin with the one-key token. It does not show loading itself and relies
        // on quickLogin having already shown it.
        mLoginTag = TAG_QUICK_LOGIN
        loginCallback.platform = "一键登录"
        QieNetClient2.getIns()
            .put(
                "data", EnClient.instance().startEncrypte()
                    .put("sy_token", loginToken)
                    .build()
            )
            .POST("v3/account/new_api/once_click_login", loginCallback)
    }

    //   手机验证码登录
    fun phoneNumberLogin(phoneNumber: String, loginToken: String) {
        // This path resets the login tag to -1, so onLoginSuccess does not see the tag from a
        // previous attempt.
        mLoginTag = -1
        // Shows the loading view directly, without going through showLoading. loginToken here is
        // the SMS code, sent under "code".
        loadingView.show()
        QieNetClient2.getIns()
            .put(
                "data",
                EnClient.instance().startEncrypte().put("phone", phoneNumber).put(
                    "code",
                    loginToken
                ).build()
            )
            .POST("v3/account/new_api/sms_code_login", loginCallback)
    }

    /**
     * 显示加载框
     */
    fun showLoading() {
        loadingView.show()
    }

    /**
     * 闪验相关
     */
    fun quickLogin() { //获取闪验accessToken
        // Guarded so a repeated call while loading does not show the view a second time.
        if (!loadingView.isShowing) {
            showLoading()
        }

        //埋点
        trackLoginType(TAG_QUICK_LOGIN)

        // Only code 1000 goes on to oneKeyLogin, with the token read from the "token" field of the
        // result JSON. A parse failure or any other code closes loading and shows a retry message.
        OneKeyLoginManager.getInstance()
            .loginAuth { code, result ->
                if (code == 1000) {
                    try {
                        val loginToken = JSON.parseObject(result).getString("token")
                        oneKeyLogin(loginToken)
                    } catch (e: Exception) {
                        dismissLoading()
                        mLoginView.toastMsg("登录失败，请稍后重试")
                    }
                } else {
                    dismissLoading()
                    mLoginView.toastMsg("登录失败，请稍后重试")
                }
            }
    }
}
