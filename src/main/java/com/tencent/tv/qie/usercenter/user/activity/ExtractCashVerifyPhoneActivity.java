/*
 * Verifies the user's phone number and then binds a WeChat account through Umeng's OAuth before
 * returning RESULT_OK. The phone and country-code fields are checked before a request is sent to
 * the SMS endpoint. A successful SMS send starts a once-per-second executor task that posts
 * messages to ExtractCashHandler, which runs startTimer to count the resend button down. A
 * successful captcha check starts WeChat authorization, and mUMAuthListener passes the openid and
 * token to bindWechat. The country list is loaded once in initData, and a picked entry arrives
 * through EventBus in onEventMainThread.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.Dlog;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.widget.Button;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.ConfigUtils;
import tv.douyu.misc.util.ValidateUtils;
import tv.douyu.model.bean.PhoneCountryBean;
import tv.douyu.view.dialog.CountrySelectDialog;

public class ExtractCashVerifyPhoneActivity extends SoraActivity {


    TextView mTvCountryCode;
    EditText mEtPhone;
    EditText mEtVercode;
    TextView mTvGetCode;
    TextView mTvCountryName;
    LinearLayout mLlCountry;
    EditText mEtVerificationCode;
    Button mTvConfirmBind;
    LinearLayout mContentLayout;

    /**
     * Replaced on every runTimer call, so each countdown posts to its own handler.
     */
    private ExtractCashHandler extractCashHandler;
    /**
     * Runs the one-second tick task; it is shut down when the countdown reaches zero, on restart
     * and in onDestroy.
     */
    private ScheduledExecutorService mService;
    private UMShareAPI mShareApi;
    private UMAuthListener mUMAuthListener;
    private List<PhoneCountryBean> mCountryBeanList;
    /**
     * Seconds left before the code can be requested again; the tick decrements it and startTimer
     * resets it to 60 once it reaches zero.
     */
    private int time = 60;
    /**
     * Index of the chosen country in mCountryBeanList, passed back to the dialog so it opens on
     * the current choice.
     */
    private int mSelectPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void getBundleExtras(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        this.initViews();
        this.mContentLayout.setVisibility(View.GONE);
        // Pairs with the unregister in onDestroy; without it onEventMainThread never receives
        // country selections.
        EventBus.getDefault().register(this);
        this.mTvConfirmBind.setText(R.string.next_step);
    }

    private void initViews() {
        this.mTvCountryCode = this.findViewById(R.id.tv_country_code);
        this.mEtPhone = this.findViewById(R.id.et_phone);
        this.mEtVercode = this.findViewById(R.id.et_vercode);
        this.mTvGetCode = this.findViewById(R.id.tv_get_code);
        this.mTvCountryName = this.findViewById(R.id.tv_country_name);
        this.mLlCountry = this.findViewById(R.id.ll_country);
        this.mEtVerificationCode = this.findViewById(R.id.et_verification_code);
        this.mTvConfirmBind = this.findViewById(R.id.tv_confirm_bind);
        this.mContentLayout = this.findViewById(R.id.layout_bind_phone);
        // Each click handler runs its action first and then reports the click to Sensors Data
        // auto-tracking.
        this.mTvConfirmBind.setOnClickListener((view -> {
            this.verifyCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));
        this.mLlCountry.setOnClickListener((view -> {
            this.showSelectCountry();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));
        this.mTvGetCode.setOnClickListener((view -> {
            this.getCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));
    }

    private boolean isWXAppInstalledAndSupported() {
        // True only when the WeChat API level reported for this app id is at least the fixed
        // threshold; both onPostCreate and verifyPhone gate authorization on it.
        return WXAPIFactory.createWXAPI(this, ConfigUtils.WXAPPID()).getWXAppSupportAPI() >= 570425345;
    }

    /**
     * Called on each tick: while time is positive it shows the remaining seconds and keeps the
     * button disabled. For example, the first tick lowers 60 to 59 and the label shows 59.
     */
    private void startTimer() {
        if (this.time > 0) {
            this.mTvGetCode.setEnabled(false);
            this.mTvGetCode.setTextSize(12.0F);
            this.mTvGetCode.setText(String.format(this.getString(R.string.vercode_send), this.time));
        } else {
            // Reaching zero resets the counter for the next send and stops the executor, so no
            // further ticks arrive, then re-enables the button.
            this.time = 60;
            this.mService.shutdown();
            this.mTvGetCode.setTextSize(14.0F);
            this.mTvGetCode.setText(this.getString(R.string.get_again));
            this.mTvGetCode.setEnabled(true);
        }

    }

    /**
     * Each call shuts the previous executor down, then creates a new handler and a new
     * single-thread executor in place of the previous ones.
     */
    private void runTimer() {
        if (this.mService != null) {
            this.mService.shutdown();
        }
        this.extractCashHandler = new ExtractCashHandler(this);
        this.mService = new ScheduledThreadPoolExecutor(1, new ThreadFactoryBuilder().setNameFormat("thread-call-runner-%d").build());
        TimerTask timerTask = new TimerTask() {
            public void run() {
                // Runs on the executor thread; only the handler touches views, so startTimer sees
                // the decremented value on the handler's thread.
                ExtractCashVerifyPhoneActivity.this.time = ExtractCashVerifyPhoneActivity.this.time - 1;
                Message message = ExtractCashVerifyPhoneActivity.this.extractCashHandler.obtainMessage();
                message.what = 1;
                ExtractCashVerifyPhoneActivity.this.extractCashHandler.sendMessage(message);
            }
        };
        // First tick fires one second after scheduling and then every second, so the label reaches
        // 0 about 60 seconds after the send.
        this.mService.scheduleAtFixedRate(timerTask, 1L, 1L, TimeUnit.SECONDS);
    }

    private void sendSms(String phone) {
        // The countdown starts only on success; on failure the server message is shown and the
        // button stays enabled.
        QieNetClient.getIns().put("phonenum", phone).POST("app_api/app_user_bind/sendUserSMS", new QieEasyListener<String>(this) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                ToastUtils.getInstance().toast(result.getMsg());
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                ToastUtils.getInstance().toast(result.getData());
                ExtractCashVerifyPhoneActivity.this.runTimer();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty number, format against the selected
     * country code, then connectivity. Only a number that passes all three reaches sendSms.
     */
    public void getCode() {
        if (TextUtils.isEmpty(this.mEtPhone.getText().toString())) {
            ToastUtils.getInstance().toast(this.getString(R.string.please_input_phone_num));
        } else if (!ValidateUtils.isPhoneNum(this.mEtPhone.getText().toString(), this.mTvCountryCode.getText().toString())) {
            ToastUtils.getInstance().toast(this.getString(R.string.phoe_format_error));
        } else if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(R.string.network_disconnect);
        } else {
            this.sendSms(this.mEtPhone.getText().toString());
        }

    }

    private void verifyPhone(String vcode) {
        // Only the captcha is posted; the phone field is validated in verifyCode but not sent
        // here.
        QieNetClient.getIns().put("captcha", vcode).POST("app_api/app_user_bind/verifyPhoneNum", new QieEasyListener<String>(this) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                ToastUtils.getInstance().toast(ExtractCashVerifyPhoneActivity.this.getString(R.string.verification_failure));
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                ToastUtils.getInstance().toast(ExtractCashVerifyPhoneActivity.this.getString(R.string.phone_number_verification_success));
                // After verification, WeChat authorization is attempted again, so a user who
                // cancelled earlier can still bind. If WeChat is supported but isInstall reports
                // false, nothing further happens and the screen stays open.
                if (!ExtractCashVerifyPhoneActivity.this.isWXAppInstalledAndSupported()) {
                    ToastUtils.getInstance().toast(ExtractCashVerifyPhoneActivity.this.getString(R.string.no_install_weixin));
                } else {
                    if (ExtractCashVerifyPhoneActivity.this.mShareApi.isInstall(ExtractCashVerifyPhoneActivity.this, SHARE_MEDIA.WEIXIN)) {
                        ExtractCashVerifyPhoneActivity.this.mShareApi.doOauthVerify(ExtractCashVerifyPhoneActivity.this, SHARE_MEDIA.WEIXIN, ExtractCashVerifyPhoneActivity.this.mUMAuthListener);
                    }
                }
            }
        });
    }

    /**
     * Both outcomes close the screen; only success sets RESULT_OK, so a failed bind leaves the
     * caller with the default cancelled result.
     */
    private void bindWechat(String openId, String token) {
        QieNetClient.getIns().put("openid", openId).put("access_token", token).put("provider", "weixin")
                .POST("app_api/app_user_bind/user_bind_wx", new QieEasyListener<String>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        ToastUtils.getInstance().toast(result.getMsg());
                        ExtractCashVerifyPhoneActivity.this.finish();
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {


                        ToastUtils.getInstance().toast(result.getData());
                        ExtractCashVerifyPhoneActivity.this.setResult(Activity.RESULT_OK);
                        ExtractCashVerifyPhoneActivity.this.finish();
                    }
                });
    }

    /**
     * Same checks as getCode plus a non-empty verification code, tested before connectivity.
     */
    public void verifyCode() {
        if (TextUtils.isEmpty(this.mEtPhone.getText().toString())) {
            ToastUtils.getInstance().toast(this.getString(R.string.please_input_phone_num));
        } else if (!ValidateUtils.isPhoneNum(this.mEtPhone.getText().toString(), this.mTvCountryCode.getText().toString())) {
            ToastUtils.getInstance().toast(this.getString(R.string.phoe_format_error));
        } else if (TextUtils.isEmpty(this.mEtVerificationCode.getText().toString())) {
            ToastUtils.getInstance().toast(this.getString(R.string.please_input_vercode));
        } else if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(R.string.network_disconnect);
        } else {
            this.verifyPhone(this.mEtVerificationCode.getText().toString());
        }

    }

    public void showSelectCountry() {
        // the country list is only available once it has been loaded
        if (this.mCountryBeanList != null && this.mCountryBeanList.size() > 1) {
            (new DialogUtils()).showCountrySelectDialog(this, this.mCountryBeanList, this.mSelectPosition);
        }

    }

    /**
     * Delivered by EventBus on the main thread after the country dialog reports a choice. A code
     * of 44, for example, is shown as +44, which getCode and verifyCode then read back for
     * validation.
     */
    public void onEventMainThread(CountrySelectDialog.CountrySelectEvent event) {
        // The position indexes the same list handed to the dialog, so the list must not be
        // replaced between showing the dialog and handling this event.
        PhoneCountryBean bean = this.mCountryBeanList.get(event.position);
        this.mSelectPosition = event.position;
        // Records the confirmed country name as an analytics event.
        MobclickAgent.onEvent(this, "phone_massage_country_confirm", bean.localtioon);
        this.mTvCountryCode.setText(String.format("+%s", bean.code));
        this.mTvCountryName.setText(bean.localtioon);
    }

    @Override
    public void initData() {
        // mShareApi and mUMAuthListener must be set here before onPostCreate runs, because it uses
        // both.
        this.mShareApi = UMShareAPI.get(this.getApplicationContext());
        // Clears any stored WeChat authorization first, so the next doOauthVerify asks for a fresh
        // grant instead of reusing an old one.
        this.mShareApi.deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            public void onStart(SHARE_MEDIA platform) {
            }

            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Dlog.i(ExtractCashVerifyPhoneActivity.this.getString(R.string.cancel_authorization_success));
            }

            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
        // Shared by onPostCreate and verifyPhone. Completion binds with the returned openid and
        // access_token, while error or cancel closes the screen.
        this.mUMAuthListener = new UMAuthListener() {
            public void onStart(SHARE_MEDIA platform) {
            }

            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Logs only the keys of the authorization data, not its values.
                Dlog.i("wechat bind info:" + data.keySet());
                ExtractCashVerifyPhoneActivity.this.bindWechat(data.get("openid"), data.get("access_token"));
            }

            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.getInstance().toast(ExtractCashVerifyPhoneActivity.this.getString(R.string.weixin_verification_failure));
                ExtractCashVerifyPhoneActivity.this.finish();
            }

            public void onCancel(SHARE_MEDIA platform, int action) {
                ExtractCashVerifyPhoneActivity.this.finish();
            }
        };
        this.getCountryList();
    }

    private void getCountryList() {
        // Fills mCountryBeanList and preselects its first entry; if the data is null or empty the
        // country labels keep their layout defaults.
        QieNetClient.getIns().put().GET("api/v1/getLocationCode", new QieEasyListener<List<PhoneCountryBean>>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<List<PhoneCountryBean>> result) {
                ExtractCashVerifyPhoneActivity.this.mCountryBeanList = result.getData();
                if (ExtractCashVerifyPhoneActivity.this.mCountryBeanList != null && !ExtractCashVerifyPhoneActivity.this.mCountryBeanList.isEmpty()) {
                    ExtractCashVerifyPhoneActivity.this.mTvCountryCode.setText(String.format("+%s", ExtractCashVerifyPhoneActivity.this.mCountryBeanList.get(0).code));
                    ExtractCashVerifyPhoneActivity.this.mTvCountryName.setText(ExtractCashVerifyPhoneActivity.this.mCountryBeanList.get(0).localtioon);
                }

            }
        });
    }

    @Override
    public void initLogic() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Authorization starts as soon as the screen is created; an unsupported WeChat closes the
        // screen at once.
        if (!this.isWXAppInstalledAndSupported()) {
            ToastUtils.getInstance().toast(this.getString(R.string.no_install_weixin));
            this.finish();
        } else {
            if (this.mShareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                this.mShareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, this.mUMAuthListener);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Shutting down stops the periodic tick, so no more messages are queued for the handler
        // after the screen is gone.
        if (this.mService != null) {
            this.mService.shutdown();
        }

        // Hides the soft keyboard so it does not stay on screen after this activity closes.
        InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }

        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, holding the activity only weakly, so queued tick messages do not keep a destroyed
     * activity alive. It is created with the no-argument Handler constructor and binds to the
     * looper of the thread that calls runTimer; startTimer updates views, so that must be the main
     * thread.
     */
    public static class ExtractCashHandler extends Handler {
        private WeakReference<ExtractCashVerifyPhoneActivity> bmWeakReference;

        private ExtractCashHandler(ExtractCashVerifyPhoneActivity activity) {
            this.bmWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only message code 1, the timer tick, is handled; messages that arrive after the
            // activity has been collected are dropped.
            if (msg.what == 1) {
                ExtractCashVerifyPhoneActivity activity = this.bmWeakReference.get();
                if (activity != null) {
                    activity.startTimer();
                }
            }

        }
    }
}
