/*
 * Lets the user enter a QQ number and sends it to the server for validation. A button click checks
 * for an empty entry and for network availability, then shows a non-cancelable progress dialog and
 * sends the request. The callback dismisses the dialog. On success it stores the number in the
 * user info, returns RESULT_OK and closes; on failure it toasts the server's message. Back presses
 * and page resume and pause are reported to analytics.
 */
package tv.douyu.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.UMengUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.user.manager.UserInfoManger;

public class QQBindActivity extends BaseBackActivity {

    private EditText qqEditText;
    private Button validateButton;
    /**
     * Shared between submitQQ, which shows it, and both callback branches, which dismiss it; it is
     * created once in onCreate, before any click can happen.
     */
    SweetAlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_bind);
        initDialog();
        initViews();
    }

    private void initDialog() {
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        // The user cannot dismiss it while the request is pending; only the callback closes it.
        progressDialog.setCancelable(false);
    }

    private void initViews() {
        initViewListeners();
    }

    private void initViewListeners() {
        qqEditText = (EditText) findViewById(R.id.qq_txt);
        validateButton = (Button) findViewById(R.id.validate_qq_btn);
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQQ();
            }
        });
    }

    private void submitQQ() {
        // Trimmed so input of only spaces counts as empty; the same trimmed text is stored on
        // success.
        String qq = qqEditText.getText().toString().trim();
        if (TextUtils.isEmpty(qq)) {
            ToastUtils.getInstance().toast(getString(R.string.not_qq_num));
            return;
        }

        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(getString(R.string.network_disconnect_feedback));
            return;
        }

        progressDialog.setTitleText(getResources().getString(R.string.binding));
        progressDialog.show();
        APIHelper.getSingleton().validateQQ(this, qq, createValidateCallback());
    }

    private DefaultStringCallback createValidateCallback() {
        return new DefaultStringCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                progressDialog.dismiss();
                ToastUtils.getInstance().toast(getResources().getString(R.string.save_ok));
                // Caches the number locally under the key qq only after the server has accepted
                // it.
                UserInfoManger.getInstance().setUserInfoElemS("qq", qqEditText.getText().toString().trim());
                // RESULT_OK tells the calling screen that the binding succeeded, before finish
                // closes this one.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                progressDialog.dismiss();
                ToastUtils.getInstance().toast(errorMessage);
            }
        };
    }

    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(this, "bind_qq_goback_usercenter");
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtils.onResumeAndPage(this, "QQ绑定");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtils.onPauseAndPage(this, "QQ绑定");
    }

}
