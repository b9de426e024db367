/*
 * Binds a phone number to the signed-in account, either by an SMS code for a typed number or by a
 * one-tap bind that uses a number and token from ShanYanIProvider. initView binds views and click
 * handlers. initLogic reads intent extras, registers on EventBus and starts the number lookup.
 * initData observes one shared result stream from PhoneBindViewModel and branches on the view
 * model's dataType field rather than on the result itself. The fields isQuickLogin, phoneNumber
 * and mSyToken are shared by the mode toggle, the bind button, the token callback and the conflict
 * dialog.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.info.model.PhoneBindViewModel;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.user.dialog.BindPhoneAlertDialog;
import com.tencent.tv.qie.usercenter.user.event.BindMobileEvent;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.manager.ShanYanIProvider;
import tv.douyu.login.bean.ShanYanPhoneInfoBean;
import tv.douyu.misc.util.ValidateUtils;
import tv.douyu.model.bean.PhoneCountryBean;
import tv.douyu.model.bean.QieResult2;
import tv.douyu.portraitlive.customview.CountDownTextView;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.CountrySelectDialog;

/**
 * 手机绑定页面
 */
@Route(path = "/app/bind_mobile")
public class BindMobileActivity extends SoraActivity {
    /**
     * These views are assigned only in initViews, so initLogic and every handler that touches them
     * depend on initView having run first.
     */
    EditText mEtPhone;
    ImageView mIvCleanPhoneNum;
    CountDownTextView mTvGetCode;
    TextView mTvCountryName;
    LinearLayout mLlCountry;
    EditText mEtVerificationCode;
    ImageView mIvCleanVerificationCode;
    LinearLayout mLlbindPhoneNumberLayout;
    TextView mTvPhoneNumber;
    Button mTvConfirmBind;
    TextView mTvchangeQuickBind;
    LinearLayout mLayoutBindPhone;
    /**
     * Indexed by the country-select event's position in onEventMainThread.
     */
    private List<PhoneCountryBean> mCountryBeanList;
    private int time = 60;
    private int mSelectPosition;
    /**
     * Read from the "intent_flag" extra, default 0; the value 1 sends a successful bind on to the
     * "/recorder/id_auth" route instead of returning RESULT_OK.
     */
    private int mIntentFlag = 0;
    protected static final int AUTOCODE_REQUEST_PERMISSION_CODE = 0x666;
    private EventBus mEventBus;
    /**
     * Holds the latest token from the syToken callback; when empty, a quick-mode bind tap first
     * asks for a new one. It is also passed to combine in place of the SMS code when a 1003 result
     * is continued in quick mode.
     */
    private String mSyToken;
    /**
     * True only while the one-tap UI is shown; changeBindWay sets it, and checkPhone and
     * notifyUser branch on it.
     */
    private boolean isQuickLogin = false;
    /**
     * Fetched number, taken from the provider's cached value or the phoneInfo callback; quick mode
     * is only entered when it has data, which the toggle guard relies on.
     */
    private String phoneNumber;
    /**
     * 用于获取短信验证码或绑定手机
     */
    private PhoneBindViewModel phoneBindViewModel;

