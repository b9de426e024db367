/*
 * Shows a bottom-anchored login dialog that offers one-tap login with a number from
 * ShanYanIProvider, SMS-code login, password login and several third-party login buttons, and acts
 * as the LoginViewModel that LoginPresenter reports back to. show() picks the starting loginMode
 * before the view exists, onViewCreated builds the matching panel, creates the presenter and wires
 * every listener, and clicks, the IME Done key and text watchers all go through dispatchLogin,
 * which checks the agreement box before calling the presenter. loginMode is shared state read by
 * the text watchers, the resend countdown and setAgreementText, so it must be set before those
 * run. A soft-keyboard observer lifts the whole window by hand because onStart sets
 * SOFT_INPUT_ADJUST_NOTHING. Teardown disposes the countdown, removes the keyboard observer and
 * fires the optional dismiss listener.
 */
package tv.douyu.login

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.Backable
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.user.R
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.IntentUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.RxUtil
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlin.math.abs

import kotlinx.android.synthetic.main.quick_login_dialog.*

import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.manager.ShanYanIProvider
import tv.douyu.misc.util.CommonUtils
import tv.douyu.misc.util.HmsUtils
import tv.douyu.view.activity.PrivacyAgreementWebActivity
import tv.douyu.view.activity.ServiceAgreementWebActivity
import tv.douyu.view.view.HtmlTextView
import tv.douyu.view.view.player.PlayerActivityControl

/**
 * One instance is both the OnClickListener for every button in the layout and the Backable
 * registered with the host SoraActivity.
 */
class QuickLoginDialog : BaseDialogFragment(), LoginViewModel, Backable, View.OnClickListener {

