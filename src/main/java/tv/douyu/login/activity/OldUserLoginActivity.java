/*
 * Old-style account login screen: it validates the typed user name and password, then hands them
 * to a LoginPresenter, which calls back through the LoginViewModel methods at the bottom to clear
 * the password, show messages or finish. Registration and password recovery open web pages for a
 * result, and onActivityResult turns their outcomes into toasts or, for the login request code,
 * into a login with credentials returned by the other screen. The agreement text holds two
 * placeholder links that a click listener routes to the privacy or service agreement screens.
 * Views must be bound and initViews run before any login, since the presenter and input fields are
 * created there.
 */
package tv.douyu.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.user.R;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.IntentUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.LoginPresenter;
import tv.douyu.login.LoginViewModel;
import tv.douyu.login.bean.UserBean;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.view.activity.PrivacyAgreementWebActivity;
import tv.douyu.view.activity.ServiceAgreementWebActivity;
import tv.douyu.view.view.HtmlTextView;

/**
 * 用户登录
 */
public class OldUserLoginActivity extends BaseBackActivity implements LoginViewModel{
    /**
     * Request codes that onActivityResult matches to decide which flow returned.
     */
    private static final int REQUEST_CODE_REGISTER = 0x101;
    private static final int REQUEST_CODE_FIND_PASSWORD = 0x100;
    private static final int REQUEST_CODE_LOGIN = 0x112;
    @BindView(R.id.tv_user_login_html)
    HtmlTextView mHtmlUserLogin;
    @BindView(R.id.iv_old_user_close)
    ImageView mIvClose;

