/*
 * Runs real-name identity verification for a streamer account: the user enters a mobile code, name
 * and ID number, and a face scan must pass before the server records the identity. A commit click
 * checks the inputs, a daily attempt limit, the agreement box, the ID checksum and an 18+ age
 * rule, then shows the progress dialog. After that, getSign fetches an access token, getFaceId
 * exchanges it for a faceId, and openCloudFaceService runs the face SDK. A passing scan leads to
 * verifySuccess, which posts an encrypted record and finishes the host activity with RESULT_OK.
 * The fields nonce, orderId, sign, mUsername and mIdNum carry shared state across these
 * asynchronous steps.
 */
package com.tencent.tv.qie.live.info.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.tencent.cloud.huiyansdkface.wehttp2.WeLog;
import com.tencent.cloud.huiyansdkface.wehttp2.WeOkHttp;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.auth.GetFaceId;
import com.tencent.tv.qie.live.auth.IdentifyCardValidate;
import com.tencent.tv.qie.live.auth.IdentityQADialog;
import com.tencent.tv.qie.live.info.bean.RecorderFaceSignTokenBean;
import com.tencent.tv.qie.live.info.model.PhoneBindViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.EnClient;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import net.qiujuer.genius.ui.widget.Button;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.ConfigUtils;
import tv.douyu.model.bean.QieResult2;
import tv.douyu.portraitlive.customview.CountDownTextView;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;

public class RecorderMainlandIdentityAuthFragment extends SoraFragment
{
    /**
     * Log tag used when the face SDK hands back a null result or a null error.
     */
    private final String TAG = "ID_CARD_VERIFY";
    private String phoneNumber;
    CountDownTextView tvGetCode;
    Button mBtCommit;
    TextView tvLookAgreementContent;
    ImageView tvQieAgreement;
    TextView mTvQA;
    private RelativeLayout rlPhoneNum;
    private FrameLayout numLayout;
    private FrameLayout codeLayout;
    private FrameLayout nameLayout;
    private FrameLayout idCardLayout;
    private TextView tvDesNumLayout;
    private EditText etContentNumLayout;
    private ImageView ivCleanContentNumLayout;

    private TextView tvDesCodeLayout;
    private EditText etContentCodeLayout;
    private ImageView ivCleanContentCodeLayout;

    private TextView tvDesNameLayout;
    private EditText mEtUsername;
    private ImageView ivCleanContentNameLayout;

    private TextView tvDesIdCardLayout;
    private EditText mEtIdcard;
    private ImageView ivCleanContentIdCardLayout;

    private PhoneBindViewModel mPhoneBindViewModel;

    /**
     * Bundle keys read by the face SDK; the matching isShowSuccess and isShowFail flags supply
     * their values.
     */
    private static final String SHOW_SUCCESS_PAGE = "showSuccessPage"; // 是否显示成功页 false为不显示, true为显示,默认为true
    private static final String SHOW_FAIL_PAGE = "showFailPage"; // 是否显示失败页 false为不显示，true为显示，默认为true
    /**
     * Read from the fragment arguments in initView; nothing else in this class reads it.
     */
    private int mIntentFlag;
    private String userId;
    private ToastUtils mToastUtils;
    /**
     * SDK colour-mode value, set to "white" in initView and passed as "colorMode".
     */
    private String color;
    private boolean isShowSuccess = true;
    private boolean isShowFail = true;
    private ProgressDialog progressDlg;
    /**
     * Trimmed name and ID number captured by toAuth, with the ID's lowercase x changed to X;
     * getFaceId and verifySuccess reuse them.
     */
    private String mUsername;
    private String mIdNum;
    /**
     * Holds the access token from getSign, stored by openCloudFaceService; verifySuccess sends it,
     * so it is set only once the SDK step has begun.
     */
    private String sign;
    private String orderId;
    /**
     * Replaced in initView by a random 32-character hex string (a UUID without dashes); getSign,
     * the SDK input and verifySuccess all send this same value.
     */
    private String nonce = "52014832029547845621032584562012";
    /**
     * Server time in seconds from getTimeStamp; it stays 0 until that reply arrives or if the
     * reply isn't numeric, and isAggLegal then uses the device clock.
     */
    private long mTimeStamp = 0;
    /**
     * Face-scan failure count, worked out as the stored count plus one and written back after each
     * failed scan.
     */
    private int mVerifyFailCount;

