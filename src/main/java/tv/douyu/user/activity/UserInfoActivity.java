/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, area, email,
 * phone and QQ binding, real-name status and level. Every row is painted from fields stored in
 * UserInfoManger by refreshUserInfoViews. That method runs again when a child screen returns
 * RESULT_OK, when a local update broadcast arrives, and after a server refetch set off by a
 * BindMobileEvent. Sex, birthday and area edits go through UserInfoViewModel, whose LiveData
 * results repaint only the matching row. Province and city lists are parsed from a bundled JSON
 * asset on a background thread that the handler starts, and the area picker stays inert until the
 * handler marks the data ready on the main thread.
 */
package tv.douyu.user.activity;

import android.annotation.SuppressLint;
import androidx.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.koushikdutta.ion.Ion;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.util.DateUtils;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.UMengUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.LoginCallback;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.login.bean.UserBean;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.misc.util.GetJsonDataUtil;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.misc.util.TimeStampManager;
import tv.douyu.misc.util.UserInfoManager;
import tv.douyu.user.SelectSexDialog;
import tv.douyu.user.UserAPI;
import tv.douyu.user.bean.JsonBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.user.viewmodel.UserInfoViewModel;
import tv.douyu.view.activity.OtherWebActivity;
import com.tencent.tv.qie.web.WebActivity;
import com.tencent.tv.qie.usercenter.user.dialog.AvatarWindow;
import tv.douyu.view.eventbus.BindMobileEvent;

/**
 * @Description : 个人资料
 */
@Route(path = "/app/user_info")
public class UserInfoActivity extends BaseBackActivity {