    private static final int REQUEST_CODE_ALT_1 = 0x205;
    private static final int REQUEST_CODE_ALT_2 = 0x111;
    /**
     * Read from the "intent_flag" extra, defaulting to 0, and passed to the LoginPresenter.
     */
    private int intentFlag;
    private EditText userNameInput;
    private EditText passwordInput;
    private ToastUtils toastUtils;
    /**
     * Holds a class name; never null after onCreate, which replaces a missing extra with an empty
     * string.
     */
    private String fromActivityName;// 用于跳转回去
    private LoginPresenter loginPresenter;
    private Timer timer;
    private int pendingFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_login);
        // Binding must happen before initViews, which uses the bound close button and agreement
        // text view.
        ButterKnife.bind(this);
        toastUtils = ToastUtils.getInstance();
        fromActivityName = getIntent().getStringExtra("fromActivityName");
        fromActivityName = fromActivityName == null ? "" : fromActivityName;
        intentFlag = getIntent().getIntExtra("intent_flag", 0);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "Login_open");
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    public void registerUser(View view) {
        // The web flag 1 marks registration here, while findPassword passes 2; this argument
        // shadows the intentFlag field.
        openWebWithResult(QieNetClient.getIns().getRegisterUrl(), getResources().getString(R.string.user_regist), REQUEST_CODE_REGISTER, 1);
    }

    public void findPassword(View view) {
        findPassword();
    }

    private void findPassword() {
        MobclickAgent.onEvent(this, "login_page_old_password_forget");
        openWebWithResult(QieNetClient.getIns().findPassword(), getResources().getString(R.string.password_find), REQUEST_CODE_FIND_PASSWORD, 2);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (null != this.getActivity().getCurrentFocus()) {
            imm.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void openWebWithResult(String url, String title, int requestCode, int intentFlag) {
        ARouterNavigationManager.Companion.getInstance().gotoWebWithResult(url, title, intentFlag, this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_REGISTER) {
                toastUtils.toast(getResources().getString(R.string.register_success));
            } else if (requestCode == REQUEST_CODE_FIND_PASSWORD) {
                toastUtils.toast(getResources().getString(R.string.password_find_ok));
            } else if (requestCode == REQUEST_CODE_LOGIN) {
                // The returned UserBean supplies nickname and pwd, which skip the field validation
                // in login(View) and go straight to the presenter.
                UserBean userBean = (UserBean) data.getSerializableExtra("userBean");
                LogUtil.d("tag", "password received");
                login(userBean.getNickname(), userBean.getPwd());
            }
        }
    }

    protected void initViews() {
        userNameInput = (EditText) findViewById(R.id.user_txt);
        userNameInput.setCompoundDrawablePadding(20);
        passwordInput = (EditText) findViewById(R.id.password_txt);
        passwordInput.setCompoundDrawablePadding(20);
        // Pressing the keyboard's Go action runs the same validated login as the button, passing
        // null as the view.
        passwordInput.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_GO) {
                login(null);
                handled = true;
            }
            return handled;
        });
        mIvClose.setOnClickListener(v -> {
            closeActivity(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Created after the input fields exist, because the presenter reads and clears the
        // password through this activity.
        loginPresenter = new LoginPresenter(this, intentFlag);
        initAgreementText();
    }

    final void closeActivity(View view) {
        finish();
    }

    private void initAgreementText() {
        mHtmlUserLogin.setForegroundColorSpan(R.color.transparent, R.color.B3B6B9);
        // The hrefs url1 and url2 are keys, not addresses; the link listener below compares
        // against them to choose which screen opens.
        mHtmlUserLogin.setHtml(mHtmlUserLogin, "登录即代表同意 <a href=url1>隐私政策</a> 和 <a href=url2>软件许可及服务协议</a>", android.R.color.transparent);
        mHtmlUserLogin.setOnLinkClickable(url -> {
            if (TextUtils.equals("url1", url)) {
                openPrivacyPolicy();
            } else if (TextUtils.equals("url2", url)) {
                openServiceAgreement();
            }
        });
    }

    private void openServiceAgreement() {
        // The fast double-click guard stops repeated taps from opening several copies of the
        // agreement screen.
        if (!CommonUtils.isFastDoubleClick()) {
            IntentUtil.Companion.startActivity(this, ServiceAgreementWebActivity.class);
        }
    }

    private void openPrivacyPolicy() {
        MobclickAgent.onEvent(this, "setting_click_privacy");
        if (!CommonUtils.isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            IntentUtil.Companion.startActivity(this, PrivacyAgreementWebActivity.class, bundle);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Checks run in order and only the first failure is toasted: network, empty account, account
     * under 2 characters, empty password, password under 5 characters; e.g. account "a" shows
     * account_short even when the password is empty.
     */
    public void login(View view) {
        if (!((SoraApplication) getActivity().getApplication()).isNetworkAvailable()) {
            toastUtils.toast(getResources().getString(R.string.network_is_not_connect));
        } else if (TextUtils.isEmpty(userNameInput.getText())) {
            toastUtils.toast(getResources().getString(R.string.account_empty));
        } else if (userNameInput.getText().toString().length() < 2) {
            toastUtils.toast(getResources().getString(R.string.account_short));
        } else if (TextUtils.isEmpty(passwordInput.getText())) {
            toastUtils.toast(getResources().getString(R.string.password_empty));
        } else if (passwordInput.getText().toString().length() < 5) {
            toastUtils.toast(getResources().getString(R.string.password_short));
        } else {
            login(userNameInput.getText().toString(), passwordInput.getText().toString());
        }
    }

    private void login(String userName, String password) {
        // Adds a fixed label and the value 4 to every login request made from this screen.
        loginPresenter.login(userName, password, "旧版登录", 4);
    }

    private void gotoPreviousActivity() {
        if (!TextUtils.isEmpty(fromActivityName)) {
            try {
                // Any named class other than PlayerActivity is relaunched by reflection; an
                // unknown class name is only logged, and the screen finishes in every case.
                if (!"PlayerActivity".equals(fromActivityName)) {
                    Class toActivityClass = Class.forName(fromActivityName);
                    Intent intent = new Intent(this, toActivityClass);
                    this.startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void locateLastLoginHint(int i) {

    }


    @Override
    public void clearPassword() {
        // Called by the presenter; focusing the emptied field lets the user retype at once.
        passwordInput.setText("");
        passwordInput.requestFocus();
    }

    @Nullable
    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public void toastMsg(@Nullable String msg) {
        toastUtils.toast(msg);
    }

    @Override
    public void onLoginFinished() {
        // The broadcast event lets other login screens close along with this one.
        QieBaseEventBus.post("event_close_login",null);
        finish();
    }

    @NotNull
    @Override
    public FragmentActivity getLoginActivity() {
        return this;
    }

    @NotNull
    @Override
    public Lifecycle getLoginLifecycle() {
        return getLifecycle();
    }

    @NotNull
    @Override
    public Activity getActivity() {
        return this;
    }



}
