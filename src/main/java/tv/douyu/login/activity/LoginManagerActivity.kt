/*
 * Runs the login screen. The screen can be in quick-login mode, where one tap uses a phone number
 * from ShanYanIProvider, or in number mode, which takes a phone number and SMS code, or a nickname
 * and password. initView binds the views, onViewCreated picks the starting mode and builds the
 * LoginPresenter, and updateAgreementText writes the agreement links. After that, clicks, text
 * watchers and the agreement checkbox send each login type to the presenter through performLogin.
 * currentMode is shared by the watchers, the SMS countdown and resetInputs, and it decides which
 * of them act. The presenter calls back through LoginViewModel to show toasts, clear the password,
 * mark the last login button and close the screen.
 */
package tv.douyu.login.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.hihonor.appmarketjointsdk.bean.init.AppParams
import com.hihonor.appmarketjointsdk.sdk.AMJointSdk
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.user.R
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.IntentUtil
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.RxUtil
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import tv.douyu.base.util.DialogManager
import tv.douyu.base.util.PhoneRomUtils
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.manager.ShanYanIProvider
import tv.douyu.login.LoginPresenter
import tv.douyu.login.LoginViewModel
import tv.douyu.misc.util.CommonUtils
import tv.douyu.misc.util.HmsUtils
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.activity.PrivacyAgreementWebActivity
import tv.douyu.view.activity.ServiceAgreementWebActivity
import tv.douyu.view.view.HtmlTextView
import tv.douyu.view.view.player.PlayerActivityControl

@Route(path = "/user/quick_login")
class LoginManagerActivity: SoraActivity(), LoginViewModel, View.OnClickListener {