    //实名认证
    @BindView(R.id.rl_goto_auth)
    RelativeLayout mRlGotoAuth;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.rl_birthday)
    RelativeLayout mRlBirthday;
    @BindView(R.id.rl_province)
    RelativeLayout mRlProvince;
    @BindView(R.id.rl_user_sign)
    RelativeLayout mRlUserSign;
    //QQ
    @BindView(R.id.rl_qq)
    RelativeLayout mRlQq;
    /**
     * Shows "已认证" or "审核中" when ident_status is "2" or "1"; hidden for any other status.
     */
    @BindView(R.id.tv_id_card_num)
    TextView mTvIdCardNum;
    /**
     * Filled once in initPage from UserInfoManager, which is a different class from the
     * UserInfoManger used everywhere else here.
     */
    @BindView(R.id.tv_uid)
    TextView mTvUid;
    //返回
    @BindView(R.id.iv_back)
    AppCompatImageView mIvBack;
    /**
     * Opens the level web page, whose query carries the exp, next_exp and proportion extras.
     */
    @BindView(R.id.rl_level)
    RelativeLayout mRlLevel;
    //密码
    @BindView(R.id.pwd_layout)
    RelativeLayout mPwdLayout;
    /**
     * Divider hidden together with the QQ and password rows when loginType is 1.
     */
    @BindView(R.id.v_line)
    View mVLine;
    /**
     * Set to "LV" plus the stored integer lv, so lv 5 shows "LV5".
     */
    @BindView(R.id.user_level)
    TextView mUserLevel;
    //箭头
    @BindView(R.id.arrow_auth)
    AppCompatImageView arrow_auth;
    /**
     * Visible only while the email is unbound (email_status other than "1").
     */
    @BindView(R.id.arrow_email)
    AppCompatImageView arrow_email;
    /**
     * Sex, birthday and area rows share two looks: a set value in gray regular type, or the
     * placeholder "请选择" in bold dark type.
     */
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * Built once in initPage; the birthday row's click handler relies on it already existing.
     */
    private TimePickerView birthdayPicker;
    /**
     * Rebuilt on every tap of the area row, so it always uses the current province lists.
     */
    private OptionsPickerView areaPicker;
    /**
     * Created on the first tap of the sex row and reused after that, keeping one listener.
     */
    private SelectSexDialog sexDialog;

    /**
     * viewmodel
     */
    private UserInfoViewModel viewModel;

    /**
     * Root view used as the anchor for AvatarWindow and for the crop-failure snackbar.
     */
    @BindView(R.id.main_layout)
    RelativeLayout main_layout;

    //修改头像
    @BindView(R.id.photo_layout)
    View photo_layout;
    //头像
    @BindView(R.id.avatar_image)
    SimpleDraweeView avatar_image;

    /**
     * Created in initPage; modifyAvatar builds a new one only if this is still null.
     */
    private AvatarWindow avatarWindow;

    //昵称
    @BindView(R.id.user_txt)
    TextView user_txt;

    //邮箱绑定
    @BindView(R.id.bind_email_btn)
    TextView bind_email_btn;
    //邮箱
    @BindView(R.id.email_txt)
    TextView email_txt;

    //手机绑定
    @BindView(R.id.bind_mobile_btn)
    TextView bind_mobile_btn;
    //手机号
    @BindView(R.id.mobile_txt)
    TextView mobile_txt;


    //QQ绑定
    @BindView(R.id.bind_qq_btn)
    TextView bind_qq_btn;
    //QQ绑定
    @BindView(R.id.qq_txt)
    TextView qq_txt;

    //第三方登录
    private UMShareAPI shareApi;
    /**
     * Assigned in initPage. bindClickListeners, refreshUserInfoViews and the server refetch all
     * read through it, so they must not run before that assignment.
     */
    private UserInfoManger userInfoManager;
    //登录方式
    private int loginType;

    /**
     * Guards the local receiver so it is registered at most once and unregistered only if it was
     * registered.
     */
    private boolean receiverRegistered;
    /**
     * Starts as the launch extra and is overwritten by showAvatar with the URL it is about to
     * display.
     */
    private String avatarUrl;

    //事件处理
    private EventBus eventBus;
    /**
     * The three level values come from launch extras as strings and are forwarded unchanged into
     * the level page's JSON.
     */
    private String experience;
    private String nextExperience;
    private String proportion;
    private Intent launchIntent;
    private int pendingRequestCode;
    private int pendingResultCode;

    /**
     * The layout has its own back arrow, iv_back, which OnClickListener routes to onBackPressed.
     */
    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    protected void initSystemBarTintManager() {
        // Pads the top_view placeholder for the status bar and switches to dark status-bar icons
        // for the light page.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true, 0.4f).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills every @BindView field, so it has to run before initPage touches
        // any view.
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);

        // Registered before initPage. Events are delivered on the main thread, so one cannot be
        // handled before onCreate returns and userInfoManager is set.
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        loginType = MmkvManager.Companion.getInstance().getLoginType();
        initPage();
    }

    /**
     * A phone-binding change on another screen refetches the whole profile instead of trusting the
     * local copy.
     */
    public void onEventMainThread(BindMobileEvent mobileEvent) {
        refreshUserInfoFromServer();
    }

    /**
     * Does nothing when logged out. On success it first saves the returned bean into
     * UserInfoManger and then repaints, because refreshUserInfoViews reads only stored fields.
     * Failures leave the current views as they are.
     */
    private void refreshUserInfoFromServer() {
        if (UserInfoManger.getInstance().isLogin()) {
            UserAPI.getUserInfo(this, userInfoManager.getUserInfoElemS("token"), new LoginCallback() {
                @Override
                public void onSuccess(UserBean data) {
                    super.onSuccess(data);
                    UserInfoManger.getInstance().saveUserInfo(data);
                    refreshUserInfoViews();
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                }
            });
        }
    }

    /**
     * 注册广播
     */
    private void registerUserInfoReceiver() {
        // LocalBroadcastManager keeps delivery inside this process. The flag makes repeat calls
        // no-ops.
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("air.tv.douyu.android.action.update.user.info");
            LocalBroadcastManager.getInstance(this).registerReceiver(userInfoReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Called from onDestroy. The flag makes a second call skip the receiver step.
     */
    private void unregisterReceivers() {
        EventBus.getDefault().unregister(this);
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(userInfoReceiver);
            receiverRegistered = false;
        }
    }

    //修改头像
    public void modifyAvatar(View view) {
        // The view argument is ignored. The window is created lazily and reused.
        if (avatarWindow == null) {
            avatarWindow = new AvatarWindow(this, main_layout);
        }
        avatarWindow.showAvatarWindow();
    }

    //修改密码
    public void changePwd(View view) {
        // The password form is a web page. A RESULT_OK for REQUEST_CHANGE_PWD (68) in
        // onActivityResult logs the user out.
        Bundle bundle = new Bundle();
        bundle.putString("url", APIHelper.getSingleton().getChangePasswordWebUrl());
        bundle.putString("title", getResources().getString(R.string.password_modify));
        SwitchUtil.startActivityForResult(getActivity(),
                WebActivity.class, bundle, REQUEST_CHANGE_PWD);
    }

    //修改昵称
    public void modifyNickName(View view) {
        // The clicked view must be a TextView, because its current text is cast and sent as
        // old_name. A RESULT_OK for REQUEST_MODIFY_NICKNAME repaints the nickname from stored
        // data.
        MobclickAgent.onEvent(this, "6_usercenter_function_click", "2");
        Bundle bundle = new Bundle();
        bundle.putString("old_name", ((TextView) view).getText().toString());
        SwitchUtil.startActivityForResult(getActivity(),
                ModifyNickNameActivity.class, bundle, REQUEST_MODIFY_NICKNAME);
    }

    /**
     * Sets the nickname, then attaches one shared listener to every interactive row. The rows are
     * told apart by view id inside OnClickListener.
     */
    private void bindClickListeners() {
        //昵称
        user_txt.setText(userInfoManager.getUserInfoElemS("nickname"));

        OnClickListener onClickListener = new OnClickListener();
        //邮箱绑定
        bind_email_btn.setOnClickListener(onClickListener);
        email_txt.setOnClickListener(onClickListener);
        //手机绑定
        bind_mobile_btn.setOnClickListener(onClickListener);
        mobile_txt.setOnClickListener(onClickListener);

        //QQ绑定
        bind_qq_btn.setOnClickListener(onClickListener);
        qq_txt.setOnClickListener(onClickListener);

        //裁剪头像
        photo_layout.setOnClickListener(onClickListener);
        //实名认证
        mRlGotoAuth.setOnClickListener(onClickListener);
        // setOnClickListener also makes a view clickable. initPage therefore calls
        // refreshUserInfoViews after this method, so that its setClickable(false) on the auth row
        // for ident_status "1" or "2" takes effect.
        mRlLevel.setOnClickListener(onClickListener);
        //出生日期
        mRlBirthday.setOnClickListener(onClickListener);
        //地区
        mRlProvince.setOnClickListener(onClickListener);
        //性别
        mRlSex.setOnClickListener(onClickListener);
        //饭粟签名
        mRlUserSign.setOnClickListener(onClickListener);
        //返回
        mIvBack.setOnClickListener(onClickListener);
    }

    /**
     * Order matters here: observers are attached first, userInfoManager must be set before
     * bindClickListeners and refreshUserInfoViews, and the data-load message only queues work for
     * later.
     */
    protected void initPage() {

        shareApi = UMShareAPI.get(this);

        observeViewModel();

        // Login type 1 hides QQ binding, password change and their divider.
        if (loginType == 1) {

            mRlQq.setVisibility(View.GONE);
            mPwdLayout.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
        }

        // Absent string extras come back null. The level page's JSONObject.put then drops that
        // key, since putting null removes a mapping.
        isFirstIn = getIntent().getBooleanExtra("isFirstIn", false);
        avatarUrl = getIntent().getStringExtra("mAvatarUrl");
        experience = getIntent().getStringExtra("exp");
        nextExperience = getIntent().getStringExtra("next_exp");
        proportion = getIntent().getStringExtra("proportion");
        LogUtil.i("cici", "avatarUrl1: " + avatarUrl);
        userInfoManager = UserInfoManger.getInstance();

        bindClickListeners();
        refreshUserInfoViews();
        registerUserInfoReceiver();
        // Returns at once. The handler processes MSG_LOAD_DATA on the main looper after initPage
        // finishes and starts loadThread from there.
        handler.sendEmptyMessage(MSG_LOAD_DATA);

        initBirthdayPicker();

        // Creates the avatar window up front, so the permission and activity-result callbacks can
        // use it without a null check.
        avatarWindow = new AvatarWindow(this, main_layout);

        mTvUid.setText(UserInfoManager.Companion.getInstance().getUid());
    }

    private void observeViewModel() {
        // The ViewModel is scoped to this activity, and each observer is tied to its lifecycle, so
        // results stop arriving after destroy.
        viewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        viewModel.getModifySexResult().observe(this, value -> {
            // Uses the same code table as refreshUserInfoViews: "1" is 男, "2" is 女, and "0" or any
            // other value is 保密.
            switch (value) {
                case "0":
                    tvSex.setText("保密");
                    break;
                case "1":
                    tvSex.setText("男");
                    break;
                case "2":
                    tvSex.setText("女");
                    break;
                default:
                    tvSex.setText("保密");
                    break;
            }
            tvSex.setTextColor(getResources().getColor(R.color.color_gray_a9a9a9));
            tvSex.setTypeface(Typeface.DEFAULT);
        });
        viewModel.getModifyBirthdayResult().observe(this, value -> {
            // The value is parsed as a long for DateUtils.getTime. If it is not numeric, the catch
            // restores the bold "请选择" placeholder instead of showing a bad date.
            try {
                tvBirthday.setTextColor(getResources().getColor(R.color.color_gray_a9a9a9));
                tvBirthday.setText(DateUtils.getTime(Long.parseLong(value)));
                tvBirthday.setTypeface(Typeface.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                tvBirthday.setText("请选择");
                tvBirthday.setTypeface(Typeface.DEFAULT_BOLD);
                tvBirthday.setTextColor(getResources().getColor(R.color.color_dark_black));
            }
        });
        // The address string is shown as the ViewModel delivers it, with no check for empty text.
        viewModel.getModifyAddressResult().observe(this, value -> {
            tvArea.setTextColor(getResources().getColor(R.color.color_gray_a9a9a9));
            tvArea.setText(value);
            tvArea.setTypeface(Typeface.DEFAULT);
        });
        // Every error status produces the same generic modify-failed toast; the status value
        // itself is not inspected.
        viewModel.getError().observe(this, errorStatus -> ToastUtils.getInstance().warning(R.string.modify_error, 0, true).show());
    }

    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open avatar window, so only the next press leaves the page.
        if (avatarWindow != null && avatarWindow.isShowing()) {
            avatarWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "mine_usercenter_open");
        UMengUtils.onResumeAndPage(this, "资料详情");
        LogUtil.d("tag", "onResume");

        // The flag is cleared before the fetch starts, so each time it is set causes exactly one
        // refetch.
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            refreshUserInfoFromServer();
        }

        // Catches a password change that was flagged in UserInfoManger even when no
        // REQUEST_CHANGE_PWD result reached onActivityResult.
        if (userInfoManager.isChangePasswordSuccess()) {
            logoutAfterPasswordChange();
        }
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        if (handler != null) {
            // removeCallbacksAndMessages(null) drops every message still queued on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        UMShareAPI.get(getApplicationContext()).release();
        // Cancels Ion requests grouped under this activity as their context.
        Ion.getDefault(this).cancelAll(this);
        super.onDestroy();
        MobclickAgent.onEvent(this, "usercenter_click_goback");
        unregisterReceivers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtils.onPauseAndPage(this, "资料详情");
    }

    private void logoutAfterPasswordChange() {
        // The success flag is cleared before logout, so a later onResume does not log out a second
        // time.
        userInfoManager.setChangePasswordSuccess(false);
        UserInfoManger.getInstance().cleanUserInfo();
        LoginActivity.jump("修改密码");
    }

    private void loadAvatarWithRedirect() {
        TimeStampManager.Error error = new TimeStampManager.Error();
        // Adds the current Unix second as "&time=", so the URL changes once per second. The stored
        // avatar value is expected to already contain a query string, since the suffix begins with
        // '&'.
        String realUrl = userInfoManager.getUserInfoElemS("avatar") + "&time=" + System.currentTimeMillis() / 1000;
        resolveAvatarUrl(realUrl, error);
    }

    /**
     * The redirect lookup runs on a new thread to keep network work off the main thread. An empty
     * result falls back to the cached avatar_url, or to the raw avatar value when nothing is
     * cached. A non-empty result is cached whenever it differs from the stored one and is then
     * shown.
     */
    private void resolveAvatarUrl(String realUrl, TimeStampManager.Error error) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String tempUrl = TimeStampManager.getIntance().getRedirectionURL(realUrl, error);
                LogUtil.i("cici", "realUrl: " + tempUrl);
                if (TextUtils.isEmpty(tempUrl)) {
                    LogUtil.i("cici", "1");
                    if (TextUtils.isEmpty(userInfoManager.getUserInfoElemS("avatar_url"))) {
                        LogUtil.i("cici", "2");
                        showAvatar(userInfoManager.getUserInfoElemS("avatar"));
                    } else {
                        LogUtil.i("cici", "4");
                        showAvatar(userInfoManager.getUserInfoElemS("avatar_url"));
                    }
                } else {
                    if (!tempUrl.equals(userInfoManager.getUserInfoElemS("avatar_url"))) {
                        LogUtil.i("cici", "3");
                        userInfoManager.setUserInfoElemS("avatar_url", tempUrl);
                    }
                    showAvatar(tempUrl);
                }
            }
        }).start();

    }


    /**
     * Called from the background resolver thread. setImageURI must run on the main thread, so the
     * update is posted there, and the view is null-checked first.
     */
    private void showAvatar(String url) {
        avatarUrl = url;
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (avatar_image != null) {
                        avatar_image.setImageURI(Uri.parse(avatarUrl));
                    }
                }
            });

        }

    }


    /**
     * One instance serves every row. isFastDoubleClick drops a rapid repeat tap before any
     * row-specific work, so a double tap cannot open two screens.
     */
    private class OnClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.photo_layout://修改头像
                    //裁剪头像
                    modifyAvatar(main_layout);
                    MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "1");
                    break;
                case R.id.bind_email_btn://绑定邮箱
                    MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "3");
                    // A RESULT_OK for REQUEST_EMAIL_BIND (17) repaints the email row from stored
                    // data.
                    SwitchUtil.startActivityForResult(getActivity(), EmailBindActivity.class, null, REQUEST_EMAIL_BIND);
                    break;
                case R.id.bind_mobile_btn://绑定手机
                    MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "4");
                    SwitchUtil.startActivityForResult(getActivity(), BindMobileActivity.class, null, REQUEST_MOBILE_BIND);
                    break;
                case R.id.bind_qq_btn:
                    MobclickAgent.onEvent(UserInfoActivity.this, "usercenter_click_bind_qq");
                    // A RESULT_OK for REQUEST_QQ_BIND (51) repaints the QQ row.
                    SwitchUtil.startActivityForResult(getActivity(), QQBindActivity.class, null, REQUEST_QQ_BIND);
                    break;
                case R.id.iv_back:
                    onBackPressed();
                    break;
                case R.id.rl_goto_auth:

                    //跳转到实名认证页面，未绑定手机时先去绑定手机
                    if ("0".equals(UserInfoManger.getInstance().getUserInfoElemS("phone_status"))) {
                        ToastUtils.getInstance().toast(getString(R.string.open_recorder_need_bind_phone));
                        Intent intent = new Intent(UserInfoActivity.this, BindMobileActivity.class);
                        intent.putExtra("intent_flag", 1);
                        startActivity(intent);
                    } else {
                        ARouter.getInstance()
                                .build("/recorder/id_auth")
                                .navigation(UserInfoActivity.this, REQUEST_REAL_NAME_AUTH);
                    }
                    MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "5");

                    break;
                case R.id.rl_user_sign:
                    // 饭粟签名
                    UserSignatureActivity.Companion.jump();
                    break;
                case R.id.rl_sex:
                    //性别选择
                    if (sexDialog == null) {
                        sexDialog = new SelectSexDialog();
                        sexDialog.setOnSexSelectListener(new SelectSexDialog.OnSexSelectListener() {
                            @Override
                            public void onSexSelect(@NotNull String sex) {
                                // "男" maps to 1 and any other choice maps to 2, so "0" (保密) can
                                // never be sent through this dialog.
                                int sexNumber = "男".equals(sex) ? 1 : 2;
                                viewModel.modifySex(sexNumber);
                            }
                        });
                    }
                    sexDialog.show(getSupportFragmentManager(), "sex_dialog");
                    break;
                case R.id.rl_birthday://生日
                    birthdayPicker.show();
                    break;
                case R.id.rl_province://地区
                    showAreaPicker();
                    break;
                case R.id.rl_level://等级
                    MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "6");
                    // Each put may throw JSONException. If one does, the keys added before it are
                    // kept and the page still opens.
                    JSONObject data = new JSONObject();
                    try {
                        data.put("uid", UserInfoManger.getInstance().getUserInfoElemS("uid"));
                        data.put("lv", UserInfoManger.getInstance().getUserInfoElemInt("lv"));
                        data.put("exp", experience);
                        data.put("next_exp", nextExperience);
                        data.put("proportion", proportion);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(UserInfoActivity.this, OtherWebActivity.class);
                    // data.toString() is placed after "data=" exactly as produced, for example
                    // {"uid":"123","lv":5,"exp":"40"} appended to /member/index?version=…&data=.
                    intent.putExtra("url", APIHelper.NODE_BASE_URL + "/member/index?version=" + QieApplication.versionName + "&data=" + data.toString());
                    startActivity(intent);
                    break;
                //QQ绑定
                case R.id.qq_txt:
                    // Opens the same bind screen as the bind button, using the same request code
                    // but logging no analytics event.
                    SwitchUtil.startActivityForResult(getActivity(), QQBindActivity.class, null, REQUEST_QQ_BIND);
                    break;
                //手机绑定
                case R.id.mobile_txt:
                    MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "4");
                    Bundle bundle = new Bundle();
                    // Passes the current stored phone as "tel". readyGo starts the screen without
                    // a result, so the phone row is repainted only by a later refresh or
                    // broadcast.
                    bundle.putString("tel", userInfoManager.getUserInfoElemS("mobile_phone"));
                    readyGo(TelNumberActivity.class, bundle);
                    break;
                case R.id.email_txt:
                    // Tapping the bound email only logs the event and opens nothing.
                    MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "3");
                    break;
            }
        }
    }

    private Boolean isFirstIn = false;
    /**
     * Checked and cleared in onResume.
     */
    private boolean needRefreshOnResume = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("tag", "onActivityResult");
        // Forwarded first, so UMShare receives its third-party login callbacks whatever the result
        // code. Only RESULT_OK results are handled below; a cancelled crop, pick or bind does
        // nothing.
        shareApi.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // The numbers 17, 34 and 51 match REQUEST_EMAIL_BIND, REQUEST_MOBILE_BIND and
                    // REQUEST_QQ_BIND. The avatar flow uses 0, 1 and 2, which do not collide with
                    // any of them.
                    case 17:
                        //邮箱
                        refreshUserInfoViews();
                        break;
                    case 34:
                        //手机号绑定
                        MobclickAgent.onEvent(this, "usercenter_bind_number_change_return_usercenter");
                        refreshUserInfoViews();
                        break;
                    case 51:
                        //QQ绑定
                        refreshUserInfoViews();
                        break;
                    case REQUEST_CHANGE_PWD:
                        logoutAfterPasswordChange();
                        break;
                    case REQUEST_REAL_NAME_AUTH:
                        //实名认证
                        finish();
                        break;
                    case 0://选取相册完成图片
                        if (data != null) {
                            avatarWindow.editPicture(data.getData());
                        }
                        break;
                    case REQUEST_MODIFY_NICKNAME:
                        MobclickAgent.onEvent(this, "revise_name_return_usercenter");
                        refreshUserInfoViews();
                        break;
                    case 1:
                        //拍照完成
                        Uri imageUri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(this, "com.tencent.tv.qie.provider", avatarWindow.getOutputCaptureImageFile());
                        } else {
                            imageUri = Uri.fromFile(avatarWindow.getOutputCaptureImageFile());
                        }
                        avatarWindow.editPicture(imageUri);
                        break;
                    //剪裁完成
                    case 2:
                        if (data != null) {
                            // The cropped image is read from AvatarWindow's output file, not from
                            // data, so data only has to be non-null here. The image is shown
                            // locally before uploadPhoto is called.
                            imageUri = Uri.fromFile(avatarWindow.getOutputEditImageFile());
                            LogUtil.d("tag", "REQUEST_EDIT_PIC");
                            if (imageUri != null) {
                                //清除缓存，防止已设置的头像不显示
                                Fresco.getImagePipeline().evictFromCache(imageUri);
                                avatar_image.setImageURI(imageUri);
                                avatarWindow.uploadPhoto(imageUri);
                            } else {
                                ToastUtils.getInstance().toastBySnackbar(main_layout, getResources().getString(R.string.get_cutpic_failed));
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置UI
     */
    private void refreshUserInfoViews() {

        // Adds the current Unix second as "&random=", so a repaint in a later second makes Fresco
        // fetch again instead of reusing its cache.
        avatar_image.setImageURI(userInfoManager.getUserInfoElemS("avatar") + "&random=" + System.currentTimeMillis() / 1000);
        //昵称


        user_txt.setText(userInfoManager.getUserInfoElemS("nickname"));

        String email = userInfoManager.getUserInfoElemS("email");
        String emailStatus = userInfoManager.getUserInfoElemS("email_status");


        if (!TextUtils.isEmpty(userInfoManager.getUserInfoElemS("sex"))) {
            switch (userInfoManager.getUserInfoElemS("sex")) {
                case "0":
                    tvSex.setText("保密");
                    break;
                case "1":
                    tvSex.setText("男");
                    break;
                case "2":
                    tvSex.setText("女");
                    break;
                default:
                    tvSex.setText("保密");
                    break;
            }
            tvSex.setTextColor(getResources().getColor(R.color.color_gray_a9a9a9));
        } else {
            tvSex.setText("保密");
            tvSex.setTextColor(getResources().getColor(R.color.color_gray_a9a9a9));
        }

        // Both province and city must be non-empty; for example "广东" and "深圳" show as "广东 深圳". If
        // either is missing, the whole row shows the placeholder.
        if (!TextUtils.isEmpty(userInfoManager.getUserInfoElemS("province")) &&
                !TextUtils.isEmpty(userInfoManager.getUserInfoElemS("city"))) {
            tvArea.setText(userInfoManager.getUserInfoElemS("province") + " " + userInfoManager.getUserInfoElemS("city"));
            tvArea.setTextColor(getResources().getColor(R.color.color_gray_a9a9a9));
            tvArea.setTypeface(Typeface.DEFAULT);
        } else {
            tvArea.setText("请选择");
            tvArea.setTypeface(Typeface.DEFAULT_BOLD);
            tvArea.setTextColor(getResources().getColor(R.color.color_dark_black));
        }
        // The stored birthday is parsed as a long for DateUtils.getTime. An empty or non-numeric
        // value falls back to the bold placeholder.
        if (!TextUtils.isEmpty(userInfoManager.getUserInfoElemS("birthday"))) {
            try {
                tvBirthday.setText(DateUtils.getTime(Long.parseLong(userInfoManager.getUserInfoElemS("birthday"))));
                tvBirthday.setTextColor(getResources().getColor(R.color.color_gray_a9a9a9));
                tvBirthday.setTypeface(Typeface.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                tvBirthday.setText("请选择");
                tvBirthday.setTypeface(Typeface.DEFAULT_BOLD);
                tvBirthday.setTextColor(getResources().getColor(R.color.color_dark_black));
            }

        } else {
            tvBirthday.setText("请选择");
            tvBirthday.setTypeface(Typeface.DEFAULT_BOLD);
            tvBirthday.setTextColor(getResources().getColor(R.color.color_dark_black));
        }


        //邮箱
        if ("1".equals(emailStatus)) {
            email_txt.setVisibility(View.VISIBLE);
            email_txt.setText(email);
            bind_email_btn.setVisibility(View.GONE);
            arrow_email.setVisibility(View.GONE);
        } else {
            email_txt.setVisibility(View.GONE);
            bind_email_btn.setVisibility(View.VISIBLE);
            arrow_email.setVisibility(View.VISIBLE);
        }


        //手机
        String phone = userInfoManager.getUserInfoElemS("mobile_phone");
        String phoneStatus = userInfoManager.getUserInfoElemS("phone_status");

        // Same rule as email: only phone_status "1" counts as bound.
        if ("1".equals(phoneStatus)) {
            mobile_txt.setVisibility(View.VISIBLE);
            mobile_txt.setText(phone);
            bind_mobile_btn.setVisibility(View.GONE);
        } else {
            mobile_txt.setVisibility(View.GONE);
            bind_mobile_btn.setVisibility(View.VISIBLE);
        }

        //QQ
        String qq = userInfoManager.getUserInfoElemS("qq");
        // QQ has no status field; any non-empty stored qq counts as bound.
        if (!TextUtils.isEmpty(qq)) {
            qq_txt.setVisibility(View.VISIBLE);
            qq_txt.setText(qq);
            bind_qq_btn.setVisibility(View.GONE);
        } else {
            qq_txt.setVisibility(View.GONE);
            bind_qq_btn.setVisibility(View.VISIBLE);
        }
        // ident_status "2" (done) and "1" (in review) both lock the row. Any other value makes it
        // clickable again and shows the arrow.
        if ("2".equals(userInfoManager.getUserInfoElemS("ident_status"))) {
            mRlGotoAuth.setClickable(false);

            mTvIdCardNum.setText("已认证");
            arrow_auth.setVisibility(View.GONE);
            mTvIdCardNum.setVisibility(View.VISIBLE);

        } else if ("1".equals(userInfoManager.getUserInfoElemS("ident_status"))) {
            mRlGotoAuth.setClickable(false);

            mTvIdCardNum.setText("审核中");
            arrow_auth.setVisibility(View.GONE);
            mTvIdCardNum.setVisibility(View.VISIBLE);

        } else {
            mRlGotoAuth.setClickable(true);

            arrow_auth.setVisibility(View.VISIBLE);
            mTvIdCardNum.setVisibility(View.GONE);

        }
        //用户等级
        mUserLevel.setText("LV" + userInfoManager.getUserInfoElemInt("lv"));

    }

    /**
     * The names do not match their roles. startDate (1 Jan 2000) is the date shown first, endDate
     * (1 Jan 1970) is the earliest date allowed, and selectedDate (now) is the latest. Calendar
     * months are 0-based, so month 0 is January.
     */
    private void initBirthdayPicker() {
        //时间选择器

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(1970, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器
        birthdayPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Confirm calls returnData, which fires this callback with the chosen date in
                // epoch milliseconds for the ViewModel.
                viewModel.modifyBirthDay(date.getTime());
            }
        }).setDate(startDate)
                .setRangDate(endDate, selectedDate)
                .setLayoutRes(R.layout.layout_time_picker, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        tvTitle.setText("出生日期");
                        tvCancel.setOnClickListener(v1 -> birthdayPicker.dismiss());
                        tvConfirm.setOnClickListener(v1 -> {
                            birthdayPicker.returnData();
                            birthdayPicker.dismiss();
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * Formats in the default locale as year-month-day with zero padding, for example 2000-01-01.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void showAreaPicker() {
        // The lists are read only after MSG_DATA_LOADED has set cityDataReady on the main thread.
        // Until then a tap on the area row does nothing.
        if (!cityDataReady || provinceList == null || provinceList.isEmpty()) {
            return;
        }

        areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                viewModel.modifyAddress(provinceList.get(options1).getPickerViewText(), cityList.get(options1).get(options2));
            }
        }).setLayoutRes(R.layout.layout_province_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                tvTitle.setText("选择地点");
                tvCancel.setOnClickListener(v1 -> areaPicker.dismiss());
                tvConfirm.setOnClickListener(v1 -> {
                    areaPicker.returnData();
                    areaPicker.dismiss();
                });
            }
        }).setLineSpacingMultiplier(2.0f)
                .setContentTextSize(20)
                .build();

        // Only two levels are passed, so areaList is parsed but never shown in the picker.
        areaPicker.setPicker(provinceList, cityList);//添加数据源
        areaPicker.show();
    }

    //解析数据的线程
    private Thread loadThread;

    /**
     * Runs on loadThread. parseData never returns null; on failure it returns what it parsed so
     * far, possibly an empty list. MSG_DATA_LOADED is still posted then, and showAreaPicker's
     * isEmpty check keeps the picker closed.
     */
    private void loadProvinceData() {

        //获取json数据
        String jsonProvince = new GetJsonDataUtil().getJson(this, "province.json");

        //解析数据
        ArrayList<JsonBean> jsonBean = parseData(jsonProvince);

        //返回了数据
        if (jsonBean != null) {
            // Loads on loadThread, not the main thread. The field is assigned after the city
            // lists are filled, just before MSG_DATA_LOADED is posted.
            for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                ArrayList<String> cityList1 = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<String>> area_List1 = new ArrayList<>();//该省的所有地区列表（第三级）

                for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                    cityList1.add(jsonBean.get(i).getCityList().get(c).getName());
                    ArrayList<String> area_List2 = new ArrayList<>();//该城市的所有地区列表

                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (jsonBean.get(i).getCityList().get(c).getArea() == null
                            || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                        // A city with no districts gets a single empty string, so every city still
                        // has one area list of length one or more.
                        area_List2.add("");
                    } else {
                        area_List2.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                    }
                    area_List1.add(area_List2);
                }
                cityList.add(cityList1);
                areaList.add(area_List1);
            }
            provinceList = jsonBean;
            handler.sendEmptyMessage(MSG_DATA_LOADED);
        }
    }

    /**
     * Each array element is mapped to JsonBean with Gson. The first failure, including a
     * non-object element whose optJSONObject result is null, ends the loop, keeps the earlier
     * entries and posts MSG_PARSE_FAILED.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JsonBean entity = gson.fromJson(jsonArray.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_PARSE_FAILED);
        }
        return detail;
    }


    /**
     * volatile makes the list assigned on loadThread visible to the main thread.
     */
    private volatile ArrayList<JsonBean> provinceList = new ArrayList<>();
    /**
     * Index-aligned with provinceList: entry i holds the city names of province i.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();//数据源
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    /**
     * Read and written only on the main thread, by the handler and by showAreaPicker.
     */
    private boolean cityDataReady = false;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_DATA_LOADED = 0x0002;
    private static final int MSG_PARSE_FAILED = 0x0003;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check starts the parse thread at most once per activity, even if
                    // MSG_LOAD_DATA were sent again.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                loadProvinceData();
                            }
                        });
                        loadThread.start();
                    }
                    break;

                case MSG_DATA_LOADED:
                    cityDataReady = true;
                    break;

                default:
                    break;
            }
        }
    };


    //绑定邮箱请求
    private final int REQUEST_EMAIL_BIND = 17;
    //绑定手机请求
    private final int REQUEST_MOBILE_BIND = 34;
    //绑定QQ请求
    private final int REQUEST_QQ_BIND = 51;
    private final int REQUEST_CHANGE_PWD = 68;
    private final int REQUEST_MODIFY_NICKNAME = 85;
    private final int REQUEST_REAL_NAME_AUTH = 86;

    /**
     * Repaints from stored data whenever the user-info update action is broadcast locally.
     * Registered in initPage and removed in onDestroy.
     */
    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("air.tv.douyu.android.action.update.user.info".equals(action)) {
                refreshUserInfoViews();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 3 is camera, 4 is storage. Only the first grant result is checked; on denial
            // nothing happens and the avatar window stays open.
            case 3:
                // Callback for runtime camera permission
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    avatarWindow.takePicture();
                    avatarWindow.dismiss();
                }
                break;
            case 4:
                // Callback for runtime storage permission
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    avatarWindow.choosePictureFromGallery();
                    avatarWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
