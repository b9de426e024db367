/*
 * Settings screen that binds the rows of its layout to click handlers and shows the sleep timer
 * state from Config, the image cache size and the app version. Setup runs in order: onCreate
 * applies the cutout mode and sets the layout, initView finds the views and fetches singletons,
 * and init fills in state and attaches listeners. Clearing the cache deletes files and history on
 * a worker thread, then posts MSG_CLEAR_CACHE to SetupHandler, which refreshes the UI through a
 * weak reference. Two scroll listeners are chained so the title bar and status bar change colour
 * with the scroll position.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.appupdate.CheckAppVersion;
import com.tencent.tv.qie.base.IHistoryImpl;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.news.db.NewsSP;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.teenagers.TeenagersActivity;
import com.tencent.tv.qie.usercenter.user.activity.AccountSecourityActivity;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.NotificationUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.activity.YinsiManagerActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.dialog.QieBottomToolsDialog;

public class SetupActivity extends SoraActivity implements CheckAppVersion.CheckVersionListener, View.OnClickListener {
    /**
     * Message id that the cache-clearing worker thread sends and SetupHandler matches before it
     * calls handleClearCache.
     */
    private static final int MSG_CLEAR_CACHE = 0x111;
    View mNotifyClick;
    AppCompatImageView mIvBack;
    LinearLayout mLlTitle;
    LinearLayout mLlContainer;
    NestedScrollView mSvContainer;
    LinearLayout mLlUserAccount;
    LinearLayout mLlPrivacy;
    LinearLayout mLlYinsiManager;
    LinearLayout mLlPrivacyAbstract;
    LinearLayout mLlInfoCollection;
    LinearLayout mLlThirdPartSdk;
    LinearLayout mLlTeenagers;
    TextView mTvSleepStatus;
    RelativeLayout mRlLogout;
    LinearLayout mPrivacySetting;
    TextView mTvNotifyTip;
    public LinearLayout mPlayerAndDanmuSetup;
    public TextView cacheSizeTxt;
    public TextView versionTxt;
    LinearLayout mNetCheckLl;
    LinearLayout llUserXieyi;
    public static final int REQUEST_PERMISSION_CAPTURE = 0x003;
    private CheckAppVersion mCheckApp;
    /**
     * Sleep durations are in milliseconds, e.g. 15 * 60 * 1000 = 900000. resetTextSuspendTime
     * compares a stored time with exactly these four values.
     */
    public static final long TIME_FIFTEEN = 15 * 60 * 1000;//15分钟
    public static final long TIME_THIRTY = 30 * 60 * 1000;//30分钟
    public static final long TIME_FOURTYFIVE = 45 * 60 * 1000;//45分钟
    public static final long TIME_SIXTY = 60 * 60 * 1000;//60分钟
    /**
     * Sleep timer settings are read and written through mConfig, while onPause calls saveConfig on
     * playConfig; both are assigned from Config.getInstance().
     */
    private Config mConfig;
    private ToastUtils mToast;
    /**
     * Holds the last choice from the sleep dialog, where 0 means the timer is off. Only the dialog
     * callback reads it.
     */
    private long currentSuspendTime = TIME_FIFTEEN;
    private Config playConfig;
    ImageView mIvRedNotice;
    private UserInfoManager mUserInfoManager;
    private IHistoryImpl mHistoryManager;
    /**
     * Created in init on the thread that runs init, so its messages are handled there and not on
     * the worker thread.
     */
    private SetupHandler setupHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBlackBar(this);
        setContentView(R.layout.activity_setup);
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        playConfig = Config.getInstance();
        mUserInfoManager = UserInfoManager.Companion.getInstance();
        init();
    }

    private void initViews() {
        mIvBack = (AppCompatImageView) findViewById(R.id.iv_user_back);
        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        mLlUserAccount = (LinearLayout) findViewById(R.id.ll_user_account);
        mTvNotifyTip = (TextView) findViewById(R.id.tv_notify_tip);
        mNotifyClick = findViewById(R.id.mNotifyClick);
        mPlayerAndDanmuSetup = (LinearLayout) findViewById(R.id.ll_player_danmu_setup);
        mTvSleepStatus = (TextView) findViewById(R.id.tv_sleep_status);
        mLlTeenagers = (LinearLayout) findViewById(R.id.ll_teenagers);
        mPrivacySetting = (LinearLayout) findViewById(R.id.privacy_setting);
        mIvRedNotice = (ImageView) findViewById(R.id.iv_red_notice);
        llUserXieyi = (LinearLayout) findViewById(R.id.ll_user_xieyi);
        mLlPrivacy = (LinearLayout) findViewById(R.id.ll_privacy);
        mLlPrivacyAbstract = (LinearLayout) findViewById(R.id.ll_privacy_abstract);
        mLlYinsiManager = (LinearLayout) findViewById(R.id.ll_yinsi_manager);
        mLlInfoCollection = (LinearLayout) findViewById(R.id.ll_info_collection);
        mLlThirdPartSdk = (LinearLayout) findViewById(R.id.ll_third_part_sdk);
        versionTxt = (TextView) findViewById(R.id.version_txt);
        cacheSizeTxt = (TextView) findViewById(R.id.cache_size_txt);
        mNetCheckLl = (LinearLayout) findViewById(R.id.net_check_ll);
        mRlLogout = (RelativeLayout) findViewById(R.id.rl_logout);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);
        mSvContainer = (NestedScrollView) findViewById(R.id.sv_container);
    }

    /**
     * Holds the activity only weakly, so a message still queued after the activity is gone does
     * not keep it in memory; in that case get() returns null and the message is dropped.
     */
    public static class SetupHandler extends Handler {
        private WeakReference<SetupActivity> bmWeakReference;

        private SetupHandler(SetupActivity bitmapsActivity) {
            bmWeakReference = new WeakReference<>(bitmapsActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_CLEAR_CACHE) {
                SetupActivity mSetupActivity = bmWeakReference.get();
                if (mSetupActivity != null) {
                    mSetupActivity.handleClearCache();
                }
            }
        }
    }


    /**
     * Sets the sleep row from stored Config state, creates the history manager and handler that
     * clearCache needs, fills in the cache size and version, and attaches every click and scroll
     * listener.
     */
    private void init() {
        mConfig = Config.getInstance();
        // When the timer is off the row shows grey "不开启"; when it is on, resetTextSuspendTime
        // picks the label from the stored duration.
        if (mConfig.getIsSuspendOn()) {
            mTvSleepStatus.setTextColor(ContextCompat.getColor(this,R.color.text_color_black));
            resetTextSuspendTime(mConfig.getmSuspendTime());
        } else {
            mTvSleepStatus.setTextColor(ContextCompat.getColor(this,R.color.text_color_grey));
            mTvSleepStatus.setText("不开启");
        }
        // Not attached to the scroll view itself. The single listener set below calls it first, so
        // its colours can then be overridden.
        final NestedScrollView.OnScrollChangeListener titleScrollListener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll away from the top gives the title bar and status bar a solid white
                // background. Returning to 0 restores the page background colour, and the
                // listener set later in init then applies the status bar colour.
                if (scrollY>0){
                    mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.color_white).init();
                    mLlTitle.setBackgroundColor(ContextCompat.getColor(SetupActivity.this,R.color.color_white));
                }else {
                    mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.transparent).init();
                    mLlTitle.setBackgroundColor(ContextCompat.getColor(SetupActivity.this,R.color.color_background));
                }
            }
        };
        // Must be set before any cache clear starts, because the worker thread in clearCache calls
        // it.
        mHistoryManager = ARouterNavigationManager.Companion.getInstance().getHistoryManager();
        setupHandler = new SetupHandler(this);
        setCacheText();
        versionTxt.setText(DeviceUtils.getVersion(this));
        mToast = ToastUtils.getInstance();
        initCheckAppUpdate();
        mPrivacySetting.setOnClickListener(this);
        mLlPrivacy.setOnClickListener(this);
        mLlThirdPartSdk.setOnClickListener(this);
        mNetCheckLl.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mLlYinsiManager.setOnClickListener(this);
        mPlayerAndDanmuSetup.setOnClickListener(this);
        llUserXieyi.setOnClickListener(this);
        mLlUserAccount.setOnClickListener(this);
        mLlInfoCollection.setOnClickListener(this);
        mLlPrivacyAbstract.setOnClickListener(this);
        // The logout row is shown only for a logged-in user; this is checked once here, not again
        // on resume.
        if (mUserInfoManager.hasLogin()) {
            mRlLogout.setVisibility(View.VISIBLE);
        } else {
            mRlLogout.setVisibility(View.GONE);
        }
        mLlTeenagers.setOnClickListener(this);
        // A NestedScrollView holds a single scroll-change listener, so this one forwards to
        // titleScrollListener and then, at scrollY 0, replaces the transparent status bar colour
        // with the grey background colour set in initSystemBarTintManager.
        mSvContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                titleScrollListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                // 获取内容底部位置
                int scrollViewHeight = mSvContainer.getChildAt(mSvContainer.getChildCount() - 1).getBottom();

                // 获取NestedScrollView的可视高度
                int visibleHeight = mSvContainer.getHeight();

                // 获取当前的滚动位置
                int scrollY1 = mSvContainer.getScrollY();
                // 回到顶部时恢复状态栏颜色
                if (mSvContainer.getScrollY() == 0) {
                    mImmersionBar.statusBarColor(R.color.color_gray_background).init();
                }
            }
        });

    }

    /**
     * This activity is the listener, so CheckAppVersion reports back through notifyData.
     */
    private void initCheckAppUpdate() {
        mCheckApp = new CheckAppVersion(this, false);
        mCheckApp.setCheckVersionListener(this);
    }

    private void setCacheText() {
        // Measures the image cache directory in bytes and formats it with getDirMBSize. It runs at
        // startup and again after a clear, so the label shows the size after deletion.
        long size = FileUtil.getDirSize(FileUtil.imageCache(SoraApplication.getInstance()));
        String cacheSize = FileUtil.getDirMBSize(size);
        cacheSizeTxt.setText(cacheSize);
    }

    public void logout(View v) {
        // The analytics event is sent as soon as the logout button is tapped, before the user
        // confirms.
        MobclickAgent.onEvent(this, "6_usercenter_function_click", "7");
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setMessage(getString(R.string.is_logout));
        dialog.setPositiveBtn(getString(R.string.determine));
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                // Only the positive button logs out; the negative callback does nothing and the
                // dialog closes.
                toLogOut();
            }

            @Override
            public void negativeEvent() {
            }
        });
        dialog.show();
    }

    private void toLogOut() {
        // Logs out, shows a toast, then finishes this screen, so the user leaves settings once
        // logged out.
        UserInfoManager.Companion.getInstance().logout();
        ToastUtils.getInstance().toast(getString(R.string.logout_sucess));
        finish();
    }


    /**
     * Asks for confirmation first; only the positive button starts the private clearCache.
     */
    public void clearCache(View view) {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setMessage(getString(R.string.determine_clear_cache));
        dialog.setPositiveBtn(getString(R.string.determine));
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                clearCache();
            }

            @Override
            public void negativeEvent() {
            }
        });
        dialog.show();
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // File and history deletion run off the main thread. The UI update is posted through
        // setupHandler because this thread cannot touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.delFolder(FileUtil.imageCache(getActivity()).getPath());

                //删除直播/视频历史数据
                mHistoryManager.clearLiveHistory();
                mHistoryManager.clearVideoHistory();

                // The message is sent after the image folder and both histories are deleted but
                // before the news preferences are cleared, so the toast can appear while that last
                // step is still running.
                setupHandler.sendEmptyMessage(MSG_CLEAR_CACHE);
                SharedPreferences sp = NewsSP.INSTANCE.getSP();
                // clear().apply() empties the news preferences in memory at once and writes them
                // to disk in the background.
                sp.edit().clear().apply();

            }
        }).start();
    }

    /**
     * 点击清除后操作
     */
    private void handleClearCache() {
        // Runs on the handler's thread, where it may update views. It re-measures the cache so the
        // label shows what is left after deletion.
        MobclickAgent.onEvent(this, "setting_click_clear");
        mToast.toastBySnackbar(mLlContainer, getString(R.string.clear_cache_success));
        setCacheText();
    }

    /**
     * Does the same thing as the back icon branch in onClick.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public boolean getToolbarShow() {
        return true;
    }

    @Override
    public void initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.color_gray_background)
                .statusBarDarkFont(true, 1f)
                .navigationBarColor(R.color.white, 0f);
        mImmersionBar.init();
    }


    public void updateVersion(View view) {
        // The analytics event is logged even when the fast-double-click guard then drops the tap.
        MobclickAgent.onEvent(this, "setting_click_update");
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // If the app is already up to date, the result can come back through notifyData, the
        // listener set in initCheckAppUpdate.
        mCheckApp.checkForUpdates(true);
    }

    public void gotoSleepSetting(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        // These labels must match the case strings in the callback below exactly, since the
        // callback switches on the label text.
        ArrayList<String> data = new ArrayList<>();
        data.add("不开启");
        data.add("15分钟");
        data.add("30分钟");
        data.add("45分钟");
        data.add("60分钟");
        QieBottomToolsDialog qieBottomToolsDialog = QieBottomToolsDialog.Companion.newInstance("休眠设置", data);
        qieBottomToolsDialog.show(getSupportFragmentManager(), "QieBottomToolsDialog");
        // The listener is attached after show(); it only fires later when an item is tapped, so
        // this order still works.
        qieBottomToolsDialog.setOnFunctionClickListener(new QieBottomToolsDialog.OnFunctionClickListener() {
            @Override
            public void onFuncClick(@Nullable String func) {
                String text = "";
                // Maps the tapped label to a duration, e.g. "30分钟" gives TIME_THIRTY = 1800000 ms,
                // which is stored and turns the timer on. "不开启" sets 0, so only isSuspendOn is
                // cleared and the stored duration is kept.
                switch (func) {
                    case "不开启":
                        currentSuspendTime = 0;
                        text = "不开启";
                        break;
                    case "15分钟":
                        currentSuspendTime = TIME_FIFTEEN;
                        text = "15分钟";
                        break;
                    case "30分钟":
                        currentSuspendTime = TIME_THIRTY;
                        text = "30分钟";
                        break;
                    case "45分钟":
                        currentSuspendTime = TIME_FOURTYFIVE;
                        text = "45分钟";
                        break;
                    case "60分钟":
                        currentSuspendTime = TIME_SIXTY;
                        text = "60分钟";
                        break;
                }
                if (currentSuspendTime != 0) {
                    mConfig.setmSuspendTime(currentSuspendTime);
                    mConfig.setIsSuspendOn(true);
                    mTvSleepStatus.setTextColor(ContextCompat.getColor(SetupActivity.this,R.color.text_color_black));
                } else {
                    mTvSleepStatus.setTextColor(ContextCompat.getColor(SetupActivity.this,R.color.text_color_grey));
                    mConfig.setIsSuspendOn(false);
                }
                mTvSleepStatus.setText(text);
            }
        });
    }

    /**
     * Compares exactly against the four constants. Any other stored value leaves the row text as
     * it is.
     */
    public void resetTextSuspendTime(long mTime) {
        if (mTime == TIME_FIFTEEN) {
            mTvSleepStatus.setText(getResources().getString(R.string.fifteen_minutes));
        } else if (mTime == TIME_THIRTY) {
            mTvSleepStatus.setText(getResources().getString(R.string.thirty_minutes));
        } else if (mTime == TIME_FOURTYFIVE) {
            mTvSleepStatus.setText(getResources().getString(R.string.fortyfive_minutes));
        } else if (mTime == TIME_SIXTY) {
            mTvSleepStatus.setText(getResources().getString(R.string.sixty_minutes));
        }
    }

    @Override
    public void notifyData() {
        mToast.toastBySnackbar(mLlContainer, getString(R.string.already_the_latest_version));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves Config whenever the screen is left, which persists changes made in the sleep
        // dialog.
        playConfig.saveConfig();
    }

    @Override
    public void onResume() {
        // Runs each time the screen becomes visible again, e.g. after returning from the system
        // notification settings, so the unread dot and the notification tip stay current.
        super.onResume();
        getFeedbackUnreadCount();
        MobclickAgent.onEvent(this, "mine_setting_open");
        if (NotificationUtil.isNotifyEnabled(this)) {
            mTvNotifyTip.setVisibility(View.GONE);
        } else {
            mTvNotifyTip.setVisibility(View.VISIBLE);
        }
    }


    private BitmapDrawable getNewDrawable(int id, int width, int height) {

        // Decodes a drawable resource and scales it from dp to pixels, e.g. at density 3.0 a 24 x
        // 24 request becomes a 72 x 72 bitmap. The target density keeps it from being scaled a
        // second time.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, (int) (getResources().getDisplayMetrics().density * width),
                (int) (getResources().getDisplayMetrics().density * height), true);
        BitmapDrawable bd = new BitmapDrawable(getResources(), resizeBitmap);
        bd.setTargetDensity(getResources().getDisplayMetrics().densityDpi);
        return bd;
    }

    private static void hideBlackBar(Activity activity) {
        // On API 28 and above the window may draw into the display cutout on the short edges.
        // Below that level nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked view id. Ids with no branch fall through, and every click
        // still reaches the tracking call at the end.
        int id = v.getId();
        if (id == R.id.ll_user_account) {
            // Account and security needs a login; otherwise the login flow is opened with the row
            // title as its source label.
            if (UserInfoManager.Companion.getInstance().hasLogin()) {
                startActivity(new Intent(this, AccountSecourityActivity.class));
            } else {
                ARouterNavigationManager.getInstance().login("账户与安全");
            }
        } else if (id == R.id.net_check_ll) {
            // The network check page opens only when the app reports a network connection;
            // otherwise a failure snackbar is shown.
            if (SoraApplication.getInstance().isNetworkAvailable()) {
                startActivity(new Intent(this, NetCheckActivity.class));
            } else {
                mToast.toastBySnackbar(mLlContainer, getString(R.string.net_failure));
            }
        } else if (id == R.id.iv_user_back) {
            onBackPressed();
        } else if (id == R.id.privacy_setting) {
            Intent intent = new Intent(this, PrivacySettingActivity.class);
            intent.putExtra("title", "管理个性化推荐");
            startActivity(intent);
        } else if (id == R.id.ll_teenagers) {
            startActivity(new Intent(this, TeenagersActivity.class));
        } else if (id == R.id.ll_privacy) {
            // The protocol pages all open RecoWebActivity with NODE_BASE_URL plus a path, sharing
            // turned off and an empty title. Only the path differs between the rows.
            Intent intent = new Intent(this, RecoWebActivity.class);
            intent.putExtra("url", QieNetClient.NODE_BASE_URL + "/cms/special/protocol/privacy");
            intent.putExtra("share", false);
            intent.putExtra("title", "");
            startActivity(intent);
        } else if (id == R.id.ll_third_part_sdk) {
            Intent intent = new Intent(this, RecoWebActivity.class);
            intent.putExtra("url", QieNetClient.NODE_BASE_URL + "/cms/special/protocol/sdk");
            intent.putExtra("share", false);
            intent.putExtra("title", "");
            startActivity(intent);
        } else if (id == R.id.ll_player_danmu_setup) {
            readyGo(PlayerAndDanmuSetupActivity.class);
        } else if (id == R.id.ll_yinsi_manager) {
            Intent intent = new Intent(this, YinsiManagerActivity.class);
            intent.putExtra("title", "隐私权限设置");
            startActivity(intent);
        } else if (id == R.id.ll_user_xieyi) {
            gotoServiceAgreement();
        } else if (id == R.id.ll_info_collection) {
            Intent intent = new Intent(this, RecoWebActivity.class);
            intent.putExtra("url", QieNetClient.NODE_BASE_URL + "/cms/special/protocol/user_infomation_collection");
            intent.putExtra("share", false);
            intent.putExtra("title", "");
            startActivity(intent);
        } else if (id == R.id.ll_privacy_abstract) {
            Intent intent = new Intent(this, RecoWebActivity.class);
            intent.putExtra("url", QieNetClient.NODE_BASE_URL + "/cms/special/protocol/summary");
            intent.putExtra("share", false);
            intent.putExtra("title", "");
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void gotoServiceAgreement() {
        // The event is logged before the double-click guard, as in the other goto methods. The
        // page opens with a Bundle, not with Intent extras.
        MobclickAgent.onEvent(this, "setting_add_qq");
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "软件许可及服务协议");
        bundle.putBoolean("share", false);
        bundle.putString("url", QieNetClient.NODE_BASE_URL + "/cms/special/protocol/protocol");
        SwitchUtil.startActivity(this, RecoWebActivity.class, bundle);
    }

    public void gotoNotifySetting(View v) {
        MobclickAgent.onEvent(getContext(), "setting_push_click");

        // If system notifications are off, the user is sent to the system settings. Only when they
        // are on does the reminder setting open, and that needs a login.
        if (NotificationUtil.isNotifyEnabled(this)) {
            if (UserInfoManager.Companion.getInstance().hasLogin()) {
                Intent intent = new Intent(getActivity(), NotifySettingActivity.class);
                startActivity(intent);
            } else {
                LoginManagerActivity.jump("提醒设置");
            }
        } else {
            NotificationUtil.toSetting(this);
        }
    }

    public void gotoAbout(View v) {
        MobclickAgent.onEvent(this, "setting_click_about");
        // Repeated fast taps are dropped so the About page is not opened twice.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        SwitchUtil.startActivity(getActivity(), AboutOurActivity.class);
    }

    private void getFeedbackUnreadCount() {
        // The red dot appears when the feedback service reports at least one unread item and hides
        // at zero. An error leaves it as it was.
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(int i) {
                // i -> 未读数
                if (i > 0) {
                    mIvRedNotice.setVisibility(View.VISIBLE);
                } else {
                    mIvRedNotice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    public void gotoFeedBack(View v) {
        MobclickAgent.onEvent(this, "setting_click_feedback");
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Feedback opens at once when camera permission is already granted. Otherwise the
        // permission dialog runs, and the page opens only if its callback reports success; in both
        // cases the red dot is hidden first.
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            // 跳转到反馈界面
            mIvRedNotice.setVisibility(View.GONE);
            FeedbackAPI.openFeedbackActivity();
        } else {
            UtilsKt.showPermissionDialog(this, "您正在拍摄头像照片，需要使用到您的“相机”权限，如果您要保存照片到本机还需要您的“存储”访问权限",
                    Permission.CAMERA, null, (list, b) -> {
                        if (b) {
                            mIvRedNotice.setVisibility(View.GONE);
                            FeedbackAPI.openFeedbackActivity();
                        }
                    });
        }
    }
}