    /**
     * Static entry points that Java callers can use to open this screen only when no user is
     * stored.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun jump(route:String?, intent: Intent? = null):Boolean {
            // The stored uid is the login check. An empty value means nobody is logged in, so the
            // login route is opened and true is returned. Otherwise nothing happens and the result
            // is false.
            val uid = MmkvManager.instance.userInfoMMKV.getString("uid", "")
            if (uid.isEmpty()) {
                ARouterNavigationManager.instance.login(route!!)
                return true
            }
            return false
        }

        /**
         * Passes route straight to jump with no Intent. onResult is not read.
         */
        @JvmStatic
        fun jumpf(route:String?, onResult:String?):Boolean {
            return jump(route)
        }
    }

    //顶部logo,可透传自定义显示文字
    lateinit var loginLogo: TextView
    /**
     * Holds the phone number in SMS mode and the nickname in password mode. resetInputs switches
     * its hint and input type.
     */
    lateinit var nicknameInput: EditText
    lateinit var cleanUsernameIcon: ImageView
    //忘记密码,短信登录
    lateinit var forgetPasswordText: TextView
    /**
     * Holds the SMS code or the password, depending on currentMode. In SMS mode it stays disabled
     * until the number field has 11 characters.
     */
    lateinit var passwordInput: EditText
    lateinit var loginButton: TextView
    lateinit var cleanPasswordIcon: ImageView

    //账号登录布局
    lateinit var numberLoginLayout: ConstraintLayout
    //一键登录
    lateinit var quickLoginLayout: ConstraintLayout
    lateinit var quickNumberText: TextView
    lateinit var quickLoginButton: TextView
    lateinit var changeNumberLoginButton: TextView
    /**
     * A var holding 0, unlike the fixed modePassword and modeSms. All three are compared against
     * currentMode.
     */
    var modeQuick = 0
    lateinit var loginParent: LinearLayout
    lateinit var layoutContent: ConstraintLayout
    //切换登陆方式
    lateinit var changeLoginTypeButton: TextView
    lateinit var changeQuickLoginButton: TextView
    /**
     * The running 60-step code countdown. While it is active and not disposed, the number watcher
     * will not re-enable the get-code button.
     */
    var countDownDisposable: Disposable? = null
    //第三方登录
    lateinit var huaweiLoginButton: AppCompatImageView
    lateinit var qqLoginButton: AppCompatImageView
    lateinit var weixinLoginButton: AppCompatImageView
    lateinit var douyuLoginButton: AppCompatImageView
    lateinit var centerContent: FrameLayout
    lateinit var loginWayLayout:LinearLayout
    lateinit var outsideView: View
    lateinit var softBaseLine: View
    lateinit var presenter: LoginPresenter

    val modePassword = 1
    val modeSms = 2

    /**
     * Stays -1 until onViewCreated sets it, so it matches no mode before the views are set up.
     * switchLoginMode changes it before the fade animation runs.
     */
    var currentMode:Int = -1
    lateinit var userCenterHtml: HtmlTextView
    lateinit var agreementCheckBox: AppCompatCheckBox
    lateinit var agreementView: View
    //最后登录提示
    val latestLoginHintView by lazy {
        View.inflate(context, R.layout.view_latest_login_hint, null)
    }
    //隐私协议,服务协议
    lateinit var agreementLayout: LinearLayout


    /**
     * Swaps the default exit animation for the slide pair after the activity is marked finishing.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }
    /**
     * Sets the theme and content view. The extra SDK is set up only on devices where PhoneRomUtils
     * reports that ROM and no user is logged in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Immersion_Transparent)
        setContentView(R.layout.quick_login_dialog)
        if (PhoneRomUtils.isHonorAndMagicOs() && !UserInfoManager.instance.isLogin) {
             initAMJointSdk()
        }
    }


    /**
     * Starts AMJointSdk with privacy state accepted and logging on. Its results go to
     * AmJointSdkCallback.
     */
    fun initAMJointSdk() {
        AMJointSdk.init(AppParams.Builder()
                .setUserPrivacyState(true)
                .enableLog(true)
                .appId("YOUR_APP_ID")
                .build(), AmJointSdkCallback()
        )
    }

    /**
     * 键盘显示时隐藏键盘,否则关闭页面
     */
    fun closeOrHideKeyboard() {
        // A touch outside the panel takes two steps to close the screen while typing. The first
        // hides the keyboard, the second finishes with the transition.
        if (isSoftKeyboardShowing()) {
            hideKeyboard()
        }else {
            finishAfterTransition()
        }
    }

    fun isSoftKeyboardShowing(): Boolean {
        // Root insets are null until the decor view is attached. In that case the check falls back
        // to SoftKeyboardUtil.
        val windowInsets = ViewCompat. getRootWindowInsets(window.decorView)
        return windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: SoftKeyboardUtil.isSoftShowing(this)
    }

    fun hideKeyboard() {
        SoftKeyboardUtil.hideSoftKeyboard(this)
    }

    /**
     * Every lateinit view field except presenter is assigned here. It must run before
     * onViewCreated or any listener reads them.
     */
    private fun initViews() {
        outsideView = findViewById(R.id.outside_view)
        loginLogo = findViewById(R.id.login_logo)
        nicknameInput = findViewById(R.id.nickname_input)
        forgetPasswordText = findViewById(R.id.forget_password)
        cleanUsernameIcon = findViewById(R.id.iv_clean_username)
        passwordInput = findViewById(R.id.password_input)
        loginButton = findViewById(R.id.login_btn)
        cleanPasswordIcon = findViewById(R.id.iv_clean_password)
        softBaseLine = findViewById(R.id.soft_base_line)
        changeLoginTypeButton = findViewById(R.id.btn_change_login_type)

        changeQuickLoginButton = findViewById(R.id.btn_change_quick_login)
        loginWayLayout = findViewById(R.id.ll_login_way)
        numberLoginLayout = findViewById(R.id.cl_number_login)
        quickNumberText = findViewById(R.id.tv_quick_number)
        quickLoginButton = findViewById(R.id.btn_quick_login)
        changeNumberLoginButton = findViewById(R.id.btn_change_number_login)
        quickLoginLayout = findViewById(R.id.cl_quick_login)

        centerContent = findViewById(R.id.center_content)
        huaweiLoginButton = findViewById(R.id.btn_login_huawei)
        weixinLoginButton = findViewById(R.id.btn_login_weixin)
        qqLoginButton = findViewById(R.id.btn_login_qq)
        douyuLoginButton = findViewById(R.id.btn_login_douyu)
        agreementCheckBox = findViewById(R.id.login_agreement_check)
        userCenterHtml = findViewById(R.id.html_user_center)
        agreementLayout = findViewById(R.id.ll_agreement)
        agreementView = findViewById(R.id.view_agreement)
        layoutContent = findViewById(R.id.layout_content)
        loginParent = findViewById(R.id.login_parent)
    }


    /**
     * Login types handled by performLogin. typeQuickLogin is a var and the rest are fixed.
     */
    var typeQuickLogin:Int = 0
    val typePhoneLogin:Int = 1
    val typePasswordLogin:Int = 2
    val typeHuaweiLogin:Int = 3
    val typeWeixinLogin:Int = 4
    val typeQqLogin:Int = 5
    val typeDouyuLogin:Int = 6
    val typeHonorLogin:Int = 7

    /**
     * The starting mode depends only on whether ShanYanIProvider already has a phone number. With
     * a number the quick layout shows it. Without one, the number layout is set up for SMS and a
     * phone-info request is started. The presenter gets the chosen mode, so currentMode must be
     * set before it is built.
     */
    fun onViewCreated() {
        PlayerActivityControl.post("PLAYER_CONTROL_3")
        val extras = intent?.extras
        // The "login_title" extra replaces the logo text. The default string is used only when the
        // key is missing.
        val logoTxt = extras?.getString("login_title", "快速登录, 畅享精彩")
        if (!logoTxt.isNullOrEmpty()) {
            loginLogo.text = logoTxt
        }

        if (!ShanYanIProvider.SY_PHONE_NUMBER.isNullOrEmpty()) {
            currentMode = modeQuick
        }else {
            currentMode = modeSms
        }
        if (currentMode == this.modeQuick) {
            numberLoginLayout.visibility = View.GONE
            quickLoginLayout.visibility = View.VISIBLE
            quickNumberText.text = ShanYanIProvider.SY_PHONE_NUMBER
        }else {
            numberLoginLayout.visibility = View.VISIBLE
            quickLoginLayout.visibility = View.GONE
            resetInputs()
            ShanYanIProvider().getPhoneInfo()
        }
        presenter = LoginPresenter(this, currentMode)
        presenter.onCreate()
        // The huaweiLoginButton is shown only when at least one of the three
        // PhoneRomUtils/HmsUtils checks passes. Its icon depends on isHonorAndMagicOs, and onClick
        // uses the same check to pick the login type.
        if (!PhoneRomUtils.isHuawei() && !HmsUtils.showHmsPay() && !PhoneRomUtils.isHarmonyOs()) {
            huaweiLoginButton.visibility = View.GONE
        }else {
            val honorAndMagicOs = PhoneRomUtils.isHonorAndMagicOs()
            huaweiLoginButton.visibility = View.VISIBLE
            huaweiLoginButton.setOnClickListener(this)
            if (honorAndMagicOs) {
                huaweiLoginButton.setImageResource(R.drawable.icon_honor_login)
            } else {
                huaweiLoginButton.setImageResource(R.drawable.ic_hw_user_center)
            }
        }
        weixinLoginButton.setOnClickListener(this)
        qqLoginButton.setOnClickListener(this)
        huaweiLoginButton.setOnClickListener(this)
        douyuLoginButton.setOnClickListener(this)
        changeLoginTypeButton.setOnClickListener(this)
        changeNumberLoginButton.setOnClickListener(this)
        changeQuickLoginButton.setOnClickListener(this)
        loginButton.setOnClickListener(this)
        cleanUsernameIcon.setOnClickListener(this)
        cleanPasswordIcon.setOnClickListener(this)
        forgetPasswordText.setOnClickListener(this)
        quickLoginButton.setOnClickListener(this)
        agreementView.setOnClickListener(this)
        // Pressing the keyboard action whose id equals 6 in the password field starts a password
        // login and consumes the event. Any other action is left to the default handling.
        passwordInput.setOnEditorActionListener { v, actionId, event ->
            if (6 == actionId) {
                performLogin(typePasswordLogin)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // In SMS mode, exactly 11 characters enable the code field. The get-code button is
                // re-enabled only when no countdown is running: countDownDisposable?.isDisposed !=
                // false is true for both null and disposed.
                if (currentMode == modeSms && s != null && s.length == 11) {
                    if (countDownDisposable?.isDisposed != false) {
                        forgetPasswordText.setTextColor(ContextCompat.getColor(SoraApplication.getInstance(), R.color.color_fe6432))
                        forgetPasswordText.isEnabled = true
                    }
                    passwordInput.isEnabled = true
                }else if (currentMode == modeSms) {
                    if (forgetPasswordText.isEnabled) {
                        forgetPasswordText.isEnabled = false
                        forgetPasswordText.setTextColor(ContextCompat.getColor(SoraApplication.getInstance(), R.color.color_fe6432_70))
                        passwordInput.isEnabled = false
                    }
                }

                if (currentMode == modePassword) {
                    refreshLoginButtonState()
                }
                if (s != null && s.isNotEmpty()) {
                    cleanUsernameIcon.visibility = View.VISIBLE
                } else {
                    cleanUsernameIcon.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        passwordInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    cleanPasswordIcon.visibility = View.VISIBLE
                } else {
                    cleanPasswordIcon.visibility = View.GONE
                }

                if (currentMode == modePassword) {
                    refreshLoginButtonState()
                }


                // In SMS mode, typing the sixth code character logs in at once with that code. No
                // button is needed, which is why resetInputs hides loginButton in that mode.
                if (currentMode == modeSms && s != null && s.length == 6) {
                    performLogin(typePhoneLogin, s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Activity results are passed to the presenter, presumably so third-party login flows can
        // finish. Returning false is passed back to the SoraActivity result listener.
        if (getActivity() is SoraActivity) {
            (getActivity() as SoraActivity).setOnActivityResultListener { requestCode, resultCode, data ->
                presenter.onActivityResult(requestCode, resultCode, data)
                false
            }
        }
        val entryName = intent.extras?.getString("entryName")
        // Records the entry source from the "entryName" extra with the login event. A missing
        // extra is passed as null.
        SensorsManager.SensorsHelper().put("entranceSource", entryName).track("app_Login_event")
        outsideView.setOnClickListener {
            closeOrHideKeyboard()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    /**
     * Used only in password mode. Both fields must hold a non-blank value after trimming. For
     * example, a nickname of "  " keeps the button disabled.
     */
    fun refreshLoginButtonState() {
        loginButton.isEnabled = nicknameInput.text.trim().isNotEmpty() && passwordInput.text.trim().isNotEmpty()
    }

    /**
     * currentMode changes right away, but the layout only changes once the 250 ms fade-out ends.
     * The 250 ms fade-in follows. updateAgreementText runs at once, so the agreement text can
     * change before the layout does.
     */
    fun switchLoginMode(mode:Int) {
        currentMode = mode
        // 使用动画平滑切换
        ObjectAnimator.ofFloat(layoutContent, View.ALPHA, 1f, 0f).apply {
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    applyLoginMode(mode)

                    ObjectAnimator.ofFloat(layoutContent, View.ALPHA, 0f, 1f).apply {
                        duration = 250
                    }.start()
                }
            })
        }.start()
        updateAgreementText()
    }

    /**
     * Quick mode keeps any number already shown and only fills it from ShanYanIProvider when the
     * field is empty. SMS and password modes reset the inputs. Other values change nothing.
     */
    fun applyLoginMode(i: Int) {
        if (i == modeQuick) {
            numberLoginLayout.visibility = View.GONE
            quickLoginLayout.visibility = View.VISIBLE
            if (quickNumberText.text.toString().isNotEmpty()) {
                return
            }
            if (!ShanYanIProvider.SY_PHONE_NUMBER.isNullOrEmpty()) {
                quickNumberText.text = ShanYanIProvider.SY_PHONE_NUMBER
            }
            return
        }
        if (i == modeSms || i == modePassword) {
            numberLoginLayout.visibility = View.VISIBLE
            quickLoginLayout.visibility = View.GONE
            resetInputs()
            return
        }

    }

    /**
     * Clearing the fields fires both TextWatchers while currentMode already holds the new mode, so
     * their enable logic runs once with empty text. The SMS branch then leaves the get-code button
     * and code field disabled until 11 digits are typed.
     */
    fun resetInputs() {
        nicknameInput.text.clear()
        passwordInput.text.clear()
        cleanUsernameIcon.visibility = View.GONE
        cleanPasswordIcon.visibility = View.GONE
        if (currentMode == modeSms) {
            nicknameInput.setHint("请输入手机号")
            passwordInput.setHint("请输入验证码")
            forgetPasswordText.text = "获取验证码"
            forgetPasswordText.setTextColor(ContextCompat.getColor(SoraApplication.getInstance(), R.color.color_fe6432_70))
            loginButton.visibility = View.GONE
            changeLoginTypeButton.text = "账号登录"
            nicknameInput.inputType = InputType.TYPE_CLASS_NUMBER
            passwordInput.inputType = InputType.TYPE_CLASS_NUMBER
            forgetPasswordText.isEnabled = false
            passwordInput.isEnabled = false
        } else {
            nicknameInput.setHint("请输入昵称")
            passwordInput.setHint("请输入密码")
            forgetPasswordText.text = "忘记密码"
            forgetPasswordText.setTextColor(ContextCompat.getColor(SoraApplication.getInstance(), R.color.color_text_gray_18))
            loginButton.visibility = View.VISIBLE
            loginButton.isEnabled = false
            forgetPasswordText.isEnabled = true
            changeLoginTypeButton.text = "验证码登录"
            nicknameInput.inputType = InputType.TYPE_CLASS_TEXT
            passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordInput.isEnabled = true
        }
    }

    /**
     * Keeps the ImmersionBar instance in mImmersionBar and sets a transparent status bar with dark
     * icons and a white navigation bar.
     */
    override fun initSystemBarTintManager() {
        ImmersionBar.with(this).also { mImmersionBar = it }
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.white, 0.0f)
            .init()
    }

    /**
     * The order matters. Views must be bound before onViewCreated uses them, and the agreement
     * text reads currentMode, which onViewCreated sets.
     */
    override fun initView() {
        super.initView()
        initViews()
        onViewCreated()
        updateAgreementText()
    }

    /**
     * The hrefs url1, url2 and url3 are keys, not addresses. The link listener below matches the
     * clicked value to choose a destination. Quick mode adds a third link named by the phone
     * info's protocolName.
     */
    fun updateAgreementText() {
        val secondTxt: String
        if (currentMode == modeQuick) {
            val phoneInfo = ShanYanIProvider.phoneInfo
            secondTxt = "已阅读并同意 <a href=url1>隐私政策</a> <a href=url2>服务协议</a> <a href=url3>${phoneInfo?.protocolName}</a>"
        }else {
            secondTxt = "已阅读并同意 <a href=url1>隐私政策</a> 和 <a href=url2>软件许可及服务协议</a>"
        }
        userCenterHtml.setForegroundColorSpan(R.color.transparent, R.color.color_BBBBBB)
        userCenterHtml.setHtml(userCenterHtml, secondTxt, android.R.color.transparent)
        userCenterHtml.setOnLinkClickable(object : HtmlTextView.OnLinkClickable {
            override fun onClick(s: String) {
                if (TextUtils.equals("url1", s)) {
                    gotoPrivacyAgreement()
                }else if (TextUtils.equals("url2", s)) {
                    gotoServiceAgreement()
                }else if (TextUtils.equals("url3", s)) {
                    val phoneInfo = ShanYanIProvider.phoneInfo
                    phoneInfo?.let {
                        if (!it.protocolUrl.isNullOrEmpty()) {
                            ARouterNavigationManager.instance.gotoWebActivity(it.protocolUrl!!, false)
                        }
                    }
                }
            }

        })
    }

    /**
     * A fast repeated click is ignored, so the agreement page is not opened twice.
     */
    fun gotoServiceAgreement() {
        if (CommonUtils.isFastDoubleClick()) return
        IntentUtil.startActivity(getLoginActivity(), ServiceAgreementWebActivity::class.java)
    }

    /**
     * The analytics event is sent before the double-click check, so it is logged even for clicks
     * that are then ignored.
     */
    fun gotoPrivacyAgreement() {
        MobclickAgent.onEvent(getActivity(), "setting_click_privacy")
        if (CommonUtils.isFastDoubleClick()) {
            return
        }
        val bundle = Bundle()
        bundle.putString("title", "隐私政策")
        bundle.putString("url", QieNetClient.NODE_BASE_URL + "/cms/special/protocol/privacy")
        IntentUtil.startActivity(getLoginActivity(), PrivacyAgreementWebActivity::class.java, bundle)
    }

    /**
     * Built lazily for whichever activity QieActivityManager reports as current when it is first
     * read.
     */
    private val mKPHUD: QieCustomLoaingView by lazy {
        QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity())
    }

    override fun getLoginLifecycle(): Lifecycle {
        return lifecycle
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun getLoginActivity(): FragmentActivity {
        return this
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val viewId = v?.id ?: 0
        when(viewId) {
            // Toggles only between SMS and password. Any mode other than SMS, quick mode included,
            // leads to SMS.
            R.id.btn_change_login_type -> {
                if (currentMode == modeSms) {
                    switchLoginMode(modePassword)
                }else {
                    switchLoginMode(modeSms)
                }
            }
            R.id.btn_change_quick_login -> {
                // Quick mode can be entered only when a phone number is available. Otherwise a
                // toast explains that it failed.
                if (!ShanYanIProvider.SY_PHONE_NUMBER.isNullOrEmpty()) {
                    switchLoginMode(modeQuick)
                } else {
                    ToastUtils.getInstance().toast("一键登录失败，无法获取手机号信息")
                }
            }
            R.id.btn_change_number_login -> {
                switchLoginMode(modeSms)
            }
            R.id.btn_quick_login -> {
                performLogin(typeQuickLogin)
            }
            // The agreement view is a larger tap target that flips the checkbox.
            R.id.view_agreement -> {
                agreementCheckBox.isChecked = !agreementCheckBox.isChecked
            }
            R.id.iv_clean_username -> {
                nicknameInput.text.clear()
                cleanUsernameIcon.visibility =  View.GONE
            }
            R.id.iv_clean_password -> {
                passwordInput.text.clear()
                cleanPasswordIcon.visibility = View.GONE
            }
            // One button with two roles: password recovery in password mode, and requesting an SMS
            // code otherwise.
            R.id.forget_password -> {
                if (currentMode == modePassword) {
                    presenter.findPassword()
                }else {
                    // 获取验证码
                    onGetValidCode()
                }
            }
            R.id.btn_login_douyu -> {
                // 斗鱼登录
                performLogin(typeDouyuLogin)
            }
            R.id.btn_login_qq -> {
                // QQ登录
                performLogin(typeQqLogin)
            }
            R.id.btn_login_weixin -> {
                // 微信登录
                performLogin(typeWeixinLogin)
            }
            R.id.login_btn -> {
                // 账号密码登录
                performLogin(typePasswordLogin)
            }
            // Uses the same ROM check as onViewCreated, so the login type matches the icon shown.
            R.id.btn_login_huawei -> {
                if (PhoneRomUtils.isHonorAndMagicOs()) {
                    performLogin(typeHonorLogin)
                }else {
                    performLogin(typeHuaweiLogin)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The agreement must be checked before a code is requested. The countdown starts only in the
     * callback given to presenter.getVerifyCode, so the button stays usable if the request does
     * not call it back.
     */
    private fun onGetValidCode() {
        if (!agreementCheckBox.isChecked) {
            toastMsg("请阅读并同意协议")
            hideKeyboard()
            return
        }else {
            presenter.getVerifyCode(nicknameInput.text.toString().trim()) {
                if (currentMode == modeSms) {
                    forgetPasswordText.isEnabled = false
                }
                // Each non-zero tick shows the remaining count, for example 42 gives "(42)重新获取".
                // At zero the label resets, and the button is re-enabled only if the number still
                // has 11 characters. Ticks that arrive outside SMS mode are ignored.
                countDownDisposable = RxUtil.countDown(60L).subscribe {
                    if (currentMode != modeSms) {
                        return@subscribe
                    }
                    if (it != 0L) {
                        forgetPasswordText.text = "(${it})重新获取"
                    }else {
                        if (nicknameInput.text.length == 11) {
                            forgetPasswordText.isEnabled = true
                        }
                        forgetPasswordText.text = "获取验证码"
                    }
                }
            }
        }
    }

     /**
      * Every login type first needs the agreement checkbox. content is used only by the phone
      * login, as the SMS code.
      */
     fun performLogin(type:Int, content: String = "") {
        if (!agreementCheckBox.isChecked) {
            toastMsg("请阅读并同意协议")
            hideKeyboard()
            return
        }
        if (type == typeQuickLogin) {
            presenter.quickLogin()
        }else if (type == typePhoneLogin) {
            presenter.phoneNumberLogin(nicknameInput.text.toString().trim(), content)
        }else if (type == typePasswordLogin) {
           loginWithPassword()
        }else if (type == typeHonorLogin) {
            presenter.onHonorLogin(getLoginActivity())
        }else if (type == typeHuaweiLogin) {
            presenter.onHuaWeiLogin(getLoginActivity())
        }else if (type == typeWeixinLogin) {
            showThirdPartyDialog {
                presenter.onWeiXinLogin()
            }
        }else if (type == typeQqLogin) {
            showThirdPartyDialog {
                presenter.onQQLogin()
            }
        }else if (type == typeDouyuLogin) {
            showThirdPartyDialog {
                presenter.onDouYuLogin()
            }
        }
    }

    /**
     * 显示第三方对话框
     */
    fun showThirdPartyDialog(function: () -> Unit) {
        // Shows the title, the message and the two button labels, and passes function on to
        // DialogManager's tips dialog.
        DialogManager.getInstance().showTipsDialog(
            "第三方登录信息收集",
            "当您使用第三方账户登录示例应用时，示例应用可能会收集您在第三方平台所使用的昵称、头像作为本平台的初始昵称、头像"
            , "确认", "取消", function)
    }

    /**
     * The checks run in order and stop at the first failure: network, empty nickname, nickname
     * under 2 characters, empty password, password under 5 characters. For example, "ab" with
     * "1234" passes the nickname checks and fails on the password length. Unlike
     * refreshLoginButtonState, these checks do not trim the text.
     */
    private fun loginWithPassword() {
        if (!(getLoginActivity().application as SoraApplication).isNetworkAvailable) {
            ToastUtils.getInstance().toast(SoraApplication.getInstance().resources.getString(R.string.network_is_not_connect))
            return
        }
        if (TextUtils.isEmpty(nicknameInput.text)) {
            ToastUtils.getInstance().toast(SoraApplication.getInstance().resources.getString(R.string.account_empty))
            return
        }
        if (nicknameInput.text.toString().length < 2) {
            ToastUtils.getInstance().toast(SoraApplication.getInstance().resources.getString(R.string.account_short))
            return
        }

        if (TextUtils.isEmpty(passwordInput.text)) {
            ToastUtils.getInstance().toast(SoraApplication.getInstance().resources.getString(R.string.password_empty))
            return
        }
        if (passwordInput.text.toString().length < 5) {
            ToastUtils.getInstance().toast(SoraApplication.getInstance().resources.getString(R.string.password_short))
            return
        }
        presenter.login(nicknameInput.text.toString(), passwordInput.text.toString(),"旧版登录", 4)
    }

    /**
     * Called by the presenter after a login. It closes the screen using the same transition as
     * closeOrHideKeyboard.
     */
    override fun onLoginFinished() {
        finishAfterTransition()
    }

    override fun toastMsg(s: String?) {
        ToastUtils.getInstance().toast(s)
    }

    /**
     * Empties the password and puts focus back on it so the user can retype.
     */
    override fun clearPassword() {
        passwordInput.setText("")
        passwordInput.requestFocus()
    }

    override fun getPassword(): String? {
        return passwordInput.text.toString()
    }

    /**
     * A touch-down outside loginParent's on-screen bounds is consumed and hides the keyboard or
     * closes the screen. The isInitialized check covers touches that arrive before initViews has
     * bound the layout.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && ::loginParent.isInitialized) {
            val location = Rect()
            loginParent.getGlobalVisibleRect(location)
            if (!location.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                closeOrHideKeyboard()
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stops the countdown so it does not keep updating views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownDisposable != null && !countDownDisposable!!.isDisposed) {
            countDownDisposable!!.dispose()
        }
    }

    override fun locateLastLoginHint(latestLoginType: Int) {
        // 上次登录方式: 0 华为/荣耀, 1 QQ, 2 微信, 3 斗鱼
        var targetView: ImageView? = null
        // Any value other than 0 to 3 matches no button, so no hint is placed.
        if (latestLoginType == 0) {
            targetView = huaweiLoginButton
        }else if (latestLoginType == 1) {
            targetView = qqLoginButton
        }else if (latestLoginType == 2) {
            targetView = weixinLoginButton
        }else if (latestLoginType == 3) {
            targetView = douyuLoginButton
        }
        // The hint is 44×19 dp and sits above the chosen button, aligned to its right edge. If it
        // is currently the last child of layoutContent, it is removed first, so it is not added to
        // the layout twice.
        targetView?.let {
            val layoutParams = ConstraintLayout.LayoutParams(Util.dp2px(44.0f).toInt(), Util.dp2px(19.0f).toInt())
            layoutParams.bottomToTop = it.id // 约束底部到对应登录按钮的顶部
            layoutParams.rightToRight = it.id
            layoutParams.topMargin = DisPlayUtil.dip2px(context, 10f)
            latestLoginHintView.layoutParams = layoutParams
            if (layoutContent.getChildAt(layoutContent.childCount -1) == latestLoginHintView) {
                layoutContent.removeView(latestLoginHintView)
            }
            layoutContent.addView(latestLoginHintView)
        }
    }

}
