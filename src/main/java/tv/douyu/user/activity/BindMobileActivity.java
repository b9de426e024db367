/*
 * Lets a signed-in user bind a phone number to the account or, when started with is_unbind, unbind
 * the current one. In bind mode the country list is fetched and its first entry fills the code and
 * name, and the country dialog reports the user's choice back through EventBus into
 * onEventMainThread. "Get code" validates the input and posts an SMS request; on success it starts
 * a Timer whose ticks go through a main-thread Handler to count the button down. "Confirm" picks
 * unbind, mainland (+86) bind or foreign bind; on success each updates phone_status, posts
 * BindMobileEvent and finishes, and opens the identity-auth route when intent_flag is 1. Error 8
 * from the SMS request offers to relaunch this screen in unbind mode.
 */
package tv.douyu.user.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvevia.task.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.widget.DialogManager;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.qiujuer.genius.ui.widget.Button;

import org.jetbrains.annotations.NotNull;

import tianyu.TianyuHttpResultListener;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.BindPhoneCallback;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.control.api.PictureCallBack;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.ValidateUtils;
import tv.douyu.model.bean.BindPhoneBean;
import tv.douyu.model.bean.PhoneCountryBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.CountrySelectDialog;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.BindMobileEvent;

/**
 * 绑定/解绑手机号页面。intent_flag 为 1 时，绑定成功后跳转实名认证页。
 */
@Route(path = "/app/bind_mobile")
public class BindMobileActivity extends SoraActivity {
    @BindView(R.id.tv_country_name)
    TextView mTvCountryName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(com.tencent.tv.qie.R.id.ll_country)
    LinearLayout mLlCountry;
    @BindView(com.tencent.tv.qie.R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(com.tencent.tv.qie.R.id.et_vercode)
    EditText mEtVercode;
    @BindView(com.tencent.tv.qie.R.id.ll_vercode)
    LinearLayout mLlVercode;
    @BindView(com.tencent.tv.qie.R.id.verification_code_pic_image)
    ImageView mVerificationCodePicImage;
    @BindView(com.tencent.tv.qie.R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(com.tencent.tv.qie.R.id.tv_get_code)
    Button mTvGetCode;
    @BindView(com.tencent.tv.qie.R.id.tv_confirm_bind)
    Button mTvConfirmBind;
    @BindView(com.tencent.tv.qie.R.id.tv_unbind_tip)
    TextView mTvUnbindTip;
    /**
     * Starts empty and is replaced by the fetched list; it stays empty in unbind mode, so the
     * country dialog cannot open there.
     */
    private List<PhoneCountryBean> countryList;
    /**
     * Seconds left before the code can be requested again; the timer thread decrements it and the
     * handler resets it to 60 once it reaches zero.
     */
    private int countdownSeconds = 60;
    /**
     * A new Timer is created by each startCountdown call; it is cancelled either when the count
     * hits zero or in onDestroy.
     */
    private Timer countdownTimer;
    /**
     * Index into countryList of the current choice, passed to the dialog for preselection; it
     * stays 0 until a country is picked, which matches the default entry that loadCountryList
     * shows.
     */
    private int selectedCountryIndex;
    /**
     * When 1, a successful bind or unbind navigates to /recorder/id_auth. Any other value makes
     * bind return RESULT_OK, while unbind just finishes.
     */
    private int intentFlag = 0;
    private ProgressDialog progressDialog;
    /**
     * Taken from the is_unbind extra; it switches the SMS type, the confirm action and whether the
     * phone field can be edited.
     */
    private boolean isUnbind;
    private EventBus eventBus;
    /**
     * These three values are filled only in unbind mode, from the extras that
     * showUnbindPhoneDialog puts on the relaunch intent.
     */
    private String countryCode;
    private String phoneNum;
    private String countryName;

    /**
     * Built on the thread that constructs the activity, so what == 1 messages sent from the timer
     * thread are handled on the UI thread, the only thread that may touch the button.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // Trace: the first tick turns 60 into 59 and shows 59; after the 60th tick the
                    // value is 0, so the else branch restores the "get again" text, resets the
                    // counter and stops the timer.
                    if (countdownSeconds > 0) {
                        mTvGetCode.setEnabled(false);
                        mTvGetCode.setTextSize(12f);
                        mTvGetCode.setText(String.format(getString(R.string.vercode_send), countdownSeconds));
                    } else {
                        // Reset before cancelling so the next startCountdown counts from 60 again.
                        countdownSeconds = 60;
                        countdownTimer.cancel();
                        mTvGetCode.setTextSize(14f);
                        mTvGetCode.setText(getString(R.string.get_again));
                        mTvGetCode.setEnabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because ButterKnife binds against it.
        setContentView(com.tencent.tv.qie.R.layout.activity_bind_phone);
        initView();
    }

    /**
     * EventBus calls this on the main thread when the country dialog posts a choice.
     * event.position indexes countryList, so the dialog must have been built from this same list.
     */
    public void onEventMainThread(CountrySelectDialog.CountrySelectEvent event) {
        final PhoneCountryBean countryBean = countryList.get(event.position);
        selectedCountryIndex = event.position;
        MobclickAgent.onEvent(this, "phone_massage_country_confirm", countryBean.localtioon);
        // The code is stored only as display text with a leading "+"; the SMS request strips the
        // "+" and confirm compares against "+86", so this TextView is the single source of the
        // country code.
        mTvCountryCode.setText("+" + countryBean.code);
        mTvCountryName.setText(countryBean.localtioon);
    }

    @Override
    protected void initLogic() {
        //用户中心绑定手机开启
        MobclickAgent.onEvent(this, "usercenter_bind_number_open");
        // A missing intent_flag extra defaults to 0, and a missing is_unbind extra defaults to
        // bind mode.
        intentFlag = getIntent().getIntExtra("intent_flag", 0);
        countryList = new ArrayList<PhoneCountryBean>();
        eventBus = EventBus.getDefault();
        // Registration pairs with the unregister in onDestroy; without it, country choices from
        // the dialog would never arrive.
        eventBus.register(this);
        isUnbind = getIntent().getBooleanExtra("is_unbind", false);
        // In unbind mode the number is fixed from the extras and no country list is loaded; the
        // country row keeps the passed values because its listener needs more than one country.
        if (isUnbind) {
            countryCode = getIntent().getStringExtra("country_code");
            phoneNum = getIntent().getStringExtra("phone_num");
            countryName = getIntent().getStringExtra("country_name");
            mEtPhone.setEnabled(false);
            mEtVercode.setFocusable(true);
            mEtVercode.setFocusableInTouchMode(true);
            mTvCountryCode.setText(countryCode);
            mTvCountryName.setText(countryName);
            mEtPhone.setText(phoneNum);
            mTvCountryName.setClickable(false);
            mTvUnbindTip.setVisibility(View.VISIBLE);
        } else {
            loadCountryList();
        }
    }

    @Override
    protected void initView() {
        // The base runs this hook inside setContentView: bind here, before the views are used.
        ButterKnife.bind(this);
        // Tapping the picture reloads it. A successful load also reveals the picture-code row,
        // after which both buttons also require that field to be filled.
        mVerificationCodePicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPicCode();
            }
        });

        mLlCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BindMobileActivity.this, "phone_massage_country_click");
                // The dialog opens only when there are at least two countries; with one or none,
                // tapping the row only logs the click.
                if (countryList.size() > 1) {
                    new DialogUtils().showCountrySelectDialog(BindMobileActivity.this,
                            countryList,
                            selectedCountryIndex);
                }
            }
        });

        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BindMobileActivity.this, "phone_messagecode_click");
                // Checks run in this order: empty number, number format for the shown country
                // code, picture code (only when its row is visible), then network. The first check
                // that fails shows a toast and no request is sent.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.please_input_phone_num));
                } else if (!ValidateUtils.isPhoneNum(mEtPhone.getText().toString(), mTvCountryCode.getText().toString())) {
                    ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.phoe_format_error));
                }else if (mLlVercode.getVisibility() == View.VISIBLE &&
                        TextUtils.isEmpty(mEtVercode.getText().toString())) {
                    ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.please_input_check_code));
                }else if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(R.string.network_disconnect);
                } else {
                    // This loading dialog is dismissed on each of the three callbacks: success,
                    // failure and cancel.
                    final SweetAlertDialog loadingDialog = DialogManager.showLoading(BindMobileActivity.this);

                    // type is "3" in unbind mode and "1" otherwise. The code drops the "+", so
                    // "+86" is sent as "86", and the user's token goes with the request.
                    QieNetClient.getIns()
                            .put("type", isUnbind?"3":"1")
                            .put("phonenum", mEtPhone.getText().toString())
                            .put("code", mTvCountryCode.getText().toString().replace("+", ""))
                            .put("token", UserInfoManger.getInstance().getToken())
                            .TIANYU_POST("/app_api/app_geetest/send_user_sms_new", "YOUR_CAPTCHA_APP_ID", null, getSupportFragmentManager(), new TianyuHttpResultListener<String>(BindMobileActivity.this) {
                                @Override
                                protected void onQieSuccess(@NotNull QieResult<String> qieResult) {
                                    // The countdown starts only after the server accepts the
                                    // request, so a failed send leaves the button enabled.
                                    startCountdown();
                                    ToastUtils.getInstance().toast(qieResult.getData());
                                    MobclickAgent.onEvent(BindMobileActivity.this, "phone_messagecode_sent_success");
                                    loadingDialog.dismiss();
                                }

                                @Override
                                protected void onFailure(@NotNull QieResult<String> qieResult) {
                                    super.onFailure(qieResult);
                                    // Error code 8 sends the server message into the unbind offer
                                    // dialog; any other failure only shows the message as a toast.
                                    if (qieResult.getError() == 8){
                                        showUnbindPhoneDialog(qieResult.getMsg());
                                    }else {
                                        ToastUtils.getInstance().toast(qieResult.getMsg());
                                    }

                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    loadingDialog.dismiss();
                                }
                            });
                }
            }
        });

        mTvConfirmBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BindMobileActivity.this, "6_usercenter_function_save", "3");
                // Runs the same checks as "get code" and adds a non-empty SMS code check before
                // the network check; the first failing check ends the click.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.please_input_phone_num));
                } else if (!ValidateUtils.isPhoneNum(mEtPhone.getText().toString(), mTvCountryCode.getText().toString())) {
                    ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.phoe_format_error));
                }else if (mLlVercode.getVisibility() == View.VISIBLE &&
                        TextUtils.isEmpty(mEtVercode.getText().toString())) {
                    ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.please_input_check_code));
                }else if (TextUtils.isEmpty(mEtVerificationCode.getText().toString())) {
                    ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.please_input_vercode));
                } else if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(R.string.network_disconnect);
                } else if (isUnbind) {
                    unbindPhone(mEtVerificationCode.getText().toString());
                } else if ("+86".equals(mTvCountryCode.getText().toString())) {
                    bindChinaPhone2(mEtVerificationCode.getText().toString());
                } else {
                    bindForeignPhone(mEtVerificationCode.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * On success, the list is replaced only if it is non-null, and the first entry fills the
     * country fields only if the list is non-empty. A failure leaves the empty list and the layout
     * defaults.
     */
    private void loadCountryList() {
        APIHelper.getSingleton().getBindCountryList(BindMobileActivity.this,
                new DefaultListCallback<PhoneCountryBean>() {
                    @Override
                    public void onSuccess(List<PhoneCountryBean> phoneCountryBeen) {
                        super.onSuccess(phoneCountryBeen);
                        if (phoneCountryBeen != null) {
                            countryList = phoneCountryBeen;
                        }
                        if (phoneCountryBeen != null && !phoneCountryBeen.isEmpty()) {
                            mTvCountryCode.setText("+" + phoneCountryBeen.get(0).code);
                            mTvCountryName.setText(phoneCountryBeen.get(0).localtioon);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * Fetches the picture code as a Bitmap. Each call issues a new request, so repeated taps
     * replace the image.
     */
    private void loadPicCode() {
        APIHelper.getSingleton().getPicCode(BindMobileActivity.this, new PictureCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                super.onSuccess(bitmap);
                mVerificationCodePicImage.setImageBitmap(bitmap);
                setVercodeVisible(true);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Only the entered SMS code is passed; the number and country code are not arguments to this
     * call. A result of "0" means success. Any other result only shows the data toast, and the
     * screen stays open with the progress dialog closed.
     */
    private void bindChinaPhone2(String verification) {
        progressDialog = ProgressDialog.show(BindMobileActivity.this, "", getResources().getString(com.tencent.tv.qie.R.string.binding), true);
        APIHelper.getSingleton().bindChinaPhone(BindMobileActivity.this, verification, new BindPhoneCallback<BindPhoneBean>() {

            @Override
            public void onSuccess(BindPhoneBean bindPhoneBean) {
                super.onSuccess(bindPhoneBean);
                progressDialog.dismiss();
                // The server's data text is toasted before the result is checked, so it appears on
                // both success and non-zero results.
                ToastUtils.getInstance().toast(bindPhoneBean.data);
                if ("0".equals(bindPhoneBean.result)) {
                    MobclickAgent.onEvent(BindMobileActivity.this, "bind_phone_success");
                    UserInfoManger.getInstance().setUserInfoElemS("phone_status", "1");
                    EventBus.getDefault().post(new BindMobileEvent());
                    ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.bind_phone_success));

                    if (intentFlag == 1) {
                        //直播弹框绑定手机成功
                        MobclickAgent.onEvent(BindMobileActivity.this, "openlive_boundphone_success");
                        // With intent_flag 1, success moves on to identity auth instead of
                        // returning a result to the caller.
                        ARouter.getInstance().build("/recorder/id_auth").navigation(BindMobileActivity.this);
                    }else {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Follows bindChinaPhone2 step for step but calls bindOutPhone, and its success path logs no
     * analytics event.
     */
    private void bindForeignPhone(String verification) {
        progressDialog = ProgressDialog.show(BindMobileActivity.this, "", getResources().getString(com.tencent.tv.qie.R.string.binding), true);
        APIHelper.getSingleton().bindOutPhone(BindMobileActivity.this, verification, new BindPhoneCallback<BindPhoneBean>() {
            @Override
            public void onSuccess(BindPhoneBean bindPhoneBean) {
                super.onSuccess(bindPhoneBean);
                progressDialog.dismiss();
                ToastUtils.getInstance().toast(bindPhoneBean.data);
                if ("0".equals(bindPhoneBean.result)) {
                    UserInfoManger.getInstance().setUserInfoElemS("phone_status", "1");
                    EventBus.getDefault().post(new BindMobileEvent());
                    ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.bind_phone_success));

                    if (intentFlag == 1) {
                        ARouter.getInstance().build("/recorder/id_auth").navigation(BindMobileActivity.this);
                    }else {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Success is taken from the callback alone, with no result field checked. The activity
     * finishes without setResult and then toasts the server message; on failure the message is
     * toasted and the screen stays open.
     */
    private void unbindPhone(String vercode) {
        progressDialog = ProgressDialog.show(BindMobileActivity.this, "", getResources().getString(com.tencent.tv.qie.R.string.binding), true);
        APIHelper.getSingleton().unBindPhone(BindMobileActivity.this, vercode, new InfoCallback() {
            @Override
            public void onSuccess(String msg) {

                super.onSuccess(msg);
                //用户中心通过解绑手机成功
                MobclickAgent.onEvent(BindMobileActivity.this, "usercenter_unbind_phone_success");
                // Sets the same phone_status value and posts the same BindMobileEvent as the bind
                // paths, so listeners cannot tell the two apart from these calls.
                UserInfoManger.getInstance().setUserInfoElemS("phone_status", "1");
                EventBus.getDefault().post(new BindMobileEvent());
                progressDialog.dismiss();

                if (intentFlag == 1) {
                    ARouter.getInstance().build("/recorder/id_auth").navigation(BindMobileActivity.this);
                }

                finish();
                ToastUtils.getInstance().toast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                progressDialog.dismiss();
                ToastUtils.getInstance().toast(msg);

            }
        });
    }

    /**
     * The positive button relaunches this activity in unbind mode, carrying the current code,
     * number, name and intent_flag, and finishes this instance so the new one's initLogic takes
     * the isUnbind branch. The negative button only logs the choice.
     */
    public void showUnbindPhoneDialog(String msg) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog(BindMobileActivity.this);
        // The server message is inserted into the dialog_unbind_phone format string.
        myAlertDialog.setMessage(String.format(getString(com.tencent.tv.qie.R.string.dialog_unbind_phone), msg));
        myAlertDialog.setPositiveBtn(getString(com.tencent.tv.qie.R.string.unbind_phone));
        myAlertDialog.setNegativeBtn(getString(R.string.dialog_do_not_need));
        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                //用户中心绑定手机解绑选项
                MobclickAgent.onEvent(BindMobileActivity.this, "usercenter_unbind_phone_selected", "解绑");
                Intent intent2 = new Intent(BindMobileActivity.this, BindMobileActivity.class);
                intent2.putExtra("intent_flag", intentFlag);
                intent2.putExtra("is_unbind", true);
                intent2.putExtra("country_code", mTvCountryCode.getText().toString());
                intent2.putExtra("phone_num", mEtPhone.getText().toString());
                intent2.putExtra("country_name", mTvCountryName.getText().toString());
                startActivity(intent2);
                finish();
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(BindMobileActivity.this, "usercenter_unbind_phone_selected", "不需要");
            }
        });
        myAlertDialog.show();
    }

    /**
     * 设置验证码模块的显示隐藏
     *
     * @param visible 是否显示
     */
    private void setVercodeVisible(boolean visible) {
        if (visible) {
            mLlVercode.setVisibility(View.VISIBLE);
        } else {
            mLlVercode.setVisibility(View.GONE);
        }
    }

    /**
     * The first tick comes after 100 ms and the rest follow every 1000 ms. TimerTask runs on the
     * Timer's own thread, so only the counter changes there and every view update is posted to the
     * handler.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                countdownSeconds = countdownSeconds - 1;
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        countdownTimer.schedule(task, 100, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard that may still be open from the input fields while the window is
        // torn down.
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm !=null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // Cancelling the timer and clearing the handler queue stop pending ticks from updating the
        // button after destruction.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Unregistering here matches the register call in initLogic, so the EventBus stops
        // delivering events to this destroyed instance.
        eventBus.unregister(this);
    }
}