    //软键盘弹出状态
    private var keyboardVisible: Boolean = false
    //软键盘监听
    private var softKeyboardObserver: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Built on first access against whatever activity QieActivityManager reports as current at
     * that moment; this file only reads it in onBackPressed.
     */
    private val mKPHUD by lazy {
        QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity())
    }

    /**
     * Read from the "intent_flag" argument in onViewCreated (0 when absent) and handed unchanged
     * to the LoginPresenter constructor.
     */
    private var loginFlag: Int = 0


    /**
     * Assigned only in onViewCreated, so any click or callback that reaches the presenter before
     * the view is created would throw UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: LoginPresenter

    /**
     * Set through setOnDismissListener and invoked from onDestroy, after the countdown is
     * disposed.
     */
    private var dismissListener: (() -> Unit)? = null

    /**
     * 快速登录
     */
    private val quickLoginMode = 0

    /**
     * 用户名登录
     */
    private val passwordLoginMode = 1

    /**
     * 手机号登录
     */
    private val smsLoginMode = 2

    /**
     * -1 matches no mode, so if the dialog is added without going through show(), onViewCreated
     * takes the number-panel branch and resetLoginInputs falls into its non-SMS (password-style)
     * branch.
     */
    private var loginMode = -1

    /**
     * Inflated once with no parent and reused by every locateLastLoginHint call, which only moves
     * it by changing its layout params.
     */
    private val hintView by lazy {
        View.inflate(context, R.layout.view_latest_login_hint, null)
    }

    /**
     * 手机号登录
     */
    private val phoneLoginAction = 1

    /**
     * 账号登录
     */
    private val passwordLoginAction = 2

    /**
     * 华为登录
     */
    private val huaweiLoginAction = 3
    /**
     * 微信登录
     */
    private val weixinLoginAction = 4

    /**
     * qq登录
     */
    private val qqLoginAction = 5

    /**
     * 逗鱼帐号登录
     */
    private val douyuLoginAction = 6

    /**
     * 一键登录
     */
    private val quickLoginAction = 0

    private var backPressedWhileShowing: Boolean = false

    /**
     * Holds the resend-code countdown. Null or disposed means no countdown is running, which the
     * phone-number watcher requires before it re-enables the code button; onDestroy disposes it.
     */
    private var countDownDisposable: Disposable? = null

    override fun toastMsg(msg: String?) {
        ToastUtils.getInstance().toast(msg)
    }

    /**
     * Throws if the fragment is no longer attached to an activity.
     */
    override fun getLoginActivity(): FragmentActivity {
        return activity!!
    }

    override fun getLoginLifecycle(): Lifecycle {
        return lifecycle
    }

    /**
     * Dismissing here leads to onDestroy, which in turn calls the dismiss listener.
     */
    override fun onLoginFinished() {
        dismiss()
    }

    override fun setLayoutId(): Int {
        return R.layout.quick_login_dialog
    }

    /**
     * Registers the keyboard observer that onDestroyView removes, and draws the agreement text for
     * the initial loginMode.
     */
    override fun initView() {
        super.initView()
        observeSoftKeyboard()
        setAgreementText()
    }

    /**
     * Both fields are trimmed first, so a nickname "ab" with a password of only spaces leaves the
     * button disabled.
     */
    private fun updateLoginButtonState() {
        val enable = !nickname_input!!.text.trim().isEmpty() && !password_input!!.text.trim().isEmpty()
        login_btn.isEnabled = enable
    }

    /**
     * 变形动画切换
     */
    private fun switchLoginMode(loginMode: Int) {
        // The mode is stored before anything else, so resetLoginInputs during the swap and
        // setAgreementText at the end both see the new mode.
        this.loginMode = loginMode
        // Alpha goes 1 → 0 → 1 over 500 ms, and the panels are swapped at the bottom of the fade
        // so the switch happens while the content is invisible.
        val animator = ObjectAnimator.ofFloat(layout_content, "alpha", 1f, 0f, 1f)
        animator.duration = 500
        // currentValue starts at 100 so the first frame only records a value. While the alpha
        // falls, each frame just updates it, and the first frame that rises above the previous one
        // triggers the swap. For frames 1.0, 0.6, 0.1, 0.3 the swap happens at 0.3, and
        // animReverse then blocks any repeat.
        var currentValue = 100F
        var animReverse = false
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            if (!animReverse && value > currentValue) {
                if (loginMode == quickLoginMode){
                    cl_number_login.visibility = GONE
                    cl_quick_login.visibility = VISIBLE
                    // Fills the number only if the label is still empty and the provider has one,
                    // so an already shown number is left alone.
                    if (tv_quick_number.text.toString().isEmpty() && !ShanYanIProvider.SY_PHONE_NUMBER.isNullOrEmpty()){
                        tv_quick_number.text = ShanYanIProvider.SY_PHONE_NUMBER
                    }
                }else if (loginMode == smsLoginMode) {
                    cl_number_login.visibility = VISIBLE
                    cl_quick_login.visibility = GONE
                    resetLoginInputs()
                } else if (loginMode == passwordLoginMode) {
                    cl_number_login.visibility = VISIBLE
                    cl_quick_login.visibility = GONE
                    resetLoginInputs()
                }
                animReverse = true
            } else {
                currentValue = value
            }
        }
        animator.start()
        // This runs at once rather than at the swap, so the agreement links change before the
        // panel has faded out.
        setAgreementText()
    }

    /**
     * Clears both fields and configures them for either SMS or password entry. In SMS mode the
     * code button and the code field start disabled until the nickname watcher sees 11 characters,
     * and login_btn is hidden because login fires by itself once the code reaches 6 characters. In
     * any other mode login_btn stays disabled until updateLoginButtonState enables it.
     */
    private fun resetLoginInputs() {
        nickname_input!!.text.clear()
        password_input!!.text.clear()
        iv_clean_username!!.visibility = GONE
        iv_clean_password!!.visibility = GONE
        if (loginMode == smsLoginMode) {
            nickname_input!!.hint = "请输入手机号"
            password_input!!.hint = "请输入验证码"
            forget_password!!.text = "获取验证码"
            // The _70 colour is used whenever the code button is disabled; the watcher switches to
            // plain color_fe6432 when it enables the button.
            forget_password!!.setTextColor(ContextCompat.getColor(SoraApplication.getInstance(), R.color.color_fe6432_70))
            login_btn!!.visibility = GONE
            btn_change_login_type.text = "账号登录"
            nickname_input!!.inputType = EditorInfo.TYPE_CLASS_NUMBER
            password_input!!.inputType = EditorInfo.TYPE_CLASS_NUMBER
            forget_password!!.isEnabled = false;
            password_input!!.isEnabled = false;

        } else {
            nickname_input!!.hint = "请输入昵称"
            password_input!!.hint = "请输入密码"
            forget_password!!.text = "忘记密码"
            forget_password!!.setTextColor(ContextCompat.getColor(SoraApplication.getInstance(), R.color.color_text_gray_18))
            login_btn!!.visibility = VISIBLE
            login_btn!!.isEnabled = false
            forget_password!!.isEnabled = true;
            btn_change_login_type.text = "验证码登录"
            nickname_input!!.inputType = EditorInfo.TYPE_CLASS_TEXT
            password_input!!.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
            password_input!!.isEnabled = true;
        }
    }

    private fun hideKeyboardIfShowing() {
        if (SoftKeyboardUtil.isSoftShowing(activity)) {
            SoftKeyboardUtil.hideSoftKeyboardForWindow(activity)
        }
    }

    /**
     * The analytics event is logged before the double-click check, so rapid taps still log events
     * but open at most one page.
     */
    private fun onPrivacyClick(){
        MobclickAgent.onEvent(activity, "setting_click_privacy")
        if (CommonUtils.isFastDoubleClick())
            return

        val bundle = Bundle()
        bundle.putString("title",  "隐私政策")
        IntentUtil.startActivity(activity!!, PrivacyAgreementWebActivity::class.java, bundle)

    }

    private fun onServiceAgreementClick(){
        if (CommonUtils.isFastDoubleClick())
            return

        IntentUtil.startActivity(activity!!, ServiceAgreementWebActivity::class.java)
    }

    /**
     * 设置协议相关
     */
    private fun setAgreementText() {
        var html: String;

        if (loginMode == quickLoginMode) {
            // The third link exists only in quick mode and takes its label from
            // ShanYanIProvider.phoneInfo.
            html = "已阅读并同意 <a href=url1>隐私政策</a> "+"<a href=url2>服务协议</a>"+" <a href=url3>"+ ShanYanIProvider.phoneInfo?.protocolName+"</a>"
        } else {
            html = "已阅读并同意 <a href=url1>隐私政策</a> 和 <a href=url2>软件许可及服务协议</a>"
        }


        html_user_center.setForegroundColorSpan(R.color.transparent, R.color.color_BBBBBB)
        html_user_center.setHtml(html_user_center, html, android.R.color.transparent)
        html_user_center.setOnLinkClickable(object : HtmlTextView.OnLinkClickable {
            override fun onClick(url: String) {
                if (TextUtils.equals("url1", url)){
                    onPrivacyClick()
                }else if (TextUtils.equals("url2", url)){
                    onServiceAgreementClick()
                }else if (TextUtils.equals("url3", url)){
                    // The url3 link navigates only when phoneInfo and its protocolUrl are both
                    // present; otherwise the tap does nothing.
                    if (ShanYanIProvider.phoneInfo != null && !ShanYanIProvider.phoneInfo!!.protocolUrl.isNullOrEmpty()){
                        ARouterNavigationManager.instance.gotoWebActivity(ShanYanIProvider.phoneInfo!!.protocolUrl,false)
                    }
                }
            }

        })
    }

    /**
     * 登录
     */
    private fun login() {
        val app = activity!!.application as SoraApplication
        if (!app.isNetworkAvailable) {
            ToastUtils.getInstance().toast(SoraApplication.getInstance().resources.getString(R.string.network_is_not_connect))
        } else if (TextUtils.isEmpty(nickname_input!!.text)) {
            ToastUtils.getInstance().toast(SoraApplication.getInstance().resources.getString(R.string.account_empty))
        } else if (nickname_input!!.text.toString().length < 2) {
            ToastUtils.getInstance().toast(SoraApplication.getInstance().resources.getString(R.string.account_short))
        } else if (TextUtils.isEmpty(password_input!!.text)) {
            ToastUtils.getInstance().toast(SoraApplication.getInstance().resources.getString(R.string.password_empty))
        } else if (password_input!!.text.toString().length < 5) {
            ToastUtils.getInstance().toast(SoraApplication.getInstance().resources.getString(R.string.password_short))
        } else {
            mPresenter.login(nickname_input!!.text.toString(), password_input!!.text.toString(), "旧版登录", 4)
        }
    }

    /**
     * 软键盘监听
     */
    private fun observeSoftKeyboard() {
        var lastTime = System.currentTimeMillis()
        var animatorContent: ValueAnimator? = null
        var animationHeight = 0
        softKeyboardObserver = SoftKeyboardUtil.observeSoftKeyboard(mActivity) { softKeyboardHeight, visible ->
            val logMsg = "softKeyboardHeight; $softKeyboardHeight, visible: $visible"
            // Without an activity the screen measurements below cannot be taken, so any pending
            // animator is cancelled and the callback exits.
            if (mActivity == null) {
                animatorContent?.let {
                    it.cancel()
                }
                return@observeSoftKeyboard
            }
            var viewLoc = IntArray(2)
            soft_base_line.getLocationOnScreen(viewLoc)
            var locTop = viewLoc[1] - ScreenUtil.getStatusBarHeight(mActivity)
            var baseHeight = abs(ScreenUtil.getRealHeight(mActivity) - ScreenUtil.getStatusBarHeight(mActivity) - locTop)
            val window = dialog?.window
            // Assumes the dialog already has a window when the keyboard changes state.
            val lp = window!!.attributes
            if (visible) {
                // While the keyboard is up the dialog cannot be cancelled, so a tap outside first
                // closes the keyboard through the root click handler instead of dismissing the
                // dialog.
                dialog?.setCancelable(false)
                keyboardVisible = true;
                animationHeight = abs(softKeyboardHeight - baseHeight)
                animatorContent = ObjectAnimator.ofFloat(0f, -animationHeight.toFloat())

            } else {
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
                keyboardVisible = false;
                dialog?.setCancelable(true)
                // Slides back from the height stored on the last show event, so a hide always
                // undoes the most recent lift. The navigation bar is hidden again and the dialog
                // becomes cancellable again.
                animatorContent = ValueAnimator.ofFloat(-animationHeight.toFloat(), 0F)
                lastTime = System.currentTimeMillis()
            }
            animatorContent?.addUpdateListener {
                val y = it.animatedValue as Float
                // The animated value is negative, so abs turns it into the positive upward offset;
                // with duration 0 the move is effectively a single jump.
                lp.y = abs(y.toFloat()).toInt()
                dialog?.window?.attributes = lp
            }
            animatorContent?.duration = 0
            animatorContent?.start()
        }

    }

    /**
     * Every login path passes through the agreement-checkbox gate here. code defaults to empty and
     * is used only by the phone action.
     */
    private fun dispatchLogin(action: Int, code: String = "") {
        if (!login_agreement_check.isChecked) {
            toastMsg("请阅读并同意协议")
            hideKeyboardIfShowing()
            return
        }
        when (action) {
            quickLoginAction -> mPresenter.quickLogin()
            phoneLoginAction -> {
                val phone = nickname_input.text.toString()
                mPresenter.phoneNumberLogin(phone.trim(), code)
            }
            passwordLoginAction -> login()
            huaweiLoginAction -> mPresenter.onHuaWeiLogin(activity!!)
            weixinLoginAction -> mPresenter.onWeiXinLogin()
            qqLoginAction -> mPresenter.onQQLogin()
            douyuLoginAction -> mPresenter.onDouYuLogin()
        }
    }

    /**
     * Returns true to consume the back press while the loading view is showing (and records that
     * it happened); otherwise returns false so the back press is handled elsewhere.
     */
    override fun onBackPressed(): Boolean {
        if (mKPHUD.isShowing()) {
            backPressedWhileShowing = true;
            return true;
        }
        return false;
    }

    override fun getPassword(): String? {
        return password_input!!.text.toString()
    }

    /**
     * Empties the password field and gives it focus so the user can type again at once.
     */
    override fun clearPassword() {
        password_input!!.setText("");
        password_input!!.requestFocus();
    }

    /**
     * loginType 0–3 maps to the huawei, qq, weixin and douyu buttons. This numbering differs from
     * the action codes (weixin is 4 there). The 44×18 dp hint is anchored above the chosen button,
     * right-aligned with it, and any other value places nothing.
     */
    override fun locateLastLoginHint(loginType: Int) {
        val anchorView: View? = when (loginType) {
            0 -> {
                btn_login_huawei
            }
            1 -> {
                btn_login_qq
            }
            2 -> {
                btn_login_weixin
            }
            3 -> {
                btn_login_douyu
            }
            else -> {
                null
            }
        }
        if (anchorView != null) {
            val layoutParams = ConstraintLayout.LayoutParams(Util.dp2px(44f).toInt(), Util.dp2px(18f).toInt())
            layoutParams.bottomToTop = anchorView.id
            layoutParams.rightToRight = anchorView.id
            layoutParams.topMargin = DisPlayUtil.dip2px(context, 10f)
            hintView.layoutParams = layoutParams
            // If the hint is already the last child it is removed first, so re-adding it keeps a
            // single copy on top.
            if (layout_content.getChildAt(layout_content.childCount - 1) == hintView) {
                layout_content.removeView(hintView)
            }
            layout_content.addView(hintView)
        }
    }

    /**
     * Returns false so the IME's default handling of the key still runs after the password login
     * is dispatched.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dispatchLogin(passwordLoginAction)
        }
        return false
    }

    /**
     * ADJUST_NOTHING keeps the system from resizing or panning the window, which is why
     * observeSoftKeyboard repositions it manually.
     */
    override fun onStart() {
        super.onStart()
        val win = mWindow
        val winParams = win.attributes
        winParams.dimAmount = 0.5f//阴影
        winParams.gravity = Gravity.BOTTOM//底部显示
        winParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        winParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.setWindowAnimations(R.style.MyBottomDialog)//添加动画
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)//软键盘弹出时窗口不做调整
        win.attributes = winParams
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loginMode was chosen in show() before the view existed, and it decides which panel is
        // visible first.
        if (loginMode == quickLoginMode) {
            cl_number_login.visibility = GONE
            cl_quick_login.visibility = VISIBLE
            tv_quick_number.text = ShanYanIProvider.SY_PHONE_NUMBER

        } else {
            cl_number_login.visibility = VISIBLE
            cl_quick_login.visibility = GONE
            resetLoginInputs()

            // Requests phone info only when the dialog opens on the number panel.
            ShanYanIProvider().getPhoneInfo()
        }
        loginFlag = arguments?.getInt("intent_flag", 0) ?: 0
        val loginTitle = arguments?.getString("login_title")
        if (!loginTitle.isNullOrEmpty()) {
            login_logo.text = loginTitle
        }
        // The presenter is created only here, after the views exist, with the flag read just
        // above.
        mPresenter = LoginPresenter(this, loginFlag)
        mPresenter.onCreate()
        // The huawei button is visible only when HmsUtils.showHmsPay() returns true.
        if (HmsUtils.showHmsPay()) {
            btn_login_huawei.visibility = VISIBLE
            btn_login_huawei.setOnClickListener(this)
        } else {
            btn_login_huawei.visibility = GONE
        }
        btn_login_weixin.setOnClickListener(this)
        btn_login_qq.setOnClickListener(this)
        btn_login_huawei.setOnClickListener(this)
        btn_login_douyu.setOnClickListener(this)
        btn_change_login_type.setOnClickListener(this)

        btn_change_number_login.setOnClickListener(this)
        btn_change_quick_login.setOnClickListener(this)
        login_btn.setOnClickListener(this)
        iv_clean_username.setOnClickListener(this)
        iv_clean_password.setOnClickListener(this)
        forget_password.setOnClickListener(this)
        btn_quick_login.setOnClickListener(this)
        view_agreement.setOnClickListener(this)
        password_input.setOnEditorActionListener(::onEditorAction)
        nickname_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // In SMS mode, exactly 11 characters with no countdown running enables the code
                // button and the code field; any other length disables them if they are enabled.
                // While a countdown runs, 11 characters does not enable the button; the
                // countdown's final tick does that instead.
                if (loginMode == smsLoginMode && s != null && s.length == 11 && (countDownDisposable == null || countDownDisposable!!.isDisposed)){
                    forget_password!!.setTextColor(ContextCompat.getColor(SoraApplication.getInstance(), R.color.color_fe6432))
                    forget_password.setEnabled(true)
                    password_input.setEnabled(true)
                }else if (loginMode == smsLoginMode){
                    if (forget_password.isEnabled){
                        forget_password.setEnabled(false)
                        forget_password!!.setTextColor(ContextCompat.getColor(SoraApplication.getInstance(), R.color.color_fe6432_70))
                        password_input.setEnabled(false)
                    }
                }
                // In password mode every edit re-evaluates whether both fields are filled.
                if (loginMode == passwordLoginMode) {
                    updateLoginButtonState()
                }
                if (s == null || s.isEmpty()) {
                    iv_clean_username!!.visibility = GONE
                } else {
                    iv_clean_username!!.visibility = VISIBLE
                }

            }

        })
        password_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    iv_clean_password!!.visibility = GONE
                } else {
                    iv_clean_password!!.visibility = VISIBLE
                }
                if (loginMode == passwordLoginMode) {
                    updateLoginButtonState()
                }
                // Reaching exactly 6 characters in SMS mode starts the phone login automatically
                // with the typed code, subject to the agreement check in dispatchLogin.
                if ( loginMode == smsLoginMode && s != null && s.length == 6){
                    dispatchLogin(phoneLoginAction, s.toString())
                }

            }

        })
        (activity as SoraActivity).addonBackPressedListener(this)
        (activity as SoraActivity).setOnActivityResultListener { requestCode, resultCode, data ->
            mPresenter.onActivityResult(requestCode, resultCode, data)
            false
        }
        // Tapping the dialog background closes the keyboard if it is open; the click is then
        // tracked.
        mRootView.setOnClickListener {
            if (keyboardVisible) {
                SoftKeyboardUtil.hideSoftKeyboardForWindow(activity)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Records an analytics event tagged with the optional "entryName" argument.
        val entryName = arguments?.getString("entryName")
        SensorsManager.SensorsHelper().put("entranceSource", entryName).track("app_Login_event");


    }

    /**
     * Stopping the countdown keeps its subscriber from touching views after destruction; the
     * dismiss listener is called last.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownDisposable != null && countDownDisposable?.isDisposed == false) {
            countDownDisposable?.dispose()
        }
        dismissListener?.invoke()
    }

    /**
     * Every branch falls through to the single tracking call at the end, and the one early return
     * tracks the click before leaving, so each click is tracked exactly once.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_change_number_login -> {
                switchLoginMode(smsLoginMode)
            }
            // Toggles between SMS and password; from quick mode this button leads to SMS.
            R.id.btn_change_login_type ->{
                if (loginMode == smsLoginMode){
                    switchLoginMode(passwordLoginMode)
                }else{
                    switchLoginMode(smsLoginMode)
                }
            }
            // Quick login can be chosen only when the provider has produced a phone number.
            R.id.btn_change_quick_login -> {
                if (ShanYanIProvider.SY_PHONE_NUMBER.isNullOrEmpty()){
                    ToastUtils.getInstance().toast("一键登录失败，无法获取手机号信息")
                }else{
                    switchLoginMode(quickLoginMode)
                }
            }
            R.id.btn_login_weixin -> {
                dispatchLogin(weixinLoginAction)
            }
            R.id.btn_login_qq -> {
                dispatchLogin(qqLoginAction)
            }
            R.id.btn_login_huawei -> {
                dispatchLogin(huaweiLoginAction)
            }
            R.id.btn_login_douyu -> {
                dispatchLogin(douyuLoginAction)
            }
            R.id.login_btn -> { // type password
                dispatchLogin(passwordLoginAction)
            }
            // In password mode this button is "forgot password". In other modes it requests an SMS
            // code, and only after the agreement box is checked.
            R.id.forget_password -> { // type sms
                if (loginMode == passwordLoginMode) {
                    mPresenter.findPassword()
                } else { // sms
                    if (!login_agreement_check.isChecked) {
                        toastMsg("请阅读并同意协议")
                        hideKeyboardIfShowing()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // The lambda disables the button and starts a 60-step countdown, replacing any
                    // earlier one. Nonzero ticks show "(n)重新获取". At 0 the label resets, and the
                    // button is re-enabled only if the field still holds 11 characters. Ticks that
                    // arrive after leaving SMS mode are ignored.
                    mPresenter.getVerifyCode(nickname_input.text.toString().trim()){
                        if (loginMode == smsLoginMode) {
                            forget_password.isEnabled = false
                        }
                        countDownDisposable?.dispose()
                        countDownDisposable = RxUtil.countDown(60)
                            .subscribe(Consumer {
                                if (loginMode != smsLoginMode) {
                                    return@Consumer
                                }
                                if (it != 0L){
                                    forget_password.text = "("+it+")重新获取"
                                }else{
                                    if ((nickname_input.text.length == 11)){
                                        forget_password.isEnabled = true
                                    }

                                    forget_password.text = "获取验证码"
                                }
                            })


                    }
                }
            }
            // Lets a larger tap area toggle the checkbox.
            R.id.view_agreement -> {
                login_agreement_check.isChecked = !login_agreement_check.isChecked
            }

            R.id.iv_clean_username -> {
                nickname_input.text.clear()
                iv_clean_username?.visibility = GONE
            }

            R.id.iv_clean_password -> {
                password_input.text.clear()
                iv_clean_password?.visibility = GONE
            }

            R.id.forget_password -> {
                if (loginMode != smsLoginMode) {
                    mPresenter.findPassword()
                }
            }

            R.id.btn_quick_login -> { // quick
                dispatchLogin(quickLoginAction)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /**
     * The mode is chosen before super.show so that onViewCreated sees it: quick mode when the
     * provider already has a number, SMS otherwise.
     */
    override fun show(manager: FragmentManager, tag: String?) {

        PlayerActivityControl.post("PLAYER_CONTROL_3")


        loginMode = if (ShanYanIProvider.SY_PHONE_NUMBER.isNullOrEmpty()){
            smsLoginMode
        }else{
            quickLoginMode
        }
        super.show(manager, tag)
    }

    /**
     * Removes the keyboard observer while the view still exists, before the base class tears it
     * down.
     */
    override fun onDestroyView() {
        SoftKeyboardUtil.removeSoftKeyboardObserver(mActivity, softKeyboardObserver)
        super.onDestroyView()
    }

    /**
     * getTAG exposes the constant dialogLayoutName string to callers.
     */
    companion object {
        
        private const val dialogLayoutName = "dialog_quick_login"

        fun getTAG(): String {
            return dialogLayoutName
        }

    }


}
