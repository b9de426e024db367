/*
 * Collects a nickname for a new account, creates the account on the server, logs in with the
 * password the server returns, then leaves for the screen that started it. onCreate reads the
 * intent extras and picks one of two registration paths by the isDouyu flag: a verification-code
 * GET to createUser, or a token POST to createUserOnApp. Each create listener passes the returned
 * password to login. The login listener saves the user, broadcasts refresh events, and either
 * returns at once or first runs the phone-binding check. The nickname is revalidated on every text
 * change, and a visible error label blocks the next-step click. The single loadingDialog is shared
 * by all these steps and is dismissed on their success, failure and cancel paths.
 */
package tv.douyu.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.user.R;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import tianyu.TianyuHttpResultListener;

import tv.douyu.base.util.ChannelUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.login.DYLoginBean;
import tv.douyu.login.QieLoginListener;
import tv.douyu.login.bean.UserBean;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.MyAlertDialog;

public class RegisterNicknameActivity extends BaseBackActivity implements TextWatcher {

    @BindView(R.id.register_head)
    SimpleDraweeView registerHead;
    /**
     * 头像URL
     */
    private String headImageUrl;
    /**
     * 昵称
     */
    private String nickname;
    @BindView(R.id.register_nickname)
    EditText mRegisterNickname;     //用户昵称
    @BindView(R.id.register_isnameused)
    TextView registerIsnameused;    //展示对输入昵称的错误描述

    private Context context;
    private ToastUtils toastUtils;
    /**
     * Compiled once into nicknamePattern in onCreate, and matched in validateNickname on every
     * keystroke.
     */
    private String nicknameRegex;
    private Pattern nicknamePattern;
    private SweetAlertDialog loadingDialog;

