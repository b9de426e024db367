/*
 * Runs mainland real-name verification by face scan. After the agreement box is ticked, a tap on
 * submit checks a stored failure count, the name, the ID number's format and the holder's age of
 * 18 against server time. It then fetches a sign from the backend, asks the WeBank service for a
 * faceId, starts the WeBank face-verify SDK, and on success reports to the backend and finishes
 * the activity with RESULT_OK. The nonce and orderId are set once in initView and reused by every
 * request of an attempt, while mUsername and mIdNum, set in toAuth, are read by the later
 * callbacks. The progress dialog is shown before the sign request and dismissed on each failure
 * branch or when the SDK login ends.
 */
package com.tencent.tv.qie.live.info.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import com.tencent.tv.qie.live.auth.AuthRealNameActivity;
import com.tencent.tv.qie.live.auth.GetFaceId;
import com.umeng.analytics.MobclickAgent;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.IdentifyCardValidate;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.wehttp.WeLog;
import com.webank.mbank.wehttp.WeOkHttp;
import com.webank.mbank.wehttp.WeReq;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang.time.DateUtils;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.misc.util.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * 内地身份认证
 */
public class MainlandIdentityAuthFragment extends SoraFragment {

    /**
     * Log tag for all face-verify SDK messages below.
     */
    private final String             TAG               = "ID_CARD_VERIFY";
    @BindView(R.id.tv_step1)
    TextView                         mTvStep1;
    @BindView(R.id.tv_tip1)
    TextView                         mTvTip1;
    @BindView(R.id.tv_step2)
    TextView                         mTvStep2;
    @BindView(R.id.tv_tip2)
    TextView                         mTvTip2;
    @BindView(R.id.tv_step3)
    TextView                         mTvStep3;
    @BindView(R.id.tv_tip3)
    TextView                         mTvTip3;
    @BindView(R.id.tv_feedback)
    TextView                         mTvFeedback;
    /**
     * 用户姓名
     */
    @BindView(R.id.et_username)
    EditText                         mEtUsername;
    /**
     * 身份证号码
     */
    @BindView(R.id.et_idcard)
    EditText                         mEtIdcard;
    @BindView(R.id.view_line1)
    View                             mViewLine1;
    @BindView(R.id.view_line2)
    View                             mTvLine2;
    /**
     * 提交认证
     */
    @BindView(R.id.bt_commit)
    net.qiujuer.genius.ui.widget.Button mBtCommit;


    @BindView(R.id.tvQieAgreement)
    CheckBox tvQieAgreement;
    @BindView(R.id.tvLookAgreementContent)
    TextView tvLookAgreementContent;

    /**
     * Read from the fragment arguments under "intent_flag" and passed on unchanged to the
     * manual-review screen.
     */
    private int                      mIntentFlag;
    /**
     * Passed to the SDK as "showSuccessPage"; while it is true the SDK shows its own result page,
     * so the local success and failure toasts are skipped.
     */
    private boolean                  isShowSuccess     = true;
    private String                   color;
    private String                   userId;
    /**
     * Replaced in initView by a fresh UUID without dashes; the same value goes to the sign
     * request, the SDK input and the success report, so it must not change within one attempt.
     */
    private String                   nonce             = "52014832029547845621032584562012";//签名随机数
    /**
     * Set once in initView in the same way as nonce and sent as the order number to getfaceid, to
     * the SDK and to the backend success call.
     */
    private String                   orderId;
    /**
     * Server time in seconds, filled asynchronously by getTimeStamp; while it is still 0,
     * isAggLegal falls back to the device clock.
     */
    private long                     mTimeStamp        = 0;
    private WeOkHttp                 myOkHttp          = new WeOkHttp();
    private ProgressDialog           progressDlg;
    private String                   mUsername;
    private String                   mIdNum;
    /**
     * Sign kept by openCloudFaceService so verifySuccess can send the same value to the backend.
     */
    private String                   sign;
    private SharedPreferences        sp;
    /**
     * Failure count after the latest failed scan, rebuilt each time from the stored record plus
     * one.
     */
    private int mVerifyFailCount;
    /**
     * Stored record split on "|": index 0 holds the failure count and index 1 holds the time in
     * milliseconds.
     */
    private String[] mVerifyCounts;
    private ToastUtils mToastUtils;

