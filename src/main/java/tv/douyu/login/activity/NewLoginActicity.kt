/*
 * Runs the login screen as the LoginViewModel side of a LoginPresenter. After onCreate sets the
 * layout, onPostCreate reads the intent extras and builds the presenter. It then wires the QQ,
 * WeChat, Douyu and optional Huawei buttons, the password keyboard action, the login and close
 * buttons, and may start a third-party login straight away. Account and password login is checked
 * locally before the presenter receives it. The overridden view methods (initView,
 * locateLastLoginHint, clearPassword, toastMsg, getPassword, onLoginFinished) let the presenter
 * reach into this screen and read from it.
 */
package tv.douyu.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.user.R
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.IntentUtil
import com.tencent.tv.qie.util.StringUtil
import com.umeng.analytics.MobclickAgent

import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.login.activity.BaseLoginPresenter
import tv.douyu.login.LoginPresenter
import tv.douyu.login.LoginViewModel
import tv.douyu.login.bean.UserBean
import tv.douyu.misc.util.CommonUtils
import tv.douyu.misc.util.HmsUtils
import tv.douyu.view.activity.PrivacyAgreementWebActivity
import tv.douyu.view.activity.ServiceAgreementWebActivity
import tv.douyu.view.view.HtmlTextView

@Route(path = "/user/new_login")
class NewLoginActicity : BaseBackActivity(), LoginViewModel {
    /**
     * Inflated once on first use and reused. restHintPosition only changes its layout params and
     * re-attaches this same instance.
     */
    private val hintView by lazy { View.inflate(this,
            R.layout.view_latest_login_hint, null)  }
    /**
     * Set to true only by autoLogin. While it is true, the status listener finishes the activity
     * on cancel, error or a missing SDK.
     */
    private var fromUserCenterFragment = false
    /**
     * Assigned in onPostCreate. Any callback that uses it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All view lookups and wiring happen later in onPostCreate, which runs after this content
        // view exists.
        setContentView(R.layout.layout_login)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Data from App
        val mFromActivityName: String = intent.getStringExtra("mFromActivityName") ?: ""
        // Defaults to 0 when the extra is absent and is passed unchanged to the presenter
        // constructor.
        val mIntentFlag = intent.getIntExtra("intent_flag", 0)
        val isThirdLogin = intent.getBooleanExtra("is_third_login", false)
        val thirdLoginType = intent.getStringExtra("is_third_type")

        //初始化p层
        mPresenter = LoginPresenter(this, mIntentFlag)
        // The presenter's own setup runs before any listener is attached and before autoLogin can
        // call into it.
        mPresenter.onCreate()

        //显示或隐藏华为登录
        if (HmsUtils.showHmsPay()) {
            findViewById<ImageView>(R.id.huawei_login).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.huawei_login).setOnClickListener{mPresenter.onHuaWeiLogin(this)}
        }else {
            findViewById<ImageView>(R.id.huawei_login).visibility = View.GONE
        }

        //qq
        findViewById<ImageView>(R.id.qq_login).setOnClickListener { mPresenter.onQQLogin() }
        //微信
        findViewById<ImageView>(R.id.weixin_login).setOnClickListener { mPresenter.onWeiXinLogin() }
        //斗鱼
        findViewById<ImageView>(R.id.douyu_login).setOnClickListener { mPresenter.onDouYuLogin() }

        //密码输入框键盘点击
        findViewById<EditText>(R.id.password_input).setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // The keyboard Go action takes the same validated path as the login button.
                // Returning false does not consume the action.
                login()
            }
            false
        }

        //登录
        findViewById<TextView>(R.id.login_btn).setOnClickListener { login() }

        //关闭
        findViewById<ImageView>(R.id.login_close).setOnClickListener {
            // The keyboard is hidden before finishing so it does not stay on screen over the
            // previous activity.
            SoftKeyboardUtil.hideSoftKeyboard(this)
            finish()
        }

        //忘记密码
        findViewById<TextView>(R.id.forget_password).setOnClickListener { mPresenter.findPassword() }

        initStatusBar()

        // auto login with third
        autoLogin(isThirdLogin, thirdLoginType)

        // Whatever triggers this presenter callback, the result is that this screen closes through
        // onLoginFinished.
        mPresenter.onKPHUDKeyDown {
            onLoginFinished()
        }
    }

    /**
     * Acts only when is_third_login is true and the type string has data. It registers the status
     * listener first, so a cancel or error finishes the screen, and hides the first child of the
     * content root so the form is not shown. Matching is null-safe through TextUtils.equals. A
     * type other than huawei, weixin, qq or douyu starts no login but still leaves the content
     * hidden.
     */
    private fun autoLogin(isThirdLogin: Boolean, thirdLoginType: String?) {
        if (isThirdLogin && StringUtil.hasData(thirdLoginType)) {
            setLoginStatusListener()
            fromUserCenterFragment = true
            (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.visibility = View.GONE
            if (TextUtils.equals(thirdLoginType, "huawei")) {
                mPresenter.onHuaWeiLogin(this)
            } else if (TextUtils.equals(thirdLoginType, "weixin")) {
                mPresenter.onWeiXinLogin()
            } else if (TextUtils.equals(thirdLoginType, "qq")) {
                mPresenter.onQQLogin()
            } else if (TextUtils.equals(thirdLoginType, "douyu")) {
                mPresenter.onDouYuLogin()
            }
        }
    }

    private fun initStatusBar() {
        super.initSystemBarTintManager()
        findViewById<View>(R.id.view_status).run {
            // The cast assumes view_status sits in a ConstraintLayout. Its height is set to the
            // real status bar height so the layout starts below it.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.height = ImmersionBar.getStatusBarHeight(this@NewLoginActicity)
            layoutParams = params
            visibility = View.VISIBLE
        }
    }

    /**
     * Returning false tells the base activity not to show its toolbar.
     */
    override fun getToolbarShow(): Boolean {
        return false
    }

    /**
     * Checks run in order and stop at the first failure with a warning toast: network, empty
     * account, account under 2 chars, empty password, password under 5 chars. Example: account "a"
     * gives account_short; account "ab" with password "1234" gives password_short; "ab" with
     * "12345" is sent to the presenter.
     */
    fun login() {
        if (!(activity.application as SoraApplication).isNetworkAvailable) {
            ToastUtils.getInstance().warning(R.string.network_is_not_connect, 0, true)
                    .show()
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.nickname_input).text)) {
            ToastUtils.getInstance().warning(R.string.account_empty, 0, true).show()
            return
        }
        if (findViewById<EditText>(R.id.nickname_input).text.toString().length < 2) {
            ToastUtils.getInstance().warning(R.string.account_short, 0, true).show()
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.password_input).text)) {
            ToastUtils.getInstance().warning(R.string.password_empty, 0, true).show()
            return
        }
        if (findViewById<EditText>(R.id.password_input).text.toString().length < 5) {
            ToastUtils.getInstance().warning(R.string.password_short, 0, true).show()
            return
        }

        // Text is passed untrimmed, together with a fixed label string and the value 4.
        mPresenter.login(findViewById<EditText>(R.id.nickname_input).text.toString(),
                findViewById<EditText>(R.id.password_input).text.toString(), "旧版登录", 4)
    }

    /**
     * These three overrides hand the presenter this activity and its lifecycle.
     */
    override fun getActivity(): Activity {
        return this
    }

    override fun getLoginActivity(): FragmentActivity = this

    override fun getLoginLifecycle(): Lifecycle = lifecycle

    /**
     * Attaches watchers to both inputs and hooks each clear icon to empty its own field. Emptying
     * a field fires the watcher, which hides the icon and restyles the button.
     */
    override fun initView() {
        //初始化nickname_input和password_input
        findViewById<EditText>(R.id.nickname_input).also {
            bindEditText(it)
        }

        findViewById<EditText>(R.id.password_input).also {
            bindEditText(it)
        }

        //点击"X"清除文字
        findViewById<ImageView>(R.id.iv_clean_username).setOnClickListener { findViewById<EditText>(R.id.nickname_input).setText("") }
        findViewById<ImageView>(R.id.iv_clean_password).setOnClickListener { findViewById<EditText>(R.id.password_input).setText("") }
        setupAgreementText()
    }

    private fun setupAgreementText() {
        // The HTML links use the placeholder hrefs url1 and url2, which the click handler below
        // maps to the privacy and service agreement screens.
        findViewById<HtmlTextView>(R.id.html_user_login).setForegroundColorSpan(R.color.transparent, R.color.B3B6B9)
        findViewById<HtmlTextView>(R.id.html_user_login).setHtml(findViewById<HtmlTextView>(R.id.html_user_login) as TextView, "登录即代表同意 <a href=url1>隐私政策</a> 和 <a href=url2>软件许可及服务协议</a>",
                android.R.color.transparent)
        findViewById<HtmlTextView>(R.id.html_user_login).setOnLinkClickable(object : HtmlTextView.OnLinkClickable {
            override fun onClick(url: String) {
                if (TextUtils.equals("url1", url)) {
                    openPrivacyAgreement()
                } else if (TextUtils.equals("url2", url)) {
                    openServiceAgreement()
                }
            }
        })
    }

    private fun openServiceAgreement() {
        // The fast-double-click guard stops a second agreement screen opening on a quick repeat
        // tap.
        if (!CommonUtils.isFastDoubleClick()) {
            IntentUtil.startActivity(this, ServiceAgreementWebActivity::class.java)
        }
    }

    private fun openPrivacyAgreement() {
        // The analytics event is sent before the double-click check, so it is logged even when the
        // screen is not opened.
        MobclickAgent.onEvent(this, "setting_click_privacy")
        if (!CommonUtils.isFastDoubleClick()) {
            val bundle = Bundle()
            bundle.putString("title", "隐私政策")
            IntentUtil.startActivity(this, PrivacyAgreementWebActivity::class.java, bundle)
        }
    }

    /**
     * On every text change this restyles the login button and shows the field's clear icon only
     * while the text is non-empty. On focus changes it shows the icon only for a focused,
     * non-empty field and hides it on blur.
     */
    private fun bindEditText(b: EditText) {
        b.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateLoginButton()
                if (s.isNotEmpty()) {
                    setCleanIconVisibility(b, View.VISIBLE)
                } else {
                    setCleanIconVisibility(b, View.GONE)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        b.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (v == findViewById<EditText>(R.id.nickname_input)) {
                    setCleanIconVisibility(v, if (findViewById<EditText>(R.id.nickname_input).text.toString().isNotEmpty())
                                                View.VISIBLE else
                                                    View.GONE)
                }
                if (v == findViewById<EditText>(R.id.password_input)) {
                    setCleanIconVisibility(v, if (findViewById<EditText>(R.id.password_input).text.toString().isNotEmpty())
                                                View.VISIBLE else
                                                    View.GONE)
                }
            } else {
                setCleanIconVisibility(v, View.GONE)
            }
        })
    }

    /**
     * Maps a field to its own clear icon by identity. A view that is neither input is ignored.
     */
    private fun setCleanIconVisibility(view: View, visibility: Int) {
        if (findViewById<EditText>(R.id.nickname_input) == view) {
            findViewById<ImageView>(R.id.iv_clean_username).visibility =
                    visibility
        }
        if (findViewById<EditText>(R.id.password_input) == view) {
            findViewById<ImageView>(R.id.iv_clean_password).visibility =
                    visibility
        }
    }

    /**
     * The highlight is purely visual: both fields only need data to light the button, while
     * login() still applies the length rules. Example: "a" and "1" highlight the button, but login
     * still rejects them.
     */
    private fun updateLoginButton() {
        val usernameStr = findViewById<EditText>(R.id.nickname_input)?.text
        val passwordStr = findViewById<EditText>(R.id.password_input)?.text
        if (StringUtil.hasData(usernameStr.toString()) && StringUtil.hasData(passwordStr.toString())) {
            findViewById<TextView>(R.id.login_btn)?.setBackgroundResource(R.drawable.login_btn_press_bg)
            findViewById<TextView>(R.id.login_btn).setTextColor(resources.getColor(R.color.black))
        } else {
            findViewById<TextView>(R.id.login_btn)?.setBackgroundResource(R.drawable.login_btn_bg)
            findViewById<TextView>(R.id.login_btn).setTextColor(resources.getColor(R.color.color_text_gray_19))
        }
    }

    /**
     * Tag 0 is Huawei, 1 QQ, 2 WeChat and 3 Douyu. Any other tag leaves the hint where it is.
     */
    override fun locateLastLoginHint(tag: Int) {
        //hint
        when (tag) {
            1 -> {
                val qq = findViewById<ImageView>(R.id.qq_login)
                restHintPosition(qq)
            }
            2 -> {
                val weixin = findViewById<ImageView>(R.id.weixin_login)
                restHintPosition(weixin)
            }
            3 -> {
                val douyu = findViewById<ImageView>(R.id.douyu_login)
                restHintPosition(douyu)
            }
            0 -> {
                val hm = findViewById<ImageView>(R.id.huawei_login)
                restHintPosition(hm)
            }
        }
    }

    /**
     * Places the 45x19 dp hint just above the given icon, right-aligned to it. A null icon does
     * nothing.
     */
    private fun restHintPosition(iv: ImageView?) {
        iv?.let {
            val layoutParams = ConstraintLayout.LayoutParams(DisPlayUtil.dip2px(this, 45f), DisPlayUtil.dip2px(this, 19f))
            layoutParams.bottomToTop = it.id
            layoutParams.rightToRight = iv.id
            layoutParams.topMargin = DisPlayUtil.dip2px(this, 10f)
            hintView.layoutParams = layoutParams
            // The hint is detached only when it is currently the last child of login_parent, then
            // added back at the end with the new params.
            if (findViewById<ConstraintLayout>(R.id.login_parent).getChildAt(findViewById<ConstraintLayout>(R.id.login_parent).childCount - 1) == hintView) {
                findViewById<ConstraintLayout>(R.id.login_parent).removeView(hintView)
            }
            findViewById<ConstraintLayout>(R.id.login_parent).addView(hintView)
        }
    }

    /**
     * Clearing also fires the password watcher, which hides the clear icon. Focus then moves to
     * the password field for re-entry.
     */
    override fun clearPassword() {
        findViewById<EditText>(R.id.password_input).setText("")
        findViewById<EditText>(R.id.password_input).requestFocus()
    }

    override fun toastMsg(msg: String?) {
        ToastUtils.getInstance().warning(msg, 0, true).show()
    }

    override fun getPassword(): String? {
        return findViewById<EditText>(R.id.password_input).text.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter receives every result first, whatever its code. The codes below are
        // handled here only when the result is RESULT_OK.
        mPresenter.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                257 -> toastMsg(resources.getString(R.string.register_success))

                256 -> toastMsg(resources.getString(R.string.password_find_ok))

                274 -> {
                    //使用返回的账号登录
                    val userBean = data?.getSerializableExtra("userBean") as UserBean
                    mPresenter.login(userBean.nickname, userBean.pwd, "旧版登录", 4)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops, not only on close.
        SoftKeyboardUtil.hideSoftKeyboard(this)
    }

    /**
     * 设置登陆状态监听
     */
    private fun setLoginStatusListener() {
        // Start, complete and success are ignored here. Cancel, no-SDK and error close the screen
        // only on the auto third-party path, where the form was hidden and there is nothing else
        // to show.
        mPresenter.setLoginStatusInterface(object : BaseLoginPresenter.LoginStatusInterface {
            override fun onStart() {}

            override fun onComplete() {}

            override fun onSuccess() {}

            override fun onCancel() {
                if (fromUserCenterFragment) {
                    finish()
                }
            }

            override fun onNoInstallSdk() {
                if (fromUserCenterFragment) {
                    finish()
                }
            }

            override fun onError() {
                if (fromUserCenterFragment) {
                    finish()
                }
            }
        })
    }

    /**
     * Called by the presenter when login finishes, and through the onKPHUDKeyDown callback set in
     * onPostCreate.
     */
    override fun onLoginFinished() {
        finish()
    }
}