    @Override
    public void initData() {
        // The view model is scoped to this activity, so the observer below and the click handlers
        // use the same instance.
        phoneBindViewModel = ViewModelProviders.of(this).get(PhoneBindViewModel.class);
        // One observer serves all four request kinds, so the switch on dataType decides which
        // request a result belongs to.
        phoneBindViewModel.getCommon().observe(this, new Observer<QieResult<QieResult2>>() {
            @Override
            public void onChanged(@Nullable final QieResult<QieResult2> result) {
                // Re-enables the get-code button on every result, success or failure; after a
                // successful MESSAGE_CODE the countdown's updateTime disables it again on each
                // tick.
                mTvGetCode.setClickable(true);
                switch (phoneBindViewModel.dataType) {
                    case MESSAGE_CODE:
                        if (result.getError() == 0) {
                            // Starts the resend countdown with arguments 60 and 1000; the listener
                            // set in initView rewrites the label on each tick and restores "重新获取"
                            // on finish.
                            mTvGetCode.startCountDownTime(60, 1000, true);
                            ToastUtils.getInstance().toast(BindMobileActivity.this.getResources().getString(R
                                    .string.send_verifiction_code_success));
                            // Moving focus to the code field also hides the phone field's clear
                            // icon through that field's focus listener.
                            mEtPhone.clearFocus();
                            mEtVerificationCode.requestFocus();
                        } else {
                            ToastUtils.getInstance().toast(result.getMsg());
                        }
                        break;

                    case SMS_CODE:
                        if (result.getError() == 0) {
                            MobclickAgent.onEvent(BindMobileActivity.this, "bind_phone_success");
                            ToastUtils.getInstance().toast(BindMobileActivity.this.getResources().getString(R.string
                                    .bind_phone_success));
                            // Marks the cached user info as phone-bound with "phone_status" set to
                            // "1" before the refresh event is broadcast.
                            UserInfoManager.Companion.getInstance().setUserInfoElemS("phone_status", "1");
                            updateUserInfo();
                            // Flag 1 continues to the identity-auth route, while any other value
                            // returns RESULT_OK to the caller; both paths then finish the
                            // activity.
                            if (mIntentFlag == 1) {
                                MobclickAgent.onEvent(BindMobileActivity.this, "openlive_boundphone_success");
                                ARouter.getInstance().build("/recorder/id_auth").navigation(BindMobileActivity.this);
                            } else {
                                setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            // On failure the activity stays open, and notifyUser may open a
                            // dialog.
                            notifyUser(result);
                        }
                        break;

                    case ONCE_CLICK:
                        if (result.getError() == 0) {
                            ToastUtils.getInstance().toast(BindMobileActivity.this.getString(R.string.bind_phone_success));
                            updateUserInfo();
                            if (mIntentFlag == 1) {
                                MobclickAgent.onEvent(BindMobileActivity.this, "openlive_boundphone_success");
                                ARouter.getInstance().build("/recorder/id_auth").navigation(BindMobileActivity.this);
                            } else {
                                setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            // For error 1, a new token is also requested with action 0, which only
                            // stores it in mSyToken, so the next tap binds with the fresh token.
                            notifyUser(result);
                            //重新获取一键绑定的 token
                            if (result.getError() == 1) {
                                ShanYanIProvider.Companion instance = ShanYanIProvider.Companion;
                                instance.getInstance().getSyToken(0);
                            }
                        }
                        break;

                    // Answers a combine call made after a 1003 conflict; on success it finishes
                    // without calling setResult or following the id_auth route.
                    case COMBINE:
                        if (result.getError() == 0) {
                            ToastUtils.getInstance().toast(BindMobileActivity.this.getResources().getString(R.string.bind_phone_success));
                            updateUserInfo();
                            finish();
                        } else {
                            notifyUser(result);
                            //重新获取一键绑定的 token
                            if (result.getError() == 1) {
                                ShanYanIProvider.Companion instance = ShanYanIProvider.Companion;
                                instance.getInstance().getSyToken(0);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initLogic() {
        MobclickAgent.onEvent(this, "usercenter_bind_number_open");
        mIntentFlag = getIntent().getIntExtra("intent_flag", 0);
        mCountryBeanList = new ArrayList<>();
        mEventBus = EventBus.getDefault();
        // Undone in onDestroy; without this registration onEventMainThread never receives
        // CountrySelectEvent.
        mEventBus.register(this);
        // Both fields share one watcher, which re-reads both fields on any change.
        mEtPhone.addTextChangedListener(textWatcher);
        mEtVerificationCode.addTextChangedListener(textWatcher);

        final String countryName = getIntent().getStringExtra("country_name");
        mTvCountryName.setText(countryName);
        mEtPhone.setText("");
        // The country label shows the "country_name" extra and cannot be tapped, so the typed
        // number is always checked against "+86".
        mTvCountryName.setClickable(false);
        //先默认显示短信验证绑定的 UI
        changeBindWay(false);
        //一键绑定获取本机号码
        initShanYan();
    }

    /**
     * Shows either the typed-number block or the fetched number, relabels the toggle and confirm
     * buttons, and sets isQuickLogin to match. Every mode change goes through here, so checkPhone
     * and notifyUser see the same mode as the screen.
     */
    private void changeBindWay(boolean isQuick) {
        if (isQuick) {
            isQuickLogin = true;
            mLlbindPhoneNumberLayout.setVisibility(View.GONE);
            mTvPhoneNumber.setVisibility(View.VISIBLE);
            mTvchangeQuickBind.setText("切换其他号码");
            mTvConfirmBind.setText("本机号码一键绑定");
        } else {
            isQuickLogin = false;
            mLlbindPhoneNumberLayout.setVisibility(View.VISIBLE);
            mTvPhoneNumber.setVisibility(View.GONE);
            mTvchangeQuickBind.setText("切换一键绑定");
            mTvConfirmBind.setText("绑定");
        }
    }

    /**
     * 获取本机号码，取到时切换为一键绑定并预取 token
     */
    private void initShanYan() {
        ShanYanIProvider.Companion instance = ShanYanIProvider.Companion;
        // The listener is installed before the cached-number check below, so the token requested
        // on that path also reaches syToken.
        instance.getInstance().setSyResultInterface(new ShanYanIProvider.ResultInterface() {
            @Override
            public void phoneInfo(@NotNull ShanYanPhoneInfoBean shanYanPhoneInfoBean) {
                // An empty number falls back to SMS mode; a non-empty one switches to quick mode
                // and prefetches a token with action 0.
                phoneNumber = shanYanPhoneInfoBean.getNumber();
                LogUtil.e("yd", "phoneNumber  :  " + phoneNumber);
                if (StringUtil.hasData(phoneNumber)) {
                    changeBindWay(true);
                    mTvPhoneNumber.setText(phoneNumber);
                    instance.getInstance().getSyToken(0);
                } else {
                    changeBindWay(false);
                }
            }

            @Override
            public void syToken(@NotNull String token, int action) {
                mSyToken = token;
                if (StringUtil.hasData(mSyToken)) {
                    //action 为 1 时由点击绑定触发，直接绑定
                    if (action == 1) {
                        phoneBindViewModel.onceClick(mSyToken, phoneNumber);
                    }
                } else {
                    if (action == 1) {
                        tv.douyu.base.util.ToastUtil.getInstance().toast("一键绑定失败,请稍后重试!");
                    }
                }
                LogUtil.e("yd", "mSyToken  :  " + mSyToken);
            }
        });
        // A number already cached on the provider skips the lookup: quick mode is shown at once
        // and a token is prefetched. Otherwise getPhoneInfo answers later through phoneInfo.
        String sy_PHONE_NUMBER = instance.getSY_PHONE_NUMBER();
        if (StringUtil.hasData(sy_PHONE_NUMBER)) {
            phoneNumber = sy_PHONE_NUMBER;
            changeBindWay(true);
            mTvPhoneNumber.setText(phoneNumber);
            instance.getInstance().getSyToken(0);
        } else {
            instance.getInstance().getPhoneInfo();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String s1 = mEtPhone.getText().toString();
            boolean phoneNum = s1.length() < 1 ? false : true;
            boolean verification = mEtVerificationCode.getText().toString().length() < 1 ? false : true;
            // Only the focused field's clear icon is updated here; the focus listeners set the
            // icon when focus moves.
            if (mEtPhone.hasFocus()) {
                mIvCleanPhoneNum.setVisibility(phoneNum ? View.VISIBLE : View.GONE);
            }
            if (mEtVerificationCode.hasFocus()) {
                mIvCleanVerificationCode.setVisibility(verification ? View.VISIBLE : View.GONE);
            }
            // Alpha is only a visual hint: 1.0 when ValidateUtils accepts the number for "+86",
            // 0.3 otherwise. The button stays clickable, and onGetCodeClickListener repeats the
            // checks.
            if (!TextUtils.isEmpty(s1) && ValidateUtils.isPhoneNum(s1, "+86")) {
                mTvGetCode.setAlpha(1.0f);
            } else {
                mTvGetCode.setAlpha(0.3f);
            }
        }
    };

    @Override
    public void initView() {
        initViews();

        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGetCodeClickListener();
            }
        });

        mIvCleanPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPhone.setText("");
            }
        });
        mIvCleanVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtVerificationCode.setText("");
            }
        });

        //切换一键绑定与短信验证绑定
        mTvchangeQuickBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //非一键绑定且未取到本机号码时，提示手动填写
                if (!isQuickLogin && !StringUtil.hasData(phoneNumber)) {
                    tv.douyu.base.util.ToastUtil.getInstance().toast("抱歉，无法获取您的手机号，请手动填写");
                    return;
                }
                // From quick mode, switching back to SMS entry is always allowed; only entering
                // quick mode needs a fetched number.
                isQuickLogin = !isQuickLogin;
                changeBindWay(isQuickLogin);
            }
        });

        mTvConfirmBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmBindClickListener();
            }
        });

        //获取焦点时,清空删除按钮可见
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the icon follows whether the field has text; losing focus
                // always hides it.
                boolean phoneNum = mEtPhone.getText().toString().length() < 1 ? false : true;
                if (hasFocus)
                    mIvCleanPhoneNum.setVisibility(phoneNum ? View.VISIBLE : View.GONE);
                else mIvCleanPhoneNum.setVisibility(View.GONE);
            }
        });
        //获取焦点时,清空删除按钮可见
        mEtVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean verification = mEtVerificationCode.getText().toString().length() < 1 ? false : true;
                if (hasFocus) {
                    mIvCleanVerificationCode.setVisibility(verification ? View.VISIBLE : View.GONE);
                }
                else mIvCleanVerificationCode.setVisibility(View.GONE);
            }
        });

        // Each tick disables the button and shows the remaining value (for example 59 gives
        // "59s重新获取"), and finish re-enables it.
        mTvGetCode.setCountDownTimerListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onFinish() {
                mTvGetCode.setText("重新获取");
                mTvGetCode.setClickable(true);
            }

            @Override
            public void updateTime(long hms) {
                mTvGetCode.setText(hms + "s重新获取");
                mTvGetCode.setClickable(false);
            }

            @Override
            public void updateFormatTime(String formatTime) {

            }
        });
    }

    private void onConfirmBindClickListener() {
        MobclickAgent.onEvent(this, "6_usercenter_function_save", "3");
        // checkPhone gates both modes. In quick mode an existing token binds at once; otherwise
        // getSyToken(1) asks for one, and the syToken callback performs the bind.
        if (checkPhone()) {
            if (isQuickLogin) {
                if (StringUtil.hasData(mSyToken)) {
                    phoneBindViewModel.onceClick(mSyToken, phoneNumber);
                } else {
                    ShanYanIProvider.Companion instance = ShanYanIProvider.Companion;
                    instance.getInstance().getSyToken(1);
                }
            } else
                phoneBindViewModel.bindMobileSmsCode(mEtVerificationCode.getText().toString(), mEtPhone.getText().toString());
        }
    }

    /**
     * Broadcasts a type-0 BindMobileEvent on the default EventBus after each successful bind.
     */
    private void updateUserInfo() {
        BindMobileEvent event = new BindMobileEvent();
        event.type = 0;
        EventBus.getDefault().post(event);
    }

    /**
     * Applies the same empty, format and network checks as SMS-mode checkPhone but needs no code;
     * only then does it request a bind-phone SMS code for the typed number, and the MESSAGE_CODE
     * branch handles the reply.
     */
    private void onGetCodeClickListener() {
        MobclickAgent.onEvent(this, "phone_messagecode_click");
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_phone_num));
            return;
        }

        if (!ValidateUtils.isPhoneNum(mEtPhone.getText().toString(), "+86")) {
            ToastUtils.getInstance().toast(getString(R.string.phoe_format_error));
            return;
        }
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(R.string.network_disconnect);
            return;
        }

        // This local shadows the field, so the fetched one-tap number is left untouched.
        String phoneNumber = mEtPhone.getText().toString();
        phoneBindViewModel.messageCode(PhoneBindViewModel.Companion.getSms_code_bind_phone(), phoneNumber);
    }

    /**
     * Trace: in quick mode with a fetched number, only the empty and network checks apply. In SMS
     * mode, a typed number that ValidateUtils rejects gives the format toast and returns false
     * before any request is sent.
     */
    private boolean checkPhone() {
        // Quick mode with a fetched number checks that number; otherwise the typed text is checked,
        // leaving the fetched number in place for the one-tap bind and the mode toggle guard.
        String phoneNumber = StringUtil.hasData(this.phoneNumber) && isQuickLogin ? this.phoneNumber : mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_phone_num));
            return false;
        } else if (!isQuickLogin && !ValidateUtils.isPhoneNum(phoneNumber, "+86")) {
            ToastUtils.getInstance().toast(getString(R.string.phoe_format_error));
            return false;
        } else if (!isQuickLogin && TextUtils.isEmpty(mEtVerificationCode.getText().toString())) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_vercode));
            return false;
        }
        // The network check runs last, so input problems are reported first even when offline.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(R.string.network_disconnect);
            return false;
        }
        return true;
    }

    /**
     * Maps error codes to feedback. 1001 toasts the banned-bind string, 1003 opens a dialog whose
     * confirm continues with combine, and 1002 or 1004 open an info dialog that confirm just
     * dismisses. Any other code toasts the server message.
     */
    private void notifyUser(QieResult<QieResult2> result) {
        if (result.getError() == 1001) {
            ToastUtils.getInstance().toast(getResources().getString(R.string.bind_phone_failure_banned));
        } else if (result.getError() == 1003) {
            showBindDialog("提示", result.getMsg(), "取消", "继续绑定", true).setListener(new View
                    .OnClickListener
                    () {
                @Override
                public void onClick(View view) {
                    String verification = mEtVerificationCode.getText().toString();
                    // In quick mode the one-tap token goes in place of the SMS code, and the
                    // COMBINE branch handles the result.
                    verification = isQuickLogin ? mSyToken : verification;
                    phoneBindViewModel.combine(verification);
                }
            });
        } else if (result.getError() == 1002 || result.getError() == 1004) {
            final BindPhoneAlertDialog alertDialog = showBindDialog("提示", result
                    .getMsg(), "取消", "确认",
                    false);
            alertDialog.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        } else {
            ToastUtils.getInstance().toast(result.getMsg());
        }
    }

    /**
     * Shows the dialog first and returns it, so callers attach their confirm listener afterwards;
     * isContinue is true only for the 1003 case.
     */
    private BindPhoneAlertDialog showBindDialog(String title, String des, String btnCancel, String btnConfirm,
            boolean isContinue) {
        BindPhoneAlertDialog alertDialog = BindPhoneAlertDialog.Companion.getInstance();
        alertDialog.showBindDialog(getSupportFragmentManager(), alertDialog, title, des, btnCancel, btnConfirm,
                isContinue);
        return alertDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here so that the findViewById calls in initViews can resolve their
        // ids.
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard while the window token is still valid, before super.onDestroy
        // runs.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.onDestroy();
        // Matches the register call in initLogic.
        mEventBus.unregister(this);
    }

    /**
     * greenrobot EventBus delivers CountrySelectEvent to this method on the main thread by its
     * name; the chosen entry's localtioon is logged and shown, and its index is kept in
     * mSelectPosition.
     */
    public void onEventMainThread(CountrySelectDialog.CountrySelectEvent event) {
        final PhoneCountryBean countryBean = mCountryBeanList.get(event.position);
        mSelectPosition = event.position;
        MobclickAgent.onEvent(BindMobileActivity.this, "phone_massage_country_confirm", countryBean.localtioon);
        mTvCountryName.setText(countryBean.localtioon);
    }

    /**
     * All ids come from activity_bind_phone; an id missing from that layout leaves its field null.
     */
    private void initViews() {
        mEtPhone = findViewById(R.id.et_phone);
        mIvCleanPhoneNum = findViewById(R.id.iv_clean_phone_num);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mTvCountryName = findViewById(R.id.tv_country_name);
        mLlCountry = findViewById(R.id.ll_country);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mIvCleanVerificationCode = findViewById(R.id.iv_clean_verification_code);
        mLlbindPhoneNumberLayout = findViewById(R.id.bind_phone_number_layout);
        mTvPhoneNumber = findViewById(R.id.tv_phone_number);
        mTvConfirmBind = findViewById(R.id.tv_confirm_bind);
        mTvchangeQuickBind = findViewById(R.id.change_quick_bind);
        mLayoutBindPhone = findViewById(R.id.layout_bind_phone);
    }
}
