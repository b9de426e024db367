/*
 * Settings screen that loads current values from the shared Config singleton, lets the user change
 * playback toggles, danmaku text size and transparency, clear caches, check for updates, open
 * feedback and related settings screens, and log out. Listeners write each change straight into
 * config, and onPause calls saveConfig. A CheckAppVersion service is bound in onCreate and unbound
 * in onDestroy; its notifyData callback shows an already-latest-version snackbar. Cache clearing
 * runs on a worker thread and reports back to the main thread through cacheHandler. Logout removes
 * push tags and third-party sign-ins, clears local user data, posts EventBus events and finishes
 * the activity.
 */
package tv.douyu.user.activity;

import com.tencent.tv.qie.usercenter.setting.activity.NotifySettingActivity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.hms.support.api.hwid.SignOutResult;
import com.koushikdutta.ion.Ion;
import com.torvevia.task.TaskCenterFinishEvent;
import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.DeviceUtils;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.UMengUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.control.manager.HistoryManager;
import com.tencent.tv.qie.appupdate.CheckAppVersion;
import tv.douyu.login.LoginMediaHolder;
import tv.douyu.main.EventUpDataAv;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.misc.util.Constants;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.news.db.NewsSP;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.usercenter.setting.activity.SleepSettingActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.LoginStateRefreshEvent;
import tv.douyu.view.eventbus.LogoutEvent;
import tv.douyu.view.view.SettingToggleLayout;

/**
 * Serves as its own click listener for the back icon and the network-check row, and as the
 * CheckVersionListener so the version checker can call notifyData on it.
 */