    /**
     * Stored face-verify record split on "|": index 0 is the attempt count and index 1 is read as
     * epoch milliseconds.
     */
    private String[] mVerifyCounts;

    /**
     * HTTP client for the faceId request; initHttp sets its timeouts and turns its logging off.
     */
    private WeOkHttp myOkHttp = new WeOkHttp();

    /**
     * Writes each byte as two lowercase hex digits, high nibble first, then low nibble on the
     * second pass of the do-while. For 0xA3, 10 becomes 'a' and 3 becomes '3', giving "a3". The
     * 0x0F mask strips sign extension, so (byte)0xF0 yields "f0".
     */
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte aData : data) {
            int halfByte = (aData >>> 4) & 0x0F;
            // 解析高4位
            int two_halfs = 0;
            do {
                if ((0 <= halfByte) && (halfByte <= 9)) {
                    buf.append((char) ('0' + halfByte));
                } else {
                    buf.append((char) ('a' + (halfByte - 10)));
                }
                // 再解析低4位
                halfByte = aData & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Posts the SMS code, nonce, ID number and name along with the user token; on success the
     * returned access token starts getFaceId in GRADE mode. On failure it closes the progress
     * dialog that toAuth opened and shows the server message.
     */
    private void getSign(String smsCode, String idNum, String userName) {
                    QieNetClient2.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                    .put("code", smsCode)
                    .put("nonceStr", nonce)
                    .put("ident", idNum)
                    .put("name", userName).POST("v2/face", new QieEasyListener2<RecorderFaceSignTokenBean>(this) {
                @Override
                public void onQieSuccess(@NotNull QieResult<RecorderFaceSignTokenBean> data) {
                    RecorderFaceSignTokenBean faceSignToken = data.getData();
                    getFaceId(FaceVerifyStatus.Mode.GRADE, faceSignToken.getAccess_token());
                }

                @Override
                public void onFailure(@NotNull QieResult<RecorderFaceSignTokenBean> result) {
                    super.onFailure(result);
                    progressDlg.dismiss();
                    ToastUtils.getInstance().toast(result.getMsg());
                }
            });
    }

    /**
     * Fetches server time in the background so the age check uses server time, not the device
     * clock; the call isn't awaited, so an early submit may still see 0.
     */
    private void getTimeStamp() {
        QieNetClient.getIns().put().GET("api/v1/timestamp", new QieEasyListener<String>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> data) {
                try {
                    mTimeStamp = Long.parseLong(data.getData());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the three timeouts to 20 (connect, read, write, in the order the SDK client takes them)
     * and disables request logging.
     */
    private void initHttp() {
        myOkHttp
                .config()
                .timeout(20, 20, 20)
                .log(WeLog.Level.NONE);
    }

    /**
     * Wires the commit, Q&A and agreement-link clicks; it needs initViews to have assigned
     * mBtCommit, mTvQA and tvLookAgreementContent first.
     */
    private void initLinstener() {
        mBtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on each click so that a failure count written by an earlier scan is
                // seen.
                mVerifyCounts = MmkvManager.Companion.getInstance().getFaceVerifyCount().split("\\|");
                if (TextUtils.isEmpty(etContentCodeLayout.getText().toString().trim())) {
                    mToastUtils.toast("验证码为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtUsername.getText().toString())) {
                    mToastUtils.toast(R.string.recorder_please_input_your_name);
                    return;
                }
                if (TextUtils.isEmpty(mEtIdcard.getText().toString())) {
                    mToastUtils.toast(R.string.recorder_please_input_your_id);
                    return;
                }
                // isNoCheck is true when the agreement box is ticked, despite its name; submission
                // requires it.
                if (!isNoCheck) {
                    ToastUtils.getInstance().toast("请阅读并同意企鹅体育服务协议!");
                    return;
                }
                //判断同一天认证次数是否达到三次
                if (Integer.parseInt(mVerifyCounts[0]) >= 3) {
                    // Three or more attempts block submission only when the stored time falls on
                    // today; on a later day the count resets to "0" and submission goes on.
                    if (DateUtils.isSameDay(new Date(Long.parseLong(mVerifyCounts[1])))) {
                        mToastUtils.toast("今日认证次数已达上限，请联系客服或明日再试");
                        return;
                    } else {
                        MmkvManager.Companion.getInstance().setFaceVerifyCount("0");
                    }
                }
                // Analytics event for the submit action, logged only after every pre-check has
                // passed.
                MobclickAgent.onEvent(mActivity, "live_submit-6_usercenter_function_save", "4");
                toAuth();
            }
        });

        mTvQA.setOnClickListener(v -> {
            new IdentityQADialog().show(getChildFragmentManager(), null);
        });

        tvLookAgreementContent.setOnClickListener(v -> {
            // Opens the in-app web page for the streamer agreement, with sharing turned off.
            ARouter.getInstance()
                    .build("/app/recoweb")
                    .withBoolean("share", false)
                    .withString("url", QieNetClient.BASE_H5_URL + "/cms/special/protocol/anchor")
                    .navigation();
        });
    }

    /**
     * Dismisses any earlier dialog before making a new one, so a repeat call doesn't leave a
     * window on screen. The later setCancelable(false) wins, so the back key can't close the
     * dialog; only code paths that call dismiss can.
     */
    private void initProgress() {
        if (progressDlg != null)
        {
            progressDlg.dismiss();
        }
        progressDlg = new ProgressDialog(mActivity);
        progressDlg.setMessage(getString(R.string.recorder_loadding));
        progressDlg.setIndeterminate(true);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setCancelable(true);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setCancelable(false);
    }

    private void initViews(View view) {
        // The bound mobile number decides whether the phone and code rows appear at all.
        this.phoneNumber = UserInfoManager.Companion.getInstance().getUserInfoElemS("mobilePhone");
        tvGetCode = view.findViewById(R.id.tv_get_code);
        mBtCommit = view.findViewById(R.id.bt_commit);
        tvQieAgreement = view.findViewById(R.id.tv_qie_agreement);
        tvLookAgreementContent = view.findViewById(R.id.tv_look_agreement_content);
        mTvQA = view.findViewById(R.id.tv_qa);
        rlPhoneNum = view.findViewById(R.id.rl_phone_num);
        numLayout = view.findViewById(R.id.num_layout);
        codeLayout = view.findViewById(R.id.code_layout);
        nameLayout = view.findViewById(R.id.name_layout);
        idCardLayout = view.findViewById(R.id.id_card_layout);

        // All four rows inflate the same layout, so each row's label, input and clear button are
        // looked up inside that row's own container to keep the identical ids apart.
        tvDesNumLayout = numLayout.findViewById(R.id.tv_des);
        etContentNumLayout = numLayout.findViewById(R.id.et_content);
        ivCleanContentNumLayout = numLayout.findViewById(R.id.iv_clean_content);

        tvDesCodeLayout = codeLayout.findViewById(R.id.tv_des);
        etContentCodeLayout = codeLayout.findViewById(R.id.et_content);
        ivCleanContentCodeLayout = codeLayout.findViewById(R.id.iv_clean_content);

        tvDesNameLayout = nameLayout.findViewById(R.id.tv_des);
        mEtUsername = nameLayout.findViewById(R.id.et_content);
        ivCleanContentNameLayout = nameLayout.findViewById(R.id.iv_clean_content);

        tvDesIdCardLayout = idCardLayout.findViewById(R.id.tv_des);
        mEtIdcard = idCardLayout.findViewById(R.id.et_content);
        ivCleanContentIdCardLayout = idCardLayout.findViewById(R.id.iv_clean_content);

        tvDesNumLayout.setText("手机号");
        tvDesCodeLayout.setText("验证码");
        tvDesNameLayout.setText("姓名");
        tvDesIdCardLayout.setText("证件号码");

        etContentNumLayout.setHint("请输入手机号");
        etContentCodeLayout.setHint("请输入验证码");
        mEtUsername.setHint("请输入您的真实姓名");
        mEtIdcard.setHint("请输入您的身份证号");

        // The phone number is shown read-only; codes always go to the bound number held on the
        // server.
        etContentNumLayout.setFocusable(false);
        etContentCodeLayout.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtIdcard.setInputType(InputType.TYPE_CLASS_TEXT);

        // With no bound phone the code row is hidden, but the commit check still requires a code,
        // so submission can't pass.
        if (StringUtil.hasData(phoneNumber))
        {
            rlPhoneNum.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.VISIBLE);
            etContentNumLayout.setText(phoneNumber);
        }
        else
        {
            rlPhoneNum.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);
        }

        // Each editable field gets a clear button that the shared helper shows or hides as text
        // and focus change.
        ViewUtil.getInstance().setTextWatcherAndFocusListener(etContentCodeLayout, ivCleanContentCodeLayout);
        ViewUtil.getInstance().setTextWatcherAndFocusListener(mEtUsername, ivCleanContentNameLayout);
        ViewUtil.getInstance().setTextWatcherAndFocusListener(mEtIdcard, ivCleanContentIdCardLayout);

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a face-verification SMS code; the observer in initViewModel starts the
                // countdown or shows the error.
                mPhoneBindViewModel.smSuserMessageCode(PhoneBindViewModel.Companion.getSms_code_face());
            }
        });

        tvQieAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the selected state to the new value before the flag flips, so the icon and
                // isNoCheck stay in step.
                tvQieAgreement.setSelected(!isNoCheck);
                isNoCheck = !isNoCheck;
            }
        });
    }

    /**
     * Reads the birth year from characters 6–9 and the month-day from 10–13 of the ID, adds 18 to
     * the year, and parses the result as yyyyMMdd. With year Y the limit is the same month and day
     * in year Y+18. Server seconds are multiplied by 1000, then formatted and re-parsed to drop
     * the time of day. It returns true once today is on or after that limit, and also when parsing
     * throws.
     */
    private boolean isAggLegal(String userIDNum, long timestamp)
    {
        try
        {
            int userYear = Integer.parseInt(userIDNum.substring(6, 10));

            SimpleDateFormat userBirthDateSdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date userBirthDate = userBirthDateSdf.parse((userYear + 18) + userIDNum.substring(10, 14));

            Date todayDate = timestamp == 0 ? new Date() : userBirthDateSdf.parse(userBirthDateSdf.format(timestamp * 1000));

            if (!todayDate.before(userBirthDate))
                return true;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return true;
        }

        return false;
    }

    @Override
    public void initUI()
    {
        super.initUI();
        // The countdown disables the code button and shows the remaining count before the retry
        // text; onFinish makes it clickable again.
        tvGetCode.setCountDownTimerListener(new CountDownTextView.OnCountDownListener()
        {
            @Override
            public void onFinish()
            {
                tvGetCode.setText("重新获取");
                tvGetCode.setClickable(true);
            }

            @Override
            public void updateTime(long l)
            {
                tvGetCode.setText(l + "重新获取");
                tvGetCode.setClickable(false);
            }

            @Override
            public void updateFormatTime(String time)
            {
            }
        });
    }

    @Override
    public void initView()
    {
        super.initView();
        initViews(getView());
        initHttp();
        initLinstener();
        initProgress();
        getTimeStamp();
        // A fresh nonce and order number are made for each view creation and shared by every
        // request in one verification.
        nonce = UUID.randomUUID().toString().replace("-", "");
        orderId = UUID.randomUUID().toString().replace("-", "");
        mIntentFlag = getArguments().getInt("intent_flag");
        color = "white";
        userId = UserInfoManager.Companion.getInstance().getUserInfoElemS("uid");
        mToastUtils = ToastUtils.getInstance();
        // Assigned last, but only the code-button click and initViewModel read it, and both run
        // after this point.
        mPhoneBindViewModel = ViewModelProviders.of(this).get(PhoneBindViewModel.class);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Reacts only when the view model reports a USER_MESSAGE_CODE result; an error of 0 starts
        // the resend countdown.
        mPhoneBindViewModel.getCommon().observe(this, new Observer<QieResult<QieResult2>>() {
            @Override
            public void onChanged(@Nullable QieResult<QieResult2> qieResult2QieResult) {
                switch (mPhoneBindViewModel.getDataType()) {
                    case USER_MESSAGE_CODE:
                        if (qieResult2QieResult.getError() == 0) {
                            tvGetCode.startCountDownTime(15, 1000, true);
                        } else {
                            ToastUtil.getInstance().toast(qieResult2QieResult.getMsg());
                        }
                        break;
                }

            }
        });
    }

    /****************
     *
     * 发起添加群流程，呼起手Q客户端申请加群
     *
     * @param key 群验证码
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // The group key is appended to a URL-encoded link. startActivity throws when no installed
        // app handles the scheme, and the catch turns that into a toast and false.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            mToastUtils.toast(R.string.recorder_no_install_qq);
            return false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates the layout through the base class helper; the views are found later in
        // initViews.
        return onCreateView(inflater, container, null, R.layout.fragment_mainland_identity_auth);
    }

    @Override
    public void onDestroyView()
    {
        // Closes the progress dialog before the view goes away, so it doesn't outlive the
        // fragment's window.
        if (progressDlg != null)
        {
            progressDlg.dismiss();
        }
        super.onDestroyView();
    }

    public static RecorderMainlandIdentityAuthFragment newInstance()
    {
        return new RecorderMainlandIdentityAuthFragment();
    }

    /**
     * Takes the trimmed inputs and changes a lowercase x to X. It then requires validate_effective
     * to return the ID unchanged, which it treats as a pass. Next comes the age check: adults see
     * the progress dialog and the sign request, and minors get the tip dialog.
     */
    private void toAuth() {
        String smsCode = etContentCodeLayout.getText().toString().trim();
        mUsername = mEtUsername.getText().toString().trim();
        mIdNum = mEtIdcard.getText().toString().trim();

        if (mUsername == null || mUsername.length() == 0) {
            Toast.makeText(mActivity, "用户姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mIdNum == null || mIdNum.length() == 0) {
            Toast.makeText(mActivity, "用户证件号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mIdNum.contains("x"))
            mIdNum = mIdNum.replace('x', 'X');

        String num = IdentifyCardValidate.validate_effective(mIdNum);
        if (num.equals(mIdNum))
        {
            if (isAggLegal(mIdNum, mTimeStamp))
            {
                progressDlg.show();
                getSign(smsCode, mIdNum, mUsername);
            }
            else
                showTipDialog();
        }
        else
        {// 验证不通过
            Toast.makeText(mActivity, "用户证件号错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Encrypts the identity record, including nonce, orderNo and the sign from
     * openCloudFaceService, into one "data" string and posts it. On success it logs analytics,
     * sets RESULT_OK and closes the host activity; on failure it shows the server message.
     */
    private void verifySuccess()
    {
        String data = EnClient.Companion.instance().startEncrypte()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("name", mUsername)
                .put("ident", mIdNum)
                .put("identStatus", "1")
                .put("nonce", nonce)
                .put("orderNo", orderId)
                .put("sign", sign)
                .build();

        QieNetClient2.getIns()
                .put("data", data)
                .POST("v3/face/ident", new QieEasyListener2<String>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> data) {
                        MobclickAgent.onEvent(mActivity, "live_submit-authentication_success");
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        super.onFailure(result);
                        mToastUtils.toast(result.getMsg());
                    }
                });
    }

    /**
     * Encodes the text as ISO-8859-1, so any character above U+00FF becomes '?', then hashes it
     * and returns 40 lowercase hex characters.
     */
    public String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest messageDigest;
        messageDigest = MessageDigest.getInstance("SHA-1");
        byte[] textBytes = text.getBytes("iso-8859-1");
        messageDigest.update(textBytes, 0, textBytes.length);
        byte[] sha1hash = messageDigest.digest();
        return convertToHex(sha1hash);
    }

    /**
     * Sends orderId, app id, user id, name, ID number and the access token (as sign) to the faceId
     * service. Only code "0" with a non-empty faceId moves on to openCloudFaceService, which
     * leaves the progress dialog open. Every other path closes the dialog and shows a message
     * naming which check failed.
     */
    public void getFaceId(final FaceVerifyStatus.Mode mode, final String sign) {
        final String orderNo = orderId;
        String appId = ConfigUtils.CLOUDFACEAPPID();
        GetFaceId.GetFaceIdParam param = new GetFaceId.GetFaceIdParam();
        param.orderNo = orderNo;
        param.webankAppId = appId;
        param.version = "1.0.0";

        param.userId = userId;
        param.sign = sign;
        param.name = mUsername;
        param.idNo = mIdNum;

        // Callbacks from this client may arrive off the UI thread, as the comments in onStart and
        // onFinish note; the dialog and toast calls here depend on that.
        GetFaceId.requestExec(myOkHttp, "https://idasc.webank.com/api/server/getfaceid", param, new WeReq.Callback<GetFaceId.GetFaceIdResponse>() {
            @Override
            public void onStart(WeReq req) {
                // 可在判断是 UI 线程时开启 loading 弹框防止重复提交
            }

            @Override
            public void onSuccess(WeReq req, GetFaceId.GetFaceIdResponse getFaceIdResponse) {
                if (getFaceIdResponse != null) {
                    String code = getFaceIdResponse.code;
                    if ("0".equals(code)) {
                        GetFaceId.Result result = getFaceIdResponse.result;
                        if (result != null) {
                            String faceId = result.faceId;
                            if (!TextUtils.isEmpty(faceId)) {
                                openCloudFaceService(mode, sign, faceId);
                            } else {
                                progressDlg.dismiss();
                                ToastUtils.getInstance().toast("登录异常(faceId为空)");
                            }
                        } else {
                            progressDlg.dismiss();
                            ToastUtils.getInstance().toast("登录异常(faceId请求失败:getFaceIdResponse result is null)");
                        }
                    } else {
                        progressDlg.dismiss();
                        ToastUtils.getInstance().toast("登录异常(faceId请求失败:code=" + code + "msg=" + getFaceIdResponse.msg + ")");
                    }
                } else {
                    progressDlg.dismiss();
                    ToastUtils.getInstance().toast("登录异常(faceId请求失败:getFaceIdResponse is null)");
                }
            }

            @Override
            public void onFailed(WeReq req, WeReq.ErrType type, int errCode, String errMsg, IOException exception) {

                progressDlg.dismiss();
                ToastUtils.getInstance().toast("登录异常(faceId请求失败:code=" + errCode + ",message=" + errMsg + ")");
            }

            @Override
            public void onFinish() {
                // 需要在判断是 UI 线程时关闭 loading 弹框
            }

        });

    }

    /**
     * Lets code outside the class close the shared progress dialog.
     */
    public void hideLoading() {
        progressDlg.dismiss();
    }

    /**
     * Builds the SDK input from faceId, orderId, the shared nonce, "userID" plus the uid, and the
     * token as sign, and stores sign for verifySuccess. initSdk then logs in; on success the
     * dialog closes and the scan starts. The SDK is released after every scan result, success or
     * failure.
     */
    public void openCloudFaceService(final FaceVerifyStatus.Mode mode, final String sign, String faceId) {
        mode.toString();

        String apkidStr = ConfigUtils.CLOUDFACEAPPID();
        String callbackkeyStr = ConfigUtils.CLOUDFACEKEYLICENCE();
        String verStr = "1.0.0";
        this.sign = sign;
        Bundle data = new Bundle();
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId,// faceId
                orderId,// 用户OrderNo
                apkidStr,//apkid
                verStr, //版本号 1.0.0
                nonce,//随机字符串
                ("userID" + userId),// userID
                sign,//sign
                mode,//传过来的模式值
                callbackkeyStr//licence
        );
        data.putSerializable("inputData", inputData);

        data.putBoolean(SHOW_SUCCESS_PAGE, isShowSuccess);  // 设置是否显示成功页 false为不显示, true为显示,默认为true
        data.putBoolean(SHOW_FAIL_PAGE, isShowFail);  // 设置是否显示失败页 false为不显示，true为显示，默认为true

        // No video is recorded and no voice prompts play; the face is compared against the ID card
        // record.
        data.putBoolean("videoUpload", false);  // 是否需要录制上传视频,false为不需要，true为需要
        data.putBoolean("playVoice", false);
        data.putString("compareType", "idCard");

        //设置语言,如果不设置，则按照系统默认语言
        data.putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn");

        data.putString("colorMode", color);

        WbCloudFaceVerifySdk.getInstance().initSdk(mActivity, data, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                progressDlg.dismiss();
                // 登录成功回调,可以去处理一些UI展示的工作，如隐藏loading

                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mActivity, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result != null) {
                            // On success a toast appears only when the SDK's own success page is
                            // off; verifySuccess then reports the pass to the server.
                            if (result.isSuccess()) {
                                if (!isShowSuccess)
                                    ToastUtils.getInstance().toast("刷脸成功");

                                verifySuccess();
                            } else {
                                // Takes the stored count field, adds one and writes it back, which
                                // the commit check later compares with the limit of 3.
                                mVerifyFailCount = Integer.parseInt(MmkvManager.Companion.getInstance().getFaceVerifyCount().split("\\|")[0]) + 1;
                                mToastUtils.toast("认证失败");
                                MmkvManager.Companion.getInstance().setFaceVerifyCount("" + mVerifyFailCount);
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    String domain = error.getDomain();
                                    String code = error.getCode();
                                    String desc = error.getDesc();
                                    String reson = error.getReason();
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        String liveRate = result.getLiveRate();
                                        String similarity = result.getSimilarity();
                                    }

                                    // isShowSuccess is set to true and never changed in this
                                    // class, so this failure toast does not appear as written.
                                    if (!isShowSuccess)
                                        ToastUtils.getInstance().toast("刷脸失败!" + desc) ;
                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        } else {
                            Log.e(TAG, "sdk返回结果为空！");
                        }
                        WbCloudFaceVerifySdk.getInstance().release();
                    }
                });

            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                progressDlg.dismiss();
                mToastUtils.toast("认证失败，请24小时后重新认证，或联系客服");
                if (error != null) {
                    String domain = error.getDomain();
                    String code = error.getCode();
                    String desc = error.getDesc();
                    String reason = error.getReason();
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        ToastUtils.getInstance().toast("传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.getInstance().toast("登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT);
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        });
    }

    /**
     * Shown when isAggLegal rejects the ID; both callbacks do nothing, so the dialog only informs
     * the user.
     */
    public void showTipDialog()
    {
        MyAlertDialog myAlertDialog = new MyAlertDialog(mActivity);
        myAlertDialog.setNegativeBtn("知道了");
        myAlertDialog.setMessage("根据国家规定，未满18岁禁止注册主播");
        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void negativeEvent() {
            }

            @Override
            public void positiveEvent() {

            }
        });
        myAlertDialog.show();
    }

    /**
     * Agreement-box state, flipped by each tap on tvQieAgreement; it starts false, so the box must
     * be tapped once before submitting.
     */
    private boolean isNoCheck = false;
}