    private void initHttp() {
        // The three 20s timeouts and silent logging apply to the getfaceid request made through
        // this client.
        myOkHttp.config()
                .timeout(20, 20, 20)
                .log(WeLog.Level.NONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so the base class never sees saved state.
        View rootView = super.onCreateView(inflater, container, null, R.layout.fragment_mainland_identity_auth);
        ButterKnife.bind(this, rootView);
        initHttp();
        initLinstener();
        initProgress();
        //获取系统时间戳
        getTimeStamp();
        return rootView;
    }

    public static MainlandIdentityAuthFragment newInstance() {
        return new MainlandIdentityAuthFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        // 32 hex characters, such as a UUID of the form 8-4-4-4-12 with its four dashes removed.
        nonce = UUID.randomUUID().toString().replace("-", "");
        orderId = UUID.randomUUID().toString().replace("-", "");
        mIntentFlag = getArguments().getInt("intent_flag");
        color = "white";
        // The user's uid, sent as userId to getfaceid and with the "userID" prefix to the SDK.
        userId = UserInfoManager.Companion.getInstance().getUserInfoElemS("uid");
        // Opens the "FaceVerify" preferences; the failure record itself is kept in MmkvManager.
        sp = mActivity.getSharedPreferences("FaceVerify", Context.MODE_PRIVATE);
        mToastUtils = ToastUtils.getInstance();
    }

    private void initProgress() {
        // Dismisses any earlier dialog before replacing the reference, so an old one is not left
        // on screen.
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            progressDlg = new ProgressDialog(mActivity);

        } else {
            progressDlg = new ProgressDialog(mActivity);
            progressDlg.setInverseBackgroundForced(true);
        }
        progressDlg.setMessage("加载中...");
        progressDlg.setIndeterminate(true);
        progressDlg.setCanceledOnTouchOutside(false);
        // The later setCancelable(false) wins, so back cannot close the spinner; only the code
        // paths that call dismiss end it.
        progressDlg.setCancelable(true);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setCancelable(false);
    }