public class SetupActivity extends BaseBackActivity implements View.OnClickListener,
        CheckAppVersion.CheckVersionListener {
    @BindView(com.tencent.tv.qie.R.id.tl_set_float_video)
    SettingToggleLayout mTlSetFloatVideo;
    @BindView(com.tencent.tv.qie.R.id.mNotifyClick)
    View mNotifyClick;
    @BindView(com.tencent.tv.qie.R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(com.tencent.tv.qie.R.id.iv_red_notice)
    ImageView mIvRedNotice;


    @BindView(com.tencent.tv.qie.R.id.rl_logout)
    RelativeLayout mRlLogout;
    @BindView(com.tencent.tv.qie.R.id.danmu_text_seek)
    public SeekBar danmu_text_seek;
    @BindView(com.tencent.tv.qie.R.id.danmu_tran_seek)
    public SeekBar danmu_tran_seek;
    @BindView(com.tencent.tv.qie.R.id.cache_size_txt)
    public TextView cache_size_txt;
    @BindView(com.tencent.tv.qie.R.id.preview_txt)
    public TextView preview_txt;
    @BindView(com.tencent.tv.qie.R.id.hard_decode_layout)
    public SettingToggleLayout hard_decode_layout;
    @BindView(com.tencent.tv.qie.R.id.network_layout)
    public SettingToggleLayout network_layout;
    @BindView(com.tencent.tv.qie.R.id.version_txt)
    public TextView version_txt;
    @BindView(com.tencent.tv.qie.R.id.net_check_ll)
    LinearLayout mNetCheckLl;

    /**
     * Read in initViews, written by the toggle and seek bar listeners, and saved in onPause.
     */
    private Config config;
    private Map<String, String> stringParams = new HashMap<>();
    private EventBus eventBus;
    private UserInfoManger userInfoManager;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private CheckAppVersion versionChecker;
    private ToastUtils toaster;
    private UMShareAPI shareApi;

    /**
     * Must run before updateVersion can call checkForUpdates; the bound service is released by
     * unBindService in onDestroy.
     */
    private void initVersionCheck() {
        versionChecker = new CheckAppVersion(this, false);
        versionChecker.setCheckVersionListener(this);
        versionChecker.bindService();
    }

    /**
     * Returning false hides the base class toolbar, so the bound mIvBack icon handles back
     * navigation instead.
     */
    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    protected void initSystemBarTintManager() {

        // Attaches the status bar to the top_view placeholder and asks ImmersionBar for dark
        // status bar icons, passing 0.4 as its status bar alpha argument.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(com.tencent.tv.qie.yts.R.id.top_view).statusBarDarkFont(true, 0.4f)
                .init();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tencent.tv.qie.R.layout.activity_setup);
        // Binding has to follow setContentView so the @BindView fields resolve; initViews below
        // uses them right away.
        ButterKnife.bind(this);

        config = Config.getInstance(SoraApplication.getInstance());
        eventBus = EventBus.getDefault();
        userInfoManager = UserInfoManger.getInstance();
        initViews();
    }

    public static final int REQUEST_PERMISSON_CAPTURE = 3;
    /**
     * Every control is set from config before its listener is attached, so the initial setChecked
     * and setProgress calls cannot trigger a listener and write values back into config.
     */
    private void initViews() {
        shareApi = UMShareAPI.get(this);
        refreshCacheSize();
        // The notification entry here and the logout row further down are shown only for a
        // logged-in user, and this is decided once at creation, not again on resume.
        if (!UserInfoManger.getInstance().hasLogin()) {
            mNotifyClick.setVisibility(View.GONE);
        } else {
            mNotifyClick.setVisibility(View.VISIBLE);
        }
        hard_decode_layout.setChecked(config.getmIsHardDecoder());
        network_layout.setChecked(config.getmIsNetWork());
        mTlSetFloatVideo.setChecked(config.getShowFloatVideo());

        CheckedChangeListener checkedChangeListener = new CheckedChangeListener();
        hard_decode_layout.setCheckedChangeListener(checkedChangeListener);
        network_layout.setCheckedChangeListener(checkedChangeListener);
        mTlSetFloatVideo.setCheckedChangeListener(checkedChangeListener);

        SeekBarChangeListener seekBarListener = new SeekBarChangeListener();
        danmu_text_seek.setThumb(createScaledDrawable(com.tencent.tv.qie.R.drawable.icon_seekbar, 32, 32));
        // Maps a size in the 17 to 48 range onto progress 0 to 100 with integer division, e.g.
        // size 48 gives 31 * 100 / 31 = 100 and size 25 gives 800 / 31 = 25.
        int defaultProgress = (config.getmDanmakuSize() - 17) * 100 / 31;
        danmu_text_seek.setProgress(defaultProgress);
        danmu_text_seek.setOnSeekBarChangeListener(seekBarListener);

        danmu_tran_seek.setThumb(createScaledDrawable(com.tencent.tv.qie.R.drawable.icon_seekbar, 32, 32));
        // Maps transparency in the 0.15 to 1.0 range onto progress 0 to 100, e.g. 0.575 gives
        // 0.425 * 100 / 0.85 = 50.
        int transParency = (int) ((config.getDanmakuTransparency() - 0.15f) * 100f / 0.85f);
        danmu_tran_seek.setProgress(transParency);
        danmu_tran_seek.setOnSeekBarChangeListener(seekBarListener);

        preview_txt.setTextSize(config.getmDanmakuSize());
        preview_txt.setTextColor(Color.BLACK);

        getResources().getStringArray(com.tencent.tv.qie.R.array.suspendtime);

        // The floating video toggle is hidden below KITKAT, while its saved value is still applied
        // to the hidden toggle above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//推荐悬浮窗设置
            mTlSetFloatVideo.setVisibility(View.GONE);
        }

        version_txt.setText(DeviceUtils.getVersion(this));
        toaster = ToastUtils.getInstance();

        initVersionCheck();
        mNetCheckLl.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        if (userInfoManager.hasLogin()) {
            mRlLogout.setVisibility(View.VISIBLE);
        } else {
            mRlLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyData() {
        toaster.toastBySnackbar(mLlContainer, getString(com.tencent.tv.qie.R.string.already_the_latest_version));
    }

    @BindView(2131755485)
    AppCompatImageView mIvBack;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon is matched by the same literal id used in its @BindView.
            case 2131755485:
                onBackPressed();
                break;
            case com.tencent.tv.qie.R.id.net_check_ll:
                // NetCheckActivity is opened only when the application reports a network;
                // otherwise a snackbar is shown and nothing is started.
                if (SoraApplication.getInstance().isNetworkAvailable()) {
                    Intent intent = new Intent(this, NetCheckActivity.class);
                    startActivity(intent);
                } else {
                    toaster.toastBySnackbar(mLlContainer, getString(com.tencent.tv.qie.R.string.net_failure));
                }
                break;
            default:
                break;
        }
    }


    /**
     * One instance is shared by all three toggles and tells them apart by view id, each case
     * writing its own Config flag.
     */
    private class CheckedChangeListener implements SettingToggleLayout.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(SettingToggleLayout switchButton, boolean isChecked) {
            switch (switchButton.getId()) {
                case com.tencent.tv.qie.R.id.hard_decode_layout:
                    config.setmIsHardDecoder(isChecked);
                    break;
                case com.tencent.tv.qie.R.id.network_layout:
                    config.setmIsNetWork(isChecked);
                    break;
                case com.tencent.tv.qie.R.id.tl_set_float_video:
                    config.setShowFloatVideo(isChecked);
                    MobclickAgent.onEvent(getContext(), "setting_smallvideo_click");
                    break;
                default:
                    break;
            }
        }
    }

    //弹幕大小：17-48
    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case com.tencent.tv.qie.R.id.danmu_tran_seek: {
                    // Inverse of the mapping in initViews: progress 50 gives 0.15 + 50 * 0.85 /
                    // 100 = 0.575, and the preview alpha becomes (int) (0.575 * 255) = 146 over a
                    // dark gray of 15, 15, 15.
                    float transParency = 0.15f + progress * 0.85f / 100;
                    config.setDanmakuTransparency(transParency);
                    preview_txt.setTextColor(Color.argb((int) (transParency * 255), 15, 15, 15));
                    break;
                }
                case com.tencent.tv.qie.R.id.danmu_text_seek: {
                    // Integer inverse of the initViews mapping: progress 0 gives 17, progress 100
                    // gives 48, and progress 25 gives 17 + 775 / 100 = 24.
                    int textSize = 17 + progress * 31 / 100;
                    config.setmDanmakuSize(textSize);
                    preview_txt.setTextSize(textSize);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Decodes the resource and scales it from dp to pixels, e.g. 32 dp at density 2.0 becomes a 64
     * by 64 bitmap.
     */
    private BitmapDrawable createScaledDrawable(int id, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        int backBitmapWidth = (int) (width * getResources().getDisplayMetrics().density);//宽
        int backBitmapHeight = (int) (height * getResources().getDisplayMetrics().density);//高
        Bitmap backBitmap = Bitmap.createScaledBitmap(bitmap, backBitmapWidth, backBitmapHeight, true);
        BitmapDrawable backBitmapDrawable = new BitmapDrawable(backBitmap);
        // Setting the target density to the screen's dpi keeps the drawable at the pixel size
        // computed above instead of being rescaled again.
        backBitmapDrawable.setTargetDensity(getResources().getDisplayMetrics().densityDpi);
        return backBitmapDrawable;
    }

    /**
     * Converts the saved suspend time in milliseconds to an index: 900000 (15 minutes) gives 0,
     * 1800000 gives 1, 2700000 gives 2, and any other value gives 3.
     */
    private int getSuspendTimeIndex() {
        int defaultProgress = 0;
        if (config.getmSuspendTime() == 900000) {
            defaultProgress = 0;
        } else if (config.getmSuspendTime() == 1800000) {
            defaultProgress = 1;
        } else if (config.getmSuspendTime() == 2700000) {
            defaultProgress = 2;
        } else {
            defaultProgress = 3;
        }

        LogUtil.i("defaultProgress", "defaultProgress is " + defaultProgress);
        return defaultProgress;
    }

    /**
     * A fast repeated tap returns early after the analytics event has already been logged, so no
     * second update check starts.
     */
    public void updateVersion(View v) {
        MobclickAgent.onEvent(this, "setting_click_update");
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        versionChecker.checkForUpdates(true);
    }

    public void gotoAbout(View v) {
        MobclickAgent.onEvent(this, "setting_click_about");
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        SwitchUtil.startActivity(getActivity(), AboutOurActivity.class);
    }

    public void gotoNotifySetting(View v) {
        MobclickAgent.onEvent(getContext(), "setting_push_click");
        startActivity(new Intent(getActivity(), NotifySettingActivity.class));
    }

    public void gotoSleepSetting(View v) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        SwitchUtil.startActivity(getActivity(), SleepSettingActivity.class);
    }

    /**
     * Only the positive button starts clearing; dismissing or the negative button does nothing.
     */
    public void clearCache(View v) {
        final MyAlertDialog alertDialog = new MyAlertDialog(this);
        alertDialog.setMessage(getString(com.tencent.tv.qie.R.string.determine_clear_cache));
        alertDialog.setPositiveBtn(getString(com.torvevia.task.R.string.determine));
        alertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                clearCache();
            }

            @Override
            public void negativeEvent() {

            }
        });
        alertDialog.show();

    }

    /**
     * File deletion and cache clearing run off the main thread; UI updates happen only after
     * cacheHandler receives the message.
     */
    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清除Ion缓存
                Ion.getDefault(getActivity()).getCache().clear();
                //清除详细图片缓存
                FileUtil.delFolder(FileUtil.imageCache(getActivity()).getPath());
                //清楚最近播放的直播和视频记录
                HistoryManager.getInstance().clearLiveHistory();
                HistoryManager.getInstance().clearVideoHistory();

                // The toast and size refresh are triggered here, so they can run before the news
                // preferences on the next line are cleared.
                cacheHandler.sendEmptyMessage(clearCacheMessage);
                //清除新闻缓存
                NewsSP.INSTANCE.getSp().edit().clear().apply();
            }
        }).start();


    }

    /**
     * Message code that cacheHandler checks to tell a finished clear apart from other messages.
     */
    private final int clearCacheMessage = 0x111;
    /**
     * Created with the no-argument Handler constructor while the activity is built, so
     * handleMessage runs on that thread's looper and may touch views.
     */
    private Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == clearCacheMessage) {
                MobclickAgent.onEvent(SetupActivity.this, "setting_click_clear");
                toaster.toastBySnackbar(mLlContainer, getString(com.tencent.tv.qie.R.string.clear_cache_success));
                refreshCacheSize();
            }
        }


    };


    /**
     * Adds the image cache directory size to the Ion cache size and formats the total with
     * FileUtil.getDirMBSize; called at startup and after each clear.
     */
    private void refreshCacheSize() {
        String cacheSize = FileUtil.getDirMBSize(FileUtil.getDirSize(FileUtil.imageCache(SoraApplication.getInstance())) +
                Ion.getDefault(getActivity()).getCache().size());
        cache_size_txt.setText(cacheSize);
    }

    /**
     * Called on every resume; on success the red dot is shown for any unread count above zero, and
     * on error the dot is left as it was.
     */
    private void refreshFeedbackBadge() {
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onError(int code, String errorMsg) {
                //错误
            }

            @Override
            public void onSuccess(int count) {
                if (count > 0) {
                    mIvRedNotice.setVisibility(View.VISIBLE);
                } else {
                    mIvRedNotice.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A fast double tap returns early after logging the analytics event.
     */
    public void gotoFeedBack(View v) {
        MobclickAgent.onEvent(this, "setting_click_feedback");
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        // With camera permission granted, the red dot is hidden before the feedback screen opens.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //拥有权限，执行操作
            mIvRedNotice.setVisibility(View.GONE);
            FeedbackAPI.openFeedbackActivity();
        } else {
            //没有权限，申请授权
            ActivityCompat.requestPermissions(SetupActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_PERMISSON_CAPTURE);
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user has chosen not to be asked again, and in either case the permission
            // tip snackbar is shown.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                toaster.toastBySnackbar(mLlContainer, getString(com.torvevia.task.R.string.tip_permission));
            }
        }
    }

    /**
     * Maps index 0 to 3 onto 15, 30, 45 or 60 minutes in milliseconds; any other index leaves
     * suspendTime unchanged, so the previous value is saved again.
     */
    protected void setSuspendTime(int progress) {

        switch (progress) {
            case 0:
                suspendTime = 15 * 60 * 1000;
                break;
            case 1:
                suspendTime = 30 * 60 * 1000;
                break;
            case 2:
                suspendTime = 45 * 60 * 1000;
                break;
            case 3:
                suspendTime = 60 * 60 * 1000;
                break;
        }
        config.setmSuspendTime(suspendTime);
    }

    /**
     * Defaults to 15 minutes until setSuspendTime assigns another value.
     */
    private long suspendTime = 15 * 60 * 1000;

    /**
     * The feedback badge is refreshed on each resume so it reflects replies that arrived while the
     * screen was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshFeedbackBadge();
        MobclickAgent.onEvent(this, "mine_setting_open");
        UMengUtils.onResumeAndPage(this, "系统设置");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtils.onPauseAndPage(this, "系统设置");
        // Saves on every pause, after the listeners have written their values into config.
        config.saveConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindService in initVersionCheck.
        versionChecker.unBindService();
    }

    /**
     * Logout happens only through the dialog's positive button; the negative callback does
     * nothing.
     */
    public void logout(View v) {
        MobclickAgent.onEvent(this, "6_usercenter_function_click", "7");
        final MyAlertDialog myDialog = new MyAlertDialog(this);
        myDialog.setMessage(getString(com.tencent.tv.qie.R.string.is_logout));
        myDialog.setPositiveBtn(getString(com.torvevia.task.R.string.determine));
        myDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {

                performLogout();

            }

            @Override
            public void negativeEvent() {

            }
        });
        myDialog.show();
    }

    public void goBack(View v) {
        onBackPressed();
    }

    /**
     * Runs the logout steps in sequence on the main thread and ends by finishing this activity.
     */
    private void performLogout() {
        eventBus.post(new EventUpDataAv());
        // Huawei sign-out is asynchronous, and its result is only logged; logout continues without
        // waiting for it.
        HMSAgent.Hwid.signOut(new SignOutHandler() {
            @Override
            public void onResult(int retCode, SignOutResult result) {
                if (retCode == 0 && result != null) {
                    Dlog.i("华为账号退出登录成功");
                } else {
                    Dlog.i("华为账号退出登录失败");
                }
            }
        });
        // The user token is read here, before cleanUserInfo runs further down, so the server-side
        // tag removal still has it.
        APIHelper.getSingleton().removeTag(this, UserInfoManger.getInstance().getToken(), JPush.getInstance().registrationId(), new InfoCallback());
        // Drops the follow tag from this device's JPush registration.
        JPushInterface.deleteTags(getContext(), 524, Collections.singleton("qie_follow"));
        // Third-party authorization is removed only when a login platform is recorded in
        // LoginMediaHolder, and all callbacks of deleteOauth are ignored.
        if (LoginMediaHolder.Companion.getSHARE_MEDIA() != null) {
            shareApi.deleteOauth(this, LoginMediaHolder.Companion.getSHARE_MEDIA(), new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            });
        }
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(com.tencent.tv.qie.R.string.logout));
        pDialog.setCancelable(false);
        pDialog.show();
        // Local user data is cleared before the login-state, task-center and logout events are
        // posted, so subscribers see the logged-out state.
        UserInfoManger.getInstance().cleanUserInfo();
        eventBus.post(new LoginStateRefreshEvent());
        eventBus.post(new TaskCenterFinishEvent());
        eventBus.post(new LogoutEvent());
        pDialog.dismiss();
        ToastUtils.getInstance().toast(getString(com.tencent.tv.qie.R.string.logout_sucess));

        // Clears the shared SUPPORT_TEAM collection before the activity closes.
        Constants.SUPPORT_TEAM.clear();
        finish();
    }
}
