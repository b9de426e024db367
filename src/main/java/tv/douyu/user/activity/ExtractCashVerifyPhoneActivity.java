/*
 * Checks the user's bound phone with an SMS code and then links a WeChat account. ButterKnife
 * binding in initView fills the view fields, and the same hook registers the activity on EventBus
 * for country picks from CountrySelectDialog. initData clears any stored WeChat authorization,
 * prepares the auth listener and loads the country list. onPostCreate then starts WeChat
 * authorization at once, and a successful phone check starts it again. A successful auth passes
 * its openid and access token to bindWechat, which finishes with RESULT_OK on success. A Timer
 * thread and a main-thread Handler share countdownSeconds to drive the resend countdown on the
 * get-code button.
 */
package tv.douyu.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvevia.task.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.ValidateUtils;
import tv.douyu.model.bean.PhoneCountryBean;
import tv.douyu.view.dialog.CountrySelectDialog;

/**
 * 提现时验证绑定手机号码
 */
public class ExtractCashVerifyPhoneActivity extends SoraActivity {

    @BindView(com.tencent.tv.qie.R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(com.tencent.tv.qie.R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_country_name)
    TextView mTvCountryName;
    @BindView(com.tencent.tv.qie.R.id.ll_country)
    LinearLayout mLlCountry;
    @BindView(com.tencent.tv.qie.R.id.et_vercode)
    EditText mEtVercode;
    @BindView(com.tencent.tv.qie.R.id.verification_code_pic_image)
    ImageView mVerificationCodePicImage;
    @BindView(com.tencent.tv.qie.R.id.ll_vercode)
    LinearLayout mLlVercode;
    @BindView(com.tencent.tv.qie.R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(com.tencent.tv.qie.R.id.tv_get_code)
    Button mTvGetCode;
    @BindView(com.tencent.tv.qie.R.id.tv_unbind_tip)
    TextView mTvUnbindTip;
    @BindView(com.tencent.tv.qie.R.id.tv_confirm_bind)
    Button mTvConfirmBind;
    /**
     * Container of the phone form; onCreate hides it, and no method in this class sets it visible
     * again.
     */
    @BindView(com.tencent.tv.qie.R.id.layout_bind_phone)
    LinearLayout mContentLayout;

    /**
     * Set from the server in loadBindCountries and null until that succeeds; EventBus positions
     * and selectedCountryIndex index into it.
     */
    private List<PhoneCountryBean> countryList;
    /**
     * Shared between the Timer thread, which decrements it each second, and countdownHandler on
     * the main thread, which shows it and resets it to 60 at zero.
     */
    private int countdownSeconds = 60; //倒计时秒数
    private Timer countdownTimer;
    /**
     * Starts at the int default 0, which matches loadBindCountries showing entry 0 as the default;
     * passed to the dialog so it opens on the current pick.
     */
    private int selectedCountryIndex; //当前被选中国家下标

    private UMShareAPI shareApi;
    /**
     * Built in initData and reused by onPostCreate and verifyPhone for every WeChat authorization
     * attempt.
     */
    private UMAuthListener wechatAuthListener;

    /**
     * EventBus delivers a country pick on the main thread while the activity is registered
     * (initView until onDestroy). The event position indexes countryList, and the code gets a plus
     * prefix, e.g. code 44 shows as +44. verifyCode and getCode later pass that text to
     * ValidateUtils.
     */
    public void onEventMainThread(CountrySelectDialog.CountrySelectEvent event) {
        PhoneCountryBean countryBean = countryList.get(event.position);
        selectedCountryIndex = event.position;
        MobclickAgent.onEvent(this, "phone_massage_country_confirm", countryBean.localtioon);
        mTvCountryCode.setText("+" + countryBean.code);
        mTvCountryName.setText(countryBean.localtioon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tencent.tv.qie.R.layout.activity_bind_phone);
        // mContentLayout is assigned only by ButterKnife.bind in initView, so this line depends on
        // that hook having run during setContentView.
        mContentLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // The base runs this hook inside setContentView: bind here, before the views are used.
        ButterKnife.bind(this);
        // Registration pairs with the unregister at the end of onDestroy.
        EventBus.getDefault().register(this);
        mTvConfirmBind.setText("下一步");
    }

    @Override
    protected void initData() {
        // onPostCreate and verifyPhone dereference shareApi and pass wechatAuthListener, so both
        // must be assigned here before those run.
        shareApi = UMShareAPI.get(getApplicationContext());
        // Drops any stored WeChat authorization before a new one is requested; only success is
        // logged, and the other callbacks do nothing.
        shareApi.deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Dlog.i("取消授权成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        // Handles the outcome of each WeChat authorization: success binds the returned openid and
        // access token, an error toasts and closes the screen, and a cancel closes it silently.
        wechatAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Dlog.i("wechat bind info:" + map.toString());
                // Keys missing from the map reach bindWechat as null.
                bindWechat(map.get("openid"), map.get("access_token"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.getInstance().toast("微信验证失败");
                finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                finish();
            }
        };
        // The request returns asynchronously, so countryList can still be null when the country
        // row is tapped.
        loadBindCountries();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // There are three outcomes. If WeChat is below the required support level, the screen
        // closes. If it is supported and installed, authorization starts right away, before any
        // phone check. If it is supported but reported as not installed, the screen stays open
        // with nothing started.
        if (!isWechatSupported()) {
            ToastUtils.getInstance().toast("未安装微信客户端");
            finish();
        } else if (shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, wechatAuthListener);
        }
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @OnClick(com.tencent.tv.qie.R.id.tv_confirm_bind)
    protected void verifyCode() {
        // Checks run in order, and the first failure shows its toast and stops: empty phone, phone
        // invalid for the shown country code, empty SMS code, no network. Only the SMS code is
        // sent on; the phone text is used just for validation, and mEtVercode is not read.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.please_input_phone_num));
        } else if (!ValidateUtils.isPhoneNum(mEtPhone.getText().toString(), mTvCountryCode.getText().toString())) {
            ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.phoe_format_error));
        } else if (TextUtils.isEmpty(mEtVerificationCode.getText().toString())) {
            ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.please_input_vercode));
        } else if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(R.string.network_disconnect);
        } else {
            verifyPhone(mEtVerificationCode.getText().toString());
        }
    }

    @OnClick(com.tencent.tv.qie.R.id.ll_country)
    protected void showSelectCountry() {
        // Needs the list loaded and holding at least two countries; with null, empty or a single
        // entry the tap does nothing.
        if (countryList != null && countryList.size() > 1) {
            new DialogUtils().showCountrySelectDialog(this, countryList, selectedCountryIndex);
        }
    }

    @OnClick(com.tencent.tv.qie.R.id.tv_get_code)
    protected void getCode() {
        // Uses the same first-failure-wins order as verifyCode, minus the code check. On success
        // the raw phone text, without the country code, goes to sendSmsCode.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.please_input_phone_num));
        } else if (!ValidateUtils.isPhoneNum(mEtPhone.getText().toString(), mTvCountryCode.getText().toString())) {
            ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.phoe_format_error));
        } else if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(R.string.network_disconnect);
        } else {
            sendSmsCode(mEtPhone.getText().toString());
        }
    }

    private void sendSmsCode(String phone) {
        // The countdown starts only on a successful send, so a failure leaves the button enabled
        // for another try; both paths toast the server's message.
        APIHelper.getSingleton().sendUserSms(this, phone, new InfoCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                ToastUtils.getInstance().toast(s);
                startCountdown();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.getInstance().toast(msg);
            }
        });
    }

    private void verifyPhone(String code) {
        // On success the WeChat step runs with the same support and install checks as
        // onPostCreate, except that an unsupported client only toasts and the screen stays open.
        APIHelper.getSingleton().extractVerifyPhone(this, code, new InfoCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                ToastUtils.getInstance().toast("手机号验证成功");
                if (!isWechatSupported()) {
                    ToastUtils.getInstance().toast("未安装微信客户端");
                } else if (shareApi.isInstall(ExtractCashVerifyPhoneActivity.this, SHARE_MEDIA.WEIXIN)) {
                    shareApi.doOauthVerify(ExtractCashVerifyPhoneActivity.this, SHARE_MEDIA.WEIXIN, wechatAuthListener);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.getInstance().toast("验证失败");
            }
        });
    }

    private void loadBindCountries() {
        // Success stores the list even when it is null or empty, and shows entry 0 as the default
        // choice; failure leaves countryList as it was.
        APIHelper.getSingleton().getBindCountryList(this, new DefaultListCallback<PhoneCountryBean>() {
            @Override
            public void onSuccess(List<PhoneCountryBean> list) {
                super.onSuccess(list);
                countryList = list;
                if (list != null && !list.isEmpty()) {
                    mTvCountryCode.setText("+" + list.get(0).code);
                    mTvCountryName.setText(list.get(0).localtioon);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    private void bindWechat(String openId, String token) {
        // Success sets RESULT_OK before finish so the caller sees it; failure finishes without
        // setting a result, which leaves Android's default RESULT_CANCELED.
        APIHelper.getSingleton().extractBindWechat(this, openId, token, new InfoCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                ToastUtils.getInstance().toast(s);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.getInstance().toast(msg);
                finish();
            }
        });
    }


    /**
     * Created with the no-argument constructor during activity construction, so its messages run
     * on the main thread and may touch views. Message 1 is a tick: above zero it disables the
     * button and shows the remaining seconds in vercode_send at size 12. At zero it resets the
     * counter to 60, stops the timer, restores size 14 and re-enables the button. Trace: the first
     * tick turns 60 into 59, and about 59 seconds later the counter reaches 0.
     */
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (countdownSeconds > 0) {
                        mTvGetCode.setEnabled(false);
                        mTvGetCode.setTextSize(12);
                        mTvGetCode.setText(String.format(getString(R.string.vercode_send), countdownSeconds));
                    } else {
                        countdownSeconds = 60;
                        countdownTimer.cancel();
                        mTvGetCode.setTextSize(14);
                        mTvGetCode.setText(getString(R.string.get_again));
                        mTvGetCode.setEnabled(true);
                    }
                    break;
            }
        }
    };

    private void startCountdown() {
        // A new Timer is created on each successful send; the previous one is cancelled first.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Decremented on the Timer thread; the handler reads whatever value is current
                // when the message arrives.
                countdownSeconds--;
                Message message = countdownHandler.obtainMessage();
                message.what = 1;
                countdownHandler.sendMessage(message);
            }
        };
        // The first tick comes after 100 ms, then one every 1000 ms on the Timer's own thread;
        // message 1 moves the UI work back to the main thread.
        countdownTimer.schedule(timerTask, 100, 1000);
    }

    private boolean isWechatSupported() {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Returns true only when the reported support level is at least this constant;
        // onPostCreate and verifyPhone both gate authorization on it.
        return iwxapi.getWXAppSupportAPI() >= 0x22000001;
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard using the decor view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // Stopping the timer and removing queued tick messages keeps countdownHandler from
        // touching views after destroy.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownHandler.removeMessages(1);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