    private void initLinstener() {
        mBtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked agreement makes the tap do nothing, with no message shown.
                if (tvQieAgreement.isChecked()){
                    // 记录格式：失败次数|时间
                    mVerifyCounts = MmkvManager.Companion.getInstance().getFaceVerifyCount().split("\\|");
                    // These checks use the untrimmed text, so whitespace-only input passes here
                    // and is caught again by toAuth after trimming.
                    if (TextUtils.isEmpty(mEtUsername.getText().toString())) {
                        mToastUtils.toast("请您输入姓名");
                    } else if (TextUtils.isEmpty(mEtIdcard.getText().toString())) {
                        mToastUtils.toast("请您输入身份证号码");
                    } else {
                        // 失败3次及以上且在同一天内，不再允许刷脸认证
                        if (Integer.parseInt(mVerifyCounts[0]) >= 3) {
                            Date firstDate = new Date(Long.parseLong(mVerifyCounts[1]));
                            Date currentDate = new Date();
                            if (DateUtils.isSameDay(currentDate, firstDate)) {
                                showVerifyFailDialog();
                                return;
                            }
                            //将失败次数清零
                            MmkvManager.Companion.getInstance().setFaceVerifyCount("0");
                        }
                        MobclickAgent.onEvent(mActivity, "live_submit-6_usercenter_function_save", "4");
                        toAuth();
                    }

                }
            }
        });

        mTvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the feedback QQ group; the result of the launch is ignored here.
                joinQQGroup("YOUR_QQ_GROUP_KEY");
            }
        });

        // Opens the bundled agreement HTML through the "/app/recoweb" route with sharing turned
        // off.
        tvLookAgreementContent.setOnClickListener(view -> {
            ARouter.getInstance().build("/app/recoweb")
                    .withBoolean("share", false)
                    .withString("url", "file:///android_asset/agreement/qie_live_agreenment.html")
                    .navigation();
        });
    }

    /****************
     *
     * 发起添加群流程。
     * @param key 由群管理后台获取。
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to an already URL-encoded query string inside the QQ open-SDK URI,
        // so it is expected to need no further encoding.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // startActivity throws when no app handles the URI, which leads to the catch branch.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            mToastUtils.toast("尚未安装QQ");
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }


    /**
     * 弹窗提示
     */
    public void showTipDialog(){
        // Shown by toAuth when isAggLegal fails; both callbacks are empty, so the button only
        // closes the dialog.
        MyAlertDialog dialog = new MyAlertDialog(mActivity);
        dialog.setNegativeBtn("知道了");
        dialog.setMessage("根据国家规定，未满18岁禁止注册主播");
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {

            }

            @Override
            public void negativeEvent() {

            }
        });
        dialog.show();
    }

    public void showVerifyFailDialog(){
        // Shown when the submit tap finds three or more failures on the same day.
        MyAlertDialog dialog = new MyAlertDialog(mActivity);
        dialog.setTitleText("认证失败");
        dialog.setPositiveBtn("前往人工审核");
        dialog.setNegativeBtn("取消");
        dialog.setMessage("多次认证失败，您可以选择：\n1.24小时后重新认证 \n2.人工审核（需要等到1-3天）");
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                // Manual review opens with the same intent_flag, and this activity is finished so
                // back does not return to the face flow.
                Intent intent = new Intent(mActivity, AuthRealNameActivity.class);
                intent.putExtra("intent_flag", mIntentFlag);
                startActivity(intent);
                mActivity.finish();
            }

            @Override
            public void negativeEvent() {

            }
        });
        dialog.show();
    }

    /**
     * 获取FaceSdk的access token
     * 参数1：fragment对象
     * 参数2：webankappid
     * 参数3：secret密钥
     * 参数4：固定值client_credential
     * 参数5：sdk版本
     */
    private void getFaceSdkToken(){
        // Both callbacks only call their super versions, so the returned token is not stored or
        // used in this class.
        RecorderAPI.getFaceSdkAccessToken(this, "YOUR_WEBANK_APP_ID", "YOUR_WEBANK_APP_SECRET", "client_credential", "1.0.0", new DefaultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    //判断是否满18周岁
    private boolean isAggLegal(String idCard, long systemTime) {
        boolean legal = true;
        try {
            // Characters 6 to 9 of the ID number are the birth year and 10 to 13 the birth month
            // and day. With year "2005" and "0612", the 18th birthday parses as 20230612.
            String yearStr = idCard.substring(6, 10);
            int year = Integer.parseInt(yearStr);
            year += 18;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date thatDate = sdf.parse(String.valueOf(year) + idCard.substring(10, 14));
            Date currentDate;
            // The timestamp is in seconds, so it is multiplied by 1000 for a millisecond Date.
            if (systemTime == 0) {
                currentDate = new Date();
            } else {
                // Formatting to yyyyMMdd and parsing back drops the time of day, so both dates
                // compare at midnight. A user whose 18th birthday is today is legal, because today
                // is not before it.
                String dateStr = sdf.format(systemTime * 1000);
                currentDate = sdf.parse(dateStr);
            }
            if (currentDate.before(thatDate)) {
                legal = false;
            }
        } catch (ParseException e) {
            // A date that will not parse leaves legal as true, so the check passes.
            e.printStackTrace();
        }
        return legal;

    }

    //获取系统时间戳
    private void getTimeStamp(){
        RecorderAPI.getTimeStamp(this, new DefaultStringCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // A reply that is not a number leaves mTimeStamp at 0, which sends isAggLegal
                    // to the device clock.
                    mTimeStamp = Long.parseLong(s);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    private void getSign() {
        // The backend signs using the current nonce; the sign is then handed to getFaceId in ACT
        // mode.
        RecorderAPI.getIdentityVerifySign(this, nonce, new DefaultStringCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                getFaceId(FaceVerifyStatus.Mode.ACT, s);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // The spinner was shown in toAuth, so each failure path here must dismiss it.
                progressDlg.dismiss();
                ToastUtils.getInstance().toast(msg);
            }
        });
    }

    private void toAuth() {
        // Values are saved in fields because getFaceId and verifySuccess read them later, from
        // callbacks.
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

        // A lowercase check character is made uppercase, so that "...123x" becomes "...123X"
        // before validation and before the number is sent on.
        if (mIdNum.contains("x")) {
            mIdNum = mIdNum.replace('x', 'X');
        }

        //#2 开始身份证号校验，并在身份证号校验结束后，调用刷脸SDK
        IdentifyCardValidate idCardValidate = new IdentifyCardValidate();
        // The number passes only when validate_effective returns a string equal to the normalized
        // number; any other return is treated as invalid.
        if (!IdentifyCardValidate.validate_effective(mIdNum).equals(mIdNum)) {
            Toast.makeText(mActivity, "用户证件号错误", Toast.LENGTH_SHORT).show();
            return;
        }

        //年龄合法性检查
        if (isAggLegal(mIdNum, mTimeStamp)) {
            progressDlg.show();
            getSign();
        } else {
            showTipDialog();
        }

    }


    /**
     * 获取faceId，成功后开启刷脸服务
     *
     * @param mode 刷脸模式
     * @param sig  签名信息
     */
    public void getFaceId(FaceVerifyStatus.Mode mode, String sig) {
        // Uses the same orderId that openCloudFaceService and verifySuccess send, tying the three
        // calls to one order.
        String orderNo = orderId;
        GetFaceId.GetFaceIdParam getFaceIdParam = new GetFaceId.GetFaceIdParam();
        getFaceIdParam.orderNo = orderNo;
        getFaceIdParam.webankAppId = "YOUR_WEBANK_APP_ID";
        getFaceIdParam.version = "1.0.0";
        getFaceIdParam.userId = userId;
        getFaceIdParam.sign = sig;
        getFaceIdParam.name = mUsername;
        getFaceIdParam.idNo = mIdNum;
        GetFaceId.requestExec(myOkHttp, "https://idasc.webank.com/api/server/getfaceid", getFaceIdParam, new WeReq.WeCallback<GetFaceId.GetFaceIdResponse>() {

            @Override
            public void onStart(WeReq weReq) {

            }

            @Override
            public void onFailed(WeReq weReq, int statusCode, int httpCode, String msg, IOException e) {
                progressDlg.dismiss();
                ToastUtils.getInstance().toast("登录异常(faceId请求失败:code=" + httpCode + ",message=" + msg + ")");
            }

            @Override
            public void onSuccess(WeReq weReq, GetFaceId.GetFaceIdResponse getFaceIdResponse) {
                // Only code "0" with a non-null result and a non-empty faceId goes on to the SDK;
                // every other case dismisses the spinner and toasts the cause.
                if (getFaceIdResponse != null) {
                    String code = getFaceIdResponse.code;
                    if (code.equals("0")) {
                        GetFaceId.Result result = getFaceIdResponse.result;
                        if (result != null) {
                            String faceId = result.faceId;
                            if (!TextUtils.isEmpty(faceId)) {
                                openCloudFaceService(mode, sig, faceId);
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
            public void onFinish() {
            }
        });
    }

    /**
     * 开始实人认证
     *
     * @param mode   刷脸模式
     * @param sign   签名信息
     * @param faceId 获取到的faceId
     */
    public void openCloudFaceService(FaceVerifyStatus.Mode mode, String sign, String faceId) {
        // The returned string is discarded; mode itself is passed to the SDK below.
        mode.toString();
        this.sign = sign;
        final String openApiAppId = "YOUR_WEBANK_APP_ID";
        final String openApiVersion = "1.0.0";
        // The SDK gets the uid with a "userID" prefix, so uid 123 becomes "userID123", while
        // getfaceid got the bare uid.
        final String userId2 = "userID" + userId;
        String orderNo = orderId;
        final String notify = "YOUR_WEBANK_KEY_LICENCE";
        Bundle inputData = new Bundle();

        // The argument order matters: faceId, orderNo, appId, version, nonce, userId, sign, mode,
        // and then the licence value.
        inputData.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
                faceId,                //获取的faceid
                orderNo,                //之前生成的orderno
                openApiAppId,                //appid
                openApiVersion,                 //版本号
                nonce,                //随机数
                userId2,                //用户id
                sign,                //签名
                mode,                 //刷脸模式
                notify));

        inputData.putBoolean("showSuccessPage", isShowSuccess);         //是否展示成功界面
        inputData.putString("colorMode", color);                     //页面样式
        WbCloudFaceVerifySdk.getInstance().initSdk(mActivity, inputData, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                // The spinner ends once the SDK login succeeds, before the scan screen opens.
                progressDlg.dismiss();
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(mActivity, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                if (!isShowSuccess)
                                    ToastUtils.getInstance().toast("刷脸成功");
                                verifySuccess();
                            } else {
                                // Reads the count before "|" and adds one; with a record of
                                // "2|..." this stores "3", which blocks further tries that day.
                                // The stored value holds only the count, with no time part.
                                mVerifyFailCount = Integer.parseInt(MmkvManager.Companion.getInstance().getFaceVerifyCount().split("\\|")[0]) + 1;
                                mToastUtils.toast("认证失败");
                                MmkvManager.Companion.getInstance().setFaceVerifyCount(String.valueOf(mVerifyFailCount));
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.d(TAG, "刷脸失败！" + "domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                                    // A comparison-server error also logs the liveness rate and
                                    // similarity scores that the result carries.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        Log.d(TAG, "对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                    }
                                    if (!isShowSuccess)
                                        ToastUtils.getInstance().toast("刷脸失败!" + error.getDesc());
                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }

                            }
                        } else {
                            Log.e(TAG, "sdk返回结果为空！");
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                Log.i(TAG, "onLoginFailed!");
                progressDlg.dismiss();
                // The generic message is shown first, followed by a second toast chosen by the
                // error domain.
                mToastUtils.toast("认证失败，请24小时后重新认证，或联系客服");
                if (error != null) {
                    Log.d(TAG, "登录失败！" + "domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                    // A parameter error means the inputData built above was rejected, as opposed
                    // to other login failures.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        //输入参数错误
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
     * 3: 刷脸成功通知到后台。
     */
    private void verifySuccess() {
        // The leading "1" is sent as a fixed value along with the name, ID number, nonce, sign and
        // orderId used in this attempt.
        RecorderAPI.identityVerifySuccess(this, "1", mUsername, mIdNum, nonce, sign, orderId, new DefaultStringCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                MobclickAgent.onEvent(mActivity, "live_submit-authentication_success");
                // RESULT_OK tells the calling activity that verification finished; the activity is
                // then closed.
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A failed report only shows the backend message, so the user stays on this screen
                // and can submit again.
                mToastUtils.toast(msg);
            }
        });



    }

    /**
     * 字节数组转为小写十六进制字符串
     */
    private static String convertToHex(byte[] buf) {
        StringBuilder hexStringBuilder = new StringBuilder();
        for (byte buff : buf) {
            // Each byte yields two characters, first the high nibble and then the low one. The
            // mask keeps 0 to 15 despite sign extension, so byte 0xA3 gives 'a' and then '3', that
            // is "a3".
            int tmpBuff = (buff >>> 4) & 0x0f;
            int i = 0;
            while (true) {
                // Values 0 to 9 map to '0' to '9' and 10 to 15 map to 'a' to 'f'.
                hexStringBuilder.append(tmpBuff >= 0 && tmpBuff <= 9 ? (char) (tmpBuff + '0') : (char) (tmpBuff - 10 + 'a'));
                tmpBuff = buff & 0x0f;
                // The loop body runs twice per byte: the first pass writes the high nibble and
                // loads the low one, and the second pass writes it and then breaks.
                if (i >= 1) {
                    break;
                }
                i++;
            }
        }
        return hexStringBuilder.toString();
    }


    public String SHA1(String decript) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = null;
        digest = MessageDigest.getInstance("SHA-1");
        // Encoded as ISO-8859-1, so only characters up to U+00FF map to single bytes; the 20-byte
        // digest becomes 40 lowercase hex characters.
        byte[] bs = decript.getBytes("iso-8859-1");
        digest.update(bs, 0, bs.length);
        bs = digest.digest();
        return convertToHex(bs);
    }

    public void hideLoading() {
        // Assumes initProgress has already run; progressDlg is null before onCreateView.
        progressDlg.dismiss();
    }


    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view when it is destroyed
        // mid-request.
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        super.onDestroyView();
    }
}