    /**
     * loginToken, openId and provider are filled only when isDouyu is false, and only the
     * createUserOnApp branch of registerUser reads them.
     */
    private String loginToken;
    private String openId;
    private String provider;
    private String platform;
    /**
     * Compared against the plain names "PlayerActivity" and "CompetitionFragment", and otherwise
     * handed to Class.forName, which needs a fully qualified class name.
     */
    private String fromActivityName;
    private  EventBus eventBus;
    private boolean isDouyu;
    /**
     * Set only on the isDouyu path; when it is empty, registerUser stops with a toast.
     */
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_nickname);
        ButterKnife.bind(this);
        // Starts hidden; validateNickname below may show it again for a prefilled nickname.
        registerIsnameused.setVisibility(View.GONE);
        context = this;
        toastUtils = ToastUtils.getInstance();

        nicknameRegex = "[a-zA-Z0-9\\u4e00-\\u9fa5][a-zA-Z0-9\\u4e00-\\u9fa5]*";
        nicknamePattern = Pattern.compile(nicknameRegex);

        headImageUrl = getIntent().getStringExtra("headImgUrl");
        nickname = getIntent().getStringExtra("nickname");
        platform = getIntent().getStringExtra("platform");
        // Null or empty nickname extras leave the field blank, and the prefill is trimmed.
        if (nickname != null && !nickname.isEmpty())
            mRegisterNickname.setText(nickname.trim());
        // The text watcher is only attached further down, so the setText above does not trigger
        // validation; this explicit call checks the prefilled name once.
        validateNickname();
        //获取启动Activity的名字
        fromActivityName = getIntent().getStringExtra("mFromActivityName");

        // A missing extra defaults to false, which selects the token path and requires the
        // "parameter" bundle.
        isDouyu  = getIntent().getBooleanExtra("isDouyu",false);
        if(isDouyu){
            verifyCode = getIntent().getStringExtra("code");
        }else {
            // The token path reads its credentials from this nested bundle rather than from
            // top-level extras.
            Bundle bundle = getIntent().getBundleExtra("parameter");
            loginToken = bundle.getString("token");
            openId = bundle.getString("openid");
            provider = bundle.getString("provider");
        }

        mRegisterNickname.addTextChangedListener(this);

        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        // Not cancelable, so only the code paths that call dismiss can close it.
        loadingDialog.setCancelable(false);

        eventBus  = EventBus.getDefault();
        loadHeadImage();
    }

    private void loadHeadImage() {
        // A null or empty URL leaves the view's default image in place.
        if(!TextUtils.isEmpty(headImageUrl)){
            Uri uri  = Uri.parse(headImageUrl);
            registerHead.setImageURI(uri);
        }
    }

    @OnClick({R.id.next_step})
    public void onClick() {
        // While the error label is visible, the click does nothing; the label is the only format
        // gate on submission.
        if (registerIsnameused.getVisibility() != View.VISIBLE) {
            String nicknameStr = mRegisterNickname.getText().toString();
            // validateNickname exempts empty text from the error label, so an empty field is
            // caught here instead.
            if (nicknameStr.isEmpty()) {
                toastUtils.toast(getResources().getString(R.string.nickname_empty_hint));
            } else {
                // nicknameStr is already known to be non-empty here, so the trimmed text is what
                // gets stored in nickname and sent.
                nickname = !TextUtils.isEmpty(mRegisterNickname.getText().toString()) ? mRegisterNickname.getText().toString().trim() : nicknameStr;
                registerUser();
            }
        }
    }

    /**
     * 注册用户
     */
    private void registerUser() {
        loadingDialog.setTitleText(getString(R.string.login_loading));
        // Skipped while the activity is finishing, so the dialog is never shown over a closing
        // window.
        if (!isFinishing()) {
            loadingDialog.show();
        }
        // With Douyu selected and no code, a toast appears and the progress dialog shown above
        // is closed again.
        if (isDouyu) {
            if (!TextUtils.isEmpty(verifyCode)) {
                QieNetClient.getIns()
                        .put("code", verifyCode)
                        .put("nickname", nickname)
                        .TIANYU_GET("api/douyu/createUser","YOUR_TIANYU_APP_ID", null,getSupportFragmentManager(), createUserListener());
            } else {
                toastUtils.toast("数据传输错误");
                loadingDialog.dismiss();
            }
        } else {
            /** 调用 /api/v1/createUserOnApp  参数token  provider  openid  nickname  image */
            QieNetClient.getIns()
                    .put("token", loginToken)
                    .put("provider", provider.toLowerCase())
                    .put("openid", openId)
                    .put("nickname", nickname)
                    .put("image", headImageUrl).TIANYU_POST("api/v1/createUserOnApp", "YOUR_TIANYU_APP_ID", null, getSupportFragmentManager(), createUserOnAppListener());

        }
    }

    /**
     * 斗鱼注册使用
     */
    private TianyuHttpResultListener<DYLoginBean> createUserListener() {
        return new TianyuHttpResultListener<DYLoginBean>(this) {
            @Override
            protected void onQieSuccess(@NotNull QieResult<DYLoginBean> result) {
                // The password is stored only when it is non-empty, but login is called either way
                // with the typed nickname as the username.
                if (!TextUtils.isEmpty(result.getData().getPassword())) {
                    UserInfoManger.getInstance().savePassword(result.getData().getPassword());
                }
                login(nickname, result.getData().getPassword(), true);
            }

            @Override
            protected void onFailure(@NotNull QieResult<DYLoginBean> result) {
                super.onFailure(result);
                ToastUtils.getInstance().toast(result.getMsg(), Toast.LENGTH_SHORT);
                loadingDialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                loadingDialog.dismiss();
            }
        };
    }

    /**
     * 登录
     */
    private void login(String username, String password, boolean isDouyu) {
        // Both registration listeners end here; "type" md5 is sent with whatever password string
        // the server returned.
        QieNetClient.getIns().put("username", username)
                .put("password", password)
                .put("type", "md5")
                .put("device_id", PushUtil.getToken())
                .put("channel_id", ChannelUtil.getChannel(SoraApplication.getInstance()))
                .put("is_user_count", "1")
                .POST("api/v1/login", createLoginListener(isDouyu));
    }

    /**创建登录的监听
     * @param isDouyu 是否斗鱼账号登录
     */
    private QieLoginListener createLoginListener(Boolean isDouyu) {
        return new QieLoginListener(this) {
            @Override
            public void onLoginSuccessed(@NotNull UserBean userBean) {
                /** 埋点统计 */
                new SensorsManager.SensorsHelper().put("loginType",platform).track("login");
                SensorsDataAPI.sharedInstance().login(userBean.getUid());

                UserInfoManger.getInstance().saveUserInfo(userBean);
                loadingDialog.dismiss();
                LiveEventBus.get("event_refresh_user").post(null);
                LiveEventBus.get("event_h5_login_refresh").post(null);

                // The isDouyu path sets login type 1 here and skips the phone check. The token
                // path already set type 1 in createUserOnAppListener and goes through
                // checkBindPhone.
                if (isDouyu) {
                    MmkvManager.Companion.getInstance().setLoginType(1);
                    returnToPreviousActivity(true);

                } else {
                    checkBindPhone(userBean);
                }
            }

            @Override
            public void onLoginFailed(@NotNull String s, @NotNull String s1) {
                // s1 is used as the message shown to the user; s is not shown.
                toastUtils.toast(s1);
                loadingDialog.dismiss();
            }
        };
    }

    /**
     * 判断用户是否绑定手机 {@link UserBean#getPhoneStatus()}
     */
    private void checkBindPhone(UserBean userBean) {
        loadingDialog.dismiss();
        // Only the exact string "1" skips the dialog; any other value, including null, prompts for
        // binding.
        if (!"1".equals(userBean.getPhoneStatus())) {
            MyAlertDialog dialog = new MyAlertDialog(this);
            dialog.setMessage(getString(R.string.dialog_bind_mobile_tip));
            dialog.setPositiveBtn(getString(R.string.dialog_bind_confirm));
            dialog.setNegativeBtn(getString(R.string.cancel));
            // The dialog cannot be dismissed by back or outside touch, so one of the two callbacks
            // always runs.
            dialog.setCancelable(false);
            dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                @Override
                public void positiveEvent() {
                    MobclickAgent.onEvent(getContext(), "task_bind_phone_selected", "去绑定");
                    // The activity is finished first, then the bind-phone screen is opened through
                    // the router.
                    returnToPreviousActivity(false);
                    ARouterNavigationManager.Companion.getInstance().gotoBindPhone(0);
                }

                @Override
                public void negativeEvent() {
                    MobclickAgent.onEvent(getContext(), "task_bind_phone_selected", "取消");
                    returnToPreviousActivity(false);
                }
            });
            dialog.show();
        } else {
            returnToPreviousActivity(false);
        }
    }

    /**
     * 返回启动本页面的Activity fromActivityName
     *@param isDouyu  是否斗鱼账号登录
     */
    private void returnToPreviousActivity(Boolean isDouyu) {
        /** 如果是直播间更新状态 */
        if(!isDouyu && "PlayerActivity".equals(fromActivityName)) {
            // Only the token path, when started from the player, notifies it by posting the origin
            // name.
            LiveEventBus.get("event_login_success_bind_phone").post(fromActivityName);
        }

        // The player and competition origins are not relaunched, because this screen only finishes
        // and uncovers them. Any other non-empty name is resolved as a class and started.
        if(!TextUtils.isEmpty(fromActivityName) && !("CompetitionFragment".equals(fromActivityName) || "PlayerActivity".equals(fromActivityName))){
            try {
                Class<?> mainClazz = Class.forName(fromActivityName);
                startActivity(new Intent(context,mainClazz));
            } catch (ClassNotFoundException e) {
                // An unresolvable name only logs the trace; finish below still runs.
                e.printStackTrace();
            }
        }
        // Runs on every path, so this screen always closes after a successful login.
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        validateNickname();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    private void validateNickname() {
        // Non-empty text must match the pattern (ASCII letters, digits, CJK ideographs) and be 5
        // to 30 UTF-8 bytes. An ideograph takes 3 bytes, so "abcd" (4 bytes) fails, "ab12中" (7)
        // passes, one ideograph (3) fails, and ten (30) pass.
        Matcher matcher = nicknamePattern.matcher(mRegisterNickname.getText().toString());
        String nicknameStr = mRegisterNickname.getText().toString();
        byte[] byteLength = null;
        try {
            byteLength = nicknameStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!(matcher.matches() && byteLength.length <= 30 && byteLength.length >= 5) && !nicknameStr.isEmpty()) {
            registerIsnameused.setText(R.string.register_nickname_error);
            registerIsnameused.setVisibility(View.VISIBLE);
        } else {
            registerIsnameused.setVisibility(View.GONE);
        }
    }

    private TianyuHttpResultListener<String> createUserOnAppListener(){
        return new TianyuHttpResultListener<String>(this) {
            @Override
            protected void onQieSuccess(@NotNull QieResult<String> result) {
                // Login type is set before the follow-up login is attempted.
                MmkvManager.Companion.getInstance().setLoginType(1);
                JSONObject data = JSON.parseObject(result.getData());
                // A nickname returned by the server replaces the typed one and becomes the login
                // username.
                if(data.getString("nickname") != null){
                    nickname = data.getString("nickname");
                }
                String password = data.getString("password");

                if(!TextUtils.isEmpty(password)){
                    UserInfoManger.getInstance().savePassword(password);
                }
                login(nickname, password, false);
            }

            @Override
            protected void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                toastUtils.toast(result.getMsg());
                // Dismissal is skipped when the activity is already finishing.
                if (!isFinishing()){
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                loadingDialog.dismiss();
            }
        };
    }
}
