/*
 * Collects the part of a QQ mailbox address before "@qq.com" and asks the server to send a
 * verification email to it. The send button is enabled only while the field holds text. Tapping it
 * appends the domain, checks the address format and the network, and sends the request. On success
 * it shows a toast, returns RESULT_OK to the caller and closes; on failure it toasts the server's
 * message and stays open for a retry.
 */
package tv.douyu.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.UMengUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.misc.util.ValidateUtils;

public class EmailBindActivity extends BaseBackActivity {

    private EditText emailEditText;
    private Button validateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_bind);
        initViews();
    }

    private void initViews() {

        // 初始化布局
        setUpViews();

    }

    private void setUpViews() {
        emailEditText = (EditText) findViewById(R.id.email_txt);
        validateButton = (Button) findViewById(R.id.validate_email_btn);
        // The field starts empty and the text watcher only fires on edits, so the button's initial
        // state is set here.
        validateButton.setEnabled(false);

        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyEmail();
            }
        });

        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is tested, so input of only spaces enables the button;
                // sendVerifyEmail then trims it and the format check rejects it.
                if (TextUtils.isEmpty(emailEditText.getText().toString())) {
                    validateButton.setEnabled(false);

                } else {
                    validateButton.setEnabled(true);
                }
            }
        });
    }

    private void sendVerifyEmail() {
        //统计发送邮箱验证次数
        MobclickAgent.onEvent(getContext(), "6_usercenter_function_save", "2");
        String emailStr = emailEditText.getText().toString().trim() + "@qq.com";

        // The format is checked before the network, so a bad address shows email_error even when
        // offline.
        if (ValidateUtils.isEmail(emailStr)) {
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                ToastUtils.getInstance().toast(getString(R.string.network_disconnect_feedback));
            } else {
                APIHelper.getSingleton().validateEmail(this, emailStr, createValidateCallback());
            }
        } else {
            ToastUtils.getInstance().toast(getString(R.string.email_error));
        }
    }

    private DefaultStringCallback createValidateCallback() {
        return new DefaultStringCallback() {

            @Override
            public void onSuccess(String cmd) {
                super.onSuccess(cmd);
                ToastUtils.getInstance().toast(getResources().getString(R.string.send_coding));
                // The activity closes only on success, so after a failure the user can edit the
                // address and tap again.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.getInstance().toast(msg);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed in onPause so the analytics page session opens and closes
        // in pairs.
        UMengUtils.onResumeAndPage(EmailBindActivity.this, "邮箱绑定");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtils.onPauseAndPage(EmailBindActivity.this, "邮箱绑定");
    }
}
