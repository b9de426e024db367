/*
 * The main tab screen: a bottom navigation bar and a ViewPager of fragments, where a tab position
 * is passed straight to the pager as a page index and a page change selects the same tab. After
 * creation, the launching intent is routed to a player, news, web, pay or other screen. The same
 * routing runs again for onNewIntent and for intents passed in through seeIntent. Work deferred
 * after start-up runs on timers: update checks after 1.5 s, then config, token, guess-switch and
 * ad loading after 3 s. EventBus jump events switch pages, and leaving the app takes two back
 * presses within 2 s.
 */
package tv.douyu.home;

import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.android.hms.agent.HMSAgent;
import com.litesuits.android.async.AsyncExecutor;
import com.torvevia.task.MainActivityJumpEvent;
import com.torvevia.task.TaskCenterActivity;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.Backable;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.TimeUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.base.BaseNewSwipeBackActivity;
import tv.douyu.control.manager.PhoneInfoManager;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.UMengUtils;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.framework.service.DouyuDownService;
import com.tencent.tv.qie.appupdate.CheckAppVersion;
import tv.douyu.guess.GuessRegulatory;
import tv.douyu.home.index.live.activity.RecoLiveActivity;
import tv.douyu.main.HomePageFragment;
import tv.douyu.main.MainRecoFragment;
import tv.douyu.main.splash.SplashFragment;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.HmsUtils;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.GuessSwitchBean;
import tv.douyu.news.activity.NewPictureCollectionActivity;
import tv.douyu.news.activity.NewsDetailsActivity;
import com.tencent.tv.qie.news.activity.NewsSubjectActivity;
import tv.douyu.news.activity.NewsVideoActivity;
import tv.douyu.news.event.BackPressedEvent;
import tv.douyu.news.fragment.AllShortVideoFragment;
import tv.douyu.news.widght.video.NewsVideoView;
import tv.douyu.news.widght.videolist.Adosorber;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.user.UserCenterAdModel;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.DemandPlayerActivity;
import tv.douyu.view.activity.RecoWebActivity;
import tv.douyu.view.activity.ScannerActivity;
import tv.douyu.view.activity.SearchActivity;
import tv.douyu.view.dialog.PrivacyGuideDialog;
import tv.douyu.view.dialog.ShareWindow;
import tv.douyu.view.eventbus.GoToSubscribeEvent;
import tv.douyu.view.eventbus.HomeFragmentJumpEvent;
import tv.douyu.view.eventbus.OftenTypeFristEvent;
import tv.douyu.view.view.BottomNavigationBar;
import tv.douyu.view.view.RedDotView;
import tv.douyu.year.NewYear;

/**
 * Implements the two fragment callbacks at the end of the class, which let child fragments switch
 * pages or hand over an intent for routing.
 */
public class MainActivity extends BaseNewSwipeBackActivity implements MainRecoFragment.MainRecoCallBack,
        SplashFragment.SplashCallBack {

    /**
     * Created only in checkAppUpdate. onDestroy uses its null-ness to decide whether to unbind the
     * update service and stop the download service.
     */
    CheckAppVersion checkAppVersion;
    /**
     * Written in onPageSelected and read in onPageScrollStateChanged to decide whether to post
     * handler message 1.
     */
    private int currentPageIndex;
    /**
     * Resolved through a router path and null when the route yields nothing. Only the
     * CompetitionFragment scheme branch reads it, to pass data and select its tab.
     */
    private SoraFragment matchFragment;

    @BindView(R.id.bottom_nav)
    BottomNavigationBar mBottomNav;
    @BindView(R.id.main_vp)
    ViewPager mainVP;
    @BindView(com.tencent.tv.qie.nbpk.R.id.main_layout)
    RelativeLayout main_layout;
    /**
     * A camera grant with this code opens the scanner. checkStoragePermission asks under
     * REQUEST_PERMISSON_STORAGE.
     */
    public static final int REQUEST_PERMISSON_CAMERA = 0x02;
    public static final int REQUEST_PERMISSON_STORAGE = 0x03;
    private static final int REQUEST_PERMISSION_PHONE_STATE = 0x01;

    public long ppt;
    private long startTime;
    private long launchTime;

    /**
     * -1 means no earlier back press, so the first press can never count as the second of a pair.
     */
    private long lastBackPressTime = -1;
    private Config config;
    private String roomId;
    private String showStyle;
    private String videoId;
    private String url;
    private String matchId;
    private String newsId;
    private ToastUtils toastUtils;
    private List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Refilled by fillReportProperties and cleared at each call, so keys from an earlier action do
     * not carry into the next one.
     */
    private Properties properties;
    private ArrayList<Fragment> fragments;

    private RedDotView redDotView;
    /**
     * Set once any intent branch runs and never reset. After the first handled intent, later
     * unrecognised intents no longer log the "icon" entry event.
     */
    private boolean hasHandledIntent = false;

    private MainViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(null);
        properties = new Properties();
        // Scoped to this activity and used later by loadGuessSwitchAndToken for the token check
        // and the skin date.
        mainViewModel = ViewModelProviders.of(MainActivity.this).get(MainViewModel.class);
        Dlog.d("========--MainActivity onCreate");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The order matters: handleViewIntent can use mBottomNav, mainVP and matchFragment, so
        // both initialisers must run first.
        initBottomNavigation();
        initViewPager();
        handleViewIntent(null);
        // Registration comes right after intent handling. The jump event that handlePushIntent
        // posts is delayed 500 ms, so it still reaches this subscriber.
        EventBus.getDefault().register(this);
        checkStoragePermission();
        // Runs 3 s later on the layout's handler. Only the ad load checks whether the activity has
        // gone by then.
        main_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateOnlineConfig2();
                fillReportProperties(getApplicationContext(), 1);

                // The token is reported until a success sets the pushed flag, so a failed report
                // is retried on a later launch.
                if (!MmkvManager.Companion.getInstance().deviceTokenIsPushed()) {

                    reportDeviceToken2();
                }

                MmkvManager.Companion.getInstance().setFirstLauncher(false);

                loadGuessSwitchAndToken();
                if (!isDestroyed() && !isFinishing()) {
                    ViewModelProviders.of(MainActivity.this).get(UserCenterAdModel.class).loadAdList();
                }

            }
        }, 3000);
        toastUtils = ToastUtils.getInstance();
        // Posted on the shared AsyncExecutor handler. The guard skips the work if the activity
        // finished during the 1.5 s wait.
        AsyncExecutor.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                checkAppUpdate();
                // The extra update check runs only when HmsUtils.showHmsPay() is true.
                if (HmsUtils.showHmsPay()) {
                    HMSAgent.checkUpdate(MainActivity.this);
                }
            }
        }, 1500L);

        startTime = System.currentTimeMillis();
        Dlog.d("========--MainActivity onPostCreate完毕");
    }

    @Override
    protected boolean a() {
        return true;
    }


    /**
     * Posts a request for the guess switch and stores the returned data in GuessRegulatory. It
     * then checks the login token only for a logged-in user, but loads the skin date in every
     * case.
     */
    private void loadGuessSwitchAndToken() {
        QieNetClient.getIns().put().POST("app_api/v10/get_guess_switch", new QieEasyListener<GuessSwitchBean>(this) {

            @Override
            protected void onQieSuccess(@NotNull QieResult<GuessSwitchBean> result) {
                GuessRegulatory.getInstance().saveGuessSwitch(result.getData());
            }
        });

        if (UserInfoManger.getInstance().hasLogin() && null != mainViewModel) {
            mainViewModel.checkToken();
        }
        mainViewModel.getShowSkinDate();
    }

    /**
     * Asks at most once per app version while permissions are granted. The version is stored only
     * when both checked permissions are granted. Example: stored "1.0" and running "1.1" means the
     * check runs. If both are granted it stores "1.1" and later launches skip it, but a denial
     * leaves "1.0", so the request is made again on every launch.
     */
    private void checkStoragePermission() {
        String checkStoragePerVers = MmkvManager.Companion.getInstance().getCheckStoragePermissionVersion();
        if (!TextUtils.equals(checkStoragePerVers, SoraApplication.versionName)) {
            int writeStorageState = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            int phoneStateState = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");

            // 0 is PackageManager.PERMISSION_GRANTED. The request also covers read storage, which
            // is not checked first.
            if (writeStorageState != 0 || phoneStateState != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                        REQUEST_PERMISSON_STORAGE);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        "android.permission.READ_EXTERNAL_STORAGE")) {

                }

            } else {

                MmkvManager.Companion.getInstance().setCheckStoragePermissionVersion(SoraApplication.versionName);
            }
        }
    }


    /**
     * The main screen opts out of swipe-back.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    protected void initView() {
        // The privacy dialog shows when its preference flag is unset, or whenever
        // DeviceUtils.isEqualsAppVersionCode returns false.
        if (!ShardPreUtils.getInstant().getBoolPreferenceByParamName("privacy_guide_show", false) || !DeviceUtils.isEqualsAppVersionCode(this)) {
            new PrivacyGuideDialog(this).show();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }


    /**
     * Asks the online config agent to update, then copies the "show_old_login_enter" parameter it
     * returns into MMKV.
     */
    private void updateOnlineConfig2() {

        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        String configParams = OnlineConfigAgent.getInstance().getConfigParams(MainActivity.this, "show_old_login_enter");
        MmkvManager.Companion.getInstance().setOldLoginOnlineParm(configParams);
    }

    /**
     * Sends the push token. Only onSuccess sets the pushed flag that onPostCreate checks before
     * calling this.
     */
    private void reportDeviceToken2() {
        APIHelper.getSingleton()
                .reportDeviceToken(this, PushUtil.getToken(), new InfoCallback() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        MmkvManager.Companion.getInstance().setDeviceTokenIsPushed(true);

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);

                    }
                });
    }


    /**
     * Fills the shared properties map with device details plus an action code. The callers pass 1
     * at launch, 12 at exit and 3 on a new intent. Any other code leaves the "action" key out.
     */
    private void fillReportProperties(Context context, int action) {

        if (!properties.isEmpty()) {
            properties.clear();
        }


        switch (action) {
            case 1: //启动应用填充
                properties.setProperty("action", "1");
                break;
            case 12: //退出应用填充
                properties.setProperty("action", "12");
                break;
            case 3:
                properties.setProperty("action", "3");
                break;
        }
        properties.setProperty("mac_addr", PhoneInfoManager.getInstance(context).getMacAddress());
        properties.setProperty("event_time", PhoneInfoManager.getInstance(context).getEventTime());
        properties.setProperty("agent_ip", PhoneInfoManager.getInstance(context)
                .getIp(context));
        properties.setProperty("device_fac", PhoneInfoManager.getInstance(context).getDeviceFac());
        properties.setProperty("device_tpye", PhoneInfoManager.getInstance(context).getDeviceType());
        properties.setProperty("os_type", PhoneInfoManager.getInstance(context).getOsType());
        properties.setProperty("version", SoraApplication.versionName);
        // From API 23, READ_PHONE_STATE is a runtime permission, so the IMEI is added only when
        // granted. Older releases grant it at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                properties.setProperty("imei", PhoneInfoManager.getInstance(getContext()).getIMEI());
            }
        } else {
            properties.setProperty("imei", PhoneInfoManager.getInstance(getContext()).getIMEI());
        }
        properties.setProperty("agent_id", "");

    }

    /**
     * Any exception thrown while reading the results is caught and printed. A camera grant starts
     * ScannerActivity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == REQUEST_PERMISSION_PHONE_STATE) {
                if (grantResults[0] == 0) {

                }
            } else if (requestCode == REQUEST_PERMISSON_CAMERA) {
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    Intent intent = new Intent(getContext(), ScannerActivity.class);
                    getActivity().startActivity(intent);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleViewIntent(null) reads getIntent(). Without setIntent the old launch intent would
        // be routed again instead of the new one.
        setIntent(intent);     // setting up intent
        handleViewIntent(null);   //handling new intent passed by notification.
        fillReportProperties(this, 3);
    }

    /**
     * Handles a URI that arrived without ACTION_VIEW; its "classname" query parameter picks the
     * target. Example: "classname=PlayerActivity&room_id=12" plays room 12 with source "推送", while
     * a missing classname falls back to the room-only H5 handling.
     */
    private void handleSchemeUri(Uri uri, Intent intent) {
        String type = intent.getStringExtra("type");
        String classname = uri.getQueryParameter("classname");
        String custom = intent.getStringExtra("custom");
        if (TextUtils.isEmpty(classname)) {
            handleH5SchemeFallback(uri, intent);
            return;
        }

        switch (classname) {
            case "CompetitionFragment":
                // Selects the tab whose position the adapter's getItemPosition reports for the
                // match fragment. Nothing is selected when the match route produced no fragment.
                if (null != matchFragment) {
                    matchFragment.setData(0, uri.getQueryParameter("id"));
                    mBottomNav.setCurrentSelected(mainVP.getAdapter().getItemPosition(matchFragment));
                }
                MobclickAgent.onEvent(this, "push_match_click");
                break;
            case "PlayerActivity":
                roomId = uri.getQueryParameter("room_id");
                // The player opens only when room_id is present; show_style and cate_type pass
                // through as given.
                if (!TextUtils.isEmpty(roomId)) {
                    String showStyleParam = uri.getQueryParameter("show_style");
                    String cateType = uri.getQueryParameter("cate_type");
                    SwitchUtil.play(showStyleParam, roomId, cateType, "推送", -1);
                }
                break;


            case "PayCenterActivity":
                PayCenterActivity.Companion.jump("deeplink", null);
                break;

            case "DemandPlayerActivity":
            // Both names go to the on-demand player and need a non-empty video_id.
            case "DemandPlayerActivity1"://点播播放器

                videoId = uri.getQueryParameter("video_id");
                if (!TextUtils.isEmpty(videoId)) {
                    DemandPlayerActivity.jump("推送", -1, videoId);
                }
                break;

            default:
                // Any other classname must be a fully qualified activity class. It gets the URI
                // and all extras, and a lookup or start failure is printed, leaving the user on
                // this screen.
                try {
                    Class<?> cls = Class.forName(classname);
                    Intent jumpIntent = new Intent(MainActivity.this, cls);
                    jumpIntent.setData(uri);
                    jumpIntent.putExtras(intent);
                    startActivity(jumpIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }

    /**
     * Chooses the target from the "type" extra and copies every extra into the new intent. The
     * expert-info type goes through the router and nulls jumpIntent, so no second screen starts.
     * An unknown type is loaded as a class name.
     */
    private void handlePushIntent(Intent intent) {
        try {
            String classType = intent.getStringExtra("type");
            Intent jumpIntent = new Intent();
            jumpIntent.putExtras(intent);
            switch (classType) {
                case "NewsDetailsActivity":
                    jumpIntent.setClass(MainActivity.this, NewsDetailsActivity.class);
                    break;

                case "NewsSubjectActivity":
                    jumpIntent.setClass(MainActivity.this, NewsSubjectActivity.class);
                    break;

                case "NewPictureCollectionActivity":
                    jumpIntent.setClass(MainActivity.this, NewPictureCollectionActivity.class);
                    break;

                case "NewsVideoActivity":
                    jumpIntent.setClass(MainActivity.this, NewsVideoActivity.class);
                    break;

                case "GuessExpertInfoActivity":

                    ARouter.getInstance().build("/leguess/expert_info")
                            .with(intent.getExtras())
                            .withString("entranceSource", "推送")
                            .navigation();
                    jumpIntent = null;
                    break;

                default:
                    // If the class is not found, the exception skips both the delayed page switch
                    // and the start below.
                    jumpIntent.setClass(this, Class.forName(classType));
            }

            // Every named news type contains "New". For those, jump event 4 is posted after 500
            // ms, which moves this activity's pager to page 1 behind the opened screen.
            if (!TextUtils.isEmpty(classType) && classType.contains("New")) {
                AsyncExecutor.handler.postDelayed(() -> EventBus.getDefault().post(new MainActivityJumpEvent(4)), 500);
            }
            if (jumpIntent != null) {
                jumpIntent.putExtra("entranceSource", "推送");
                startActivity(jumpIntent);
                MobclickAgent.onEvent(getContext(), "6_main_entry_from", "推送");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only plays a room, with source "h5", when room_id is present; otherwise the URI is ignored.
     */
    private void handleH5SchemeFallback(Uri uri, Intent intent) {
        String room_id = uri.getQueryParameter("room_id");
        String cate_type = uri.getQueryParameter("cate_type");
        if (!TextUtils.isEmpty(room_id)) {
            SwitchUtil.play(uri.getQueryParameter("show_style"), room_id, cate_type, "h5", -1);
        }
    }


    @Override
    public boolean getToolbarShow() {
        return false;
    }

    /**
     * Binds the update service before checking. onDestroy unbinds it.
     */
    private void checkAppUpdate() {
        checkAppVersion = new CheckAppVersion(MainActivity.this, true);
        checkAppVersion.bindService();
        checkAppVersion.checkForUpdates(false);
    }


    /**
     * Sends empty message 2 on the shared handler 50 ms after the event.
     */
    public void onEventMainThread(OftenTypeFristEvent event) {
        AsyncExecutor.handler.sendEmptyMessageDelayed(2, 50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases shared video resources and the network receiver registered on the application.
        // The EventBus unregister matches the register in onPostCreate.
        Adosorber.destroy(this);

        if (NewsVideoView.getCurrentVideoPlayer(getContext()) != null) {
            NewsVideoView.releaseCurrentPlayer();
        }
        NewsVideoView.unRegisterNetReceiver(SoraApplication.getInstance());
        if (null != checkAppVersion) {
            checkAppVersion.unBindService();
            stopService(new Intent(this, DouyuDownService.class));
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Jump codes: 0 shows page 0 and tells the home fragment to jump; 1 opens the live list; 2
     * shows page 4 and posts a subscribe event; 3 shows page 3; 4, 6 and 7 show page 1; and 8
     * shows page 2. Other codes do nothing. ViewPager clamps an index past the end, so with four
     * pages, code 2 lands on page 3.
     */
    public void onEventMainThread(MainActivityJumpEvent event) {

        switch (event.getJump()) {
            case 0:
                mainVP.setCurrentItem(0);
                EventBus.getDefault().post(new HomeFragmentJumpEvent(1));
                break;
            case 1:
                RecoLiveActivity.Companion.jump("频道分类_全部", 0);
                break;
            case 2:
                mainVP.setCurrentItem(4, false);
                EventBus.getDefault().post(new GoToSubscribeEvent());
                break;
            case 3:
                mainVP.setCurrentItem(3, false);
                break;
            case 4:
                mainVP.setCurrentItem(1, false);
                break;
            case 6:

                mainVP.setCurrentItem(1, false);
                break;
            case 7:

                mainVP.setCurrentItem(1, false);
                break;
            case 8:

                mainVP.setCurrentItem(2, false);
                break;
        }

    }

    @Override
    public void onBackPressed() {

        // The handlers are tried in order, and each one that consumes the press returns. First an
        // open share window, then the video player, then the current Backable fragment, then the
        // fragment back stack, and finally the double-press exit.
        if (ShareWindow.isShowingSingle) {
            EventBus.getDefault().post(new BackPressedEvent());
            return;
        }
        if (NewsVideoView.getCurrentVideoPlayer() != null) {
            if (NewsVideoView.getCurrentVideoPlayer().onBackPressed()) {
                // After the player or a fragment consumes the press, the status bar is reset to
                // dark text on white with a black navigation bar.
                mImmersionBar = ImmersionBar.with(this);
                mImmersionBar
                        .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                        .statusBarColor(R.color.white)
                        .navigationBarColor(com.torvevia.task.R.color.black)
                        .init();
                return;
            }
        }





        FragmentManager manager = getSupportFragmentManager();
        Fragment currentFragment = getCurrentFragment();
        if (null != currentFragment && currentFragment instanceof Backable) {
            if(((Backable) currentFragment).onBackPressed()){
                mImmersionBar = ImmersionBar.with(this);
                mImmersionBar
                        .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                        .statusBarColor(R.color.white)
                        .navigationBarColor(com.torvevia.task.R.color.black)
                        .init();
                return;
            }
        }

        boolean stateSaved = manager.isStateSaved();
        // From API 26, a saved state skips this empty branch and the next one, so the press goes
        // straight to the exit logic.
        if (stateSaved && Build.VERSION.SDK_INT <= 25) {
            // 当Activity状态保存了，不要做退栈的操作[recoverable IllegalStateException] : Can not perform this action after onSaveInstanceState
        } else if (!stateSaved && manager.popBackStackImmediate()) {
            // Fragment退栈
        } else {
            //退出APP
            if (lastBackPressTime != -1 && (System.currentTimeMillis() - lastBackPressTime < 2000L)) {

                config = Config.getInstance(SoraApplication.getInstance());
                config.setIsSuspendOn(false);
                config.saveConfig();
                fillReportProperties(this, 12);

                // Drops every pending runnable and message on the shared handler, including the
                // 1.5 s update check if it has not run yet.
                AsyncExecutor.handler.removeCallbacksAndMessages(null);

                SoraApplication.needCloseApp = true;
                super.onBackPressed();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                toastUtils.toast(getString(R.string.activity_main_exit_application));
            }

        }

    }

    /**
     * Picks one of four tab sets: new-year or normal animation assets, at icon size 34 or 26. The
     * channel switch adds a fifth tab at index 3, the same index initViewPager gives the guess
     * fragment. The listener reuses the captured names array for tracking.
     */
    private void initBottomNavigation() {
        String[] actionTextName;
        String[] mTextNames;
        if (NewYear.getInstance().inNewYear()) {

            mBottomNav.setBackground(getResources().getDrawable(R.drawable.bg_bottom_nav));
            if (GuessRegulatory.getInstance().getChannelSwitch()) {
                actionTextName = new String[]{"tab/_4year_index.json", "tab/_4year_video.json", "tab/_4year_peixun.json", "tab/_4year_caijing.json", "tab/_4year_match.json"};
                mTextNames = new String[]{"首页", "视频", "培训", "彩经分析", "赛事"};

            } else {
                actionTextName = new String[]{"tab/_4year_index.json", "tab/_4year_video.json", "tab/_4year_peixun.json", "tab/_4year_match.json"};
                mTextNames = new String[]{"首页", "视频", "培训", "赛事"};
            }
            mBottomNav.setBarInfo(actionTextName, mTextNames, 34, 34);

        } else {
            if (GuessRegulatory.getInstance().getChannelSwitch()) {
                actionTextName = new String[]{"tab/index.json", "tab/video.json", "tab/peixun.json", "tab/guess.json", "tab/match.json"};
                mTextNames = new String[]{"首页", "视频", "培训", "彩经分析", "赛事"};
            } else {
                actionTextName = new String[]{"tab/index.json", "tab/video.json", "tab/peixun.json", "tab/match.json"};
                mTextNames = new String[]{"首页", "视频", "培训", "赛事"};
            }
            mBottomNav.setBarInfo(actionTextName, mTextNames, 26, 26);

        }

        // Starts on tab 0; selecting a tab later switches the pager without animation.
        mBottomNav.setCurrentSelected(0);
        mBottomNav.setOnTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                new SensorsManager.SensorsHelper()
                        .put("pageType", mTextNames[position])
                        .put("subList", mTextNames[position]).track("AppPageView");

                mainVP.setCurrentItem(position, false);

                MobclickAgent.onEvent(getContext(), "6_home_page_click", mTextNames[position]);
            }
        });


    }


    /**
     * A VIEW intent with data reads deep-link parameters, data without VIEW goes to
     * handleSchemeUri, and a "type" extra goes to handlePushIntent. Exceptions are printed.
     * Without the "icon" event at the end, launches from the launcher would go unrecorded.
     */
    private void handleViewIntent(Intent intent) {
        try {
            if (intent == null) {
                intent = getIntent();
            }
            String action = intent.getAction();
            Uri data = intent.getData();

            if (action != null && Intent.ACTION_VIEW.equals(action) && data != null) {
                // Each VIEW intent overwrites these fields, and an absent parameter yields null,
                // so values from an earlier deep link do not remain.
                roomId = data.getQueryParameter("room_id");
                showStyle = data.getQueryParameter("show_style");
                videoId = data.getQueryParameter("video_id");
                if (data.getQueryParameter("url") != null) {
                    // The one-argument decode uses the platform default charset; for example
                    // "a%20b" becomes "a b".
                    url = URLDecoder.decode(data.getQueryParameter("url"));
                } else {
                    url = null;
                }
                newsId = data.getQueryParameter("news_id");
                matchId = data.getQueryParameter("match_id");
                String jumpActName = data.getQueryParameter("jump_act_name");
                String shortVideoId = data.getQueryParameter("shortVideo_id");
                String jumpActType = data.getQueryParameter("jump_act_type");


                if (!TextUtils.isEmpty(jumpActName)) {
                    switch (jumpActName) {
                        case "PayCenterActivity":
                            PayCenterActivity.Companion.jump("deepLink", null);
                            // This return leaves the method, so neither hasHandledIntent nor the
                            // "icon" event below is touched.
                            return;
                    }
                }


                // Only the first present parameter is acted on, in this priority: room_id,
                // video_id, url, jump_act_type, news_id, match_id, shortVideo_id.
                if (!TextUtils.isEmpty(roomId)) {

                    SwitchUtil.play(showStyle, roomId, "h5", -1);
                } else if (!TextUtils.isEmpty(videoId)) {// 点播
                    DemandPlayerActivity.jump("h5", -1, videoId);
                } else if (!TextUtils.isEmpty(url)) {

                    Intent intent1 = new Intent(MainActivity.this, RecoWebActivity.class);
                    intent1.putExtra("url", url);
                    startActivity(intent1);
                } else if (!TextUtils.isEmpty(jumpActType)) {
                    // A logged-out user opens nothing here, yet the intent still counts as
                    // handled.
                    if (UserInfoManger.getInstance().hasLogin()) {
                        Intent outterJumpIntent = new Intent(MainActivity.this, TaskCenterActivity.class);
                        startActivity(outterJumpIntent);
                    }

                } else if (!TextUtils.isEmpty(newsId)) {
                    NewsDetailsActivity.jump(this, newsId, false, "h5", -1);
                } else if (!TextUtils.isEmpty(matchId)) {

                    ARouterNavigationManager.Companion.getInstance().jumpToMatchDetail(matchId);
                } else if (!TextUtils.isEmpty(shortVideoId)) {
                    // Only the presence of shortVideo_id matters. After 200 ms the pager moves to
                    // page 1.
                    AsyncExecutor.handler.postDelayed(() -> mainVP.setCurrentItem(1, false), 200);
                }

                hasHandledIntent = true;
                MobclickAgent.onEvent(getContext(), "6_main_entry_from", "h5");
            } else if (data != null) {//推送scheme
                handleSchemeUri(data, intent);
                hasHandledIntent = true;
                MobclickAgent.onEvent(getContext(), "6_main_entry_from", "推送");
            } else if (intent.getStringExtra("type") != null) {
                handlePushIntent(intent);
                hasHandledIntent = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!hasHandledIntent) {
            MobclickAgent.onEvent(getContext(), "6_main_entry_from", "icon");
        }



    }

    /**
     * Pages are home, short video and the router-supplied page. Then an optional guess page and an
     * optional match page follow, each added only when the router returns one, so the count is 3
     * to 5.
     */
    private void initViewPager() {

        fragments = new ArrayList<>();
        fragments.add(new HomePageFragment());
        fragments.add(new AllShortVideoFragment());
        fragments.add(ARouterNavigationManager.Companion.getInstance().getYtsHomePage());
        if (GuessRegulatory.getInstance().getChannelSwitch()) {

            Fragment guess = (Fragment) ARouter.getInstance().build("/leguess/homepage").navigation();
            if (null != guess) {
                fragments.add(guess);

            }
        }

        matchFragment = (SoraFragment) ARouter.getInstance().build("/match/match_home").navigation();
        if (null != matchFragment) {
            fragments.add(matchFragment);
        }

        // Only neighbouring pages are created at start. The first page selection raises the limit
        // to 5, after which all pages are kept.
        mainVP.setOffscreenPageLimit(1);
        mainVP.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The pager does not save or restore its own state.
        mainVP.setSaveEnabled(false);
        mainVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                trackHomeTabClick(position);
                currentPageIndex = position;

                mBottomNav.setCurrentSelected(position);

                if (mainVP.getOffscreenPageLimit() == 1) {
                    mainVP.setOffscreenPageLimit(5);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Message 1 goes out 50 ms after scrolling stops on page 3; any other state
                // cancels it. Example: a swipe that settles on page 3 queues the message, and a
                // new drag within 50 ms removes it.
                if (state == ViewPager.SCROLL_STATE_IDLE && currentPageIndex == 3) {
                    AsyncExecutor.handler.sendEmptyMessageDelayed(1, 50);
                } else {
                    AsyncExecutor.handler.removeMessages(1);
                }
            }
        });

    }

    /**
     * Logs a fixed label for positions 0 to 4 under "home_tab_click". Larger positions log
     * nothing.
     */
    private void trackHomeTabClick(int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(MainActivity.this, "home_tab_click", "首页");
                break;
            case 1:
                MobclickAgent.onEvent(MainActivity.this, "home_tab_click", "资讯");
                break;
            case 2:
                MobclickAgent.onEvent(MainActivity.this, "home_tab_click", "培训");
                break;
            case 3:
                MobclickAgent.onEvent(MainActivity.this, "home_tab_click", "视频");
                break;
            case 4:
                MobclickAgent.onEvent(MainActivity.this, "home_tab_click", "我的");
                break;
        }


    }




    private void openSearch() {
        jumpToActivity(SearchActivity.class);
    }

    private void openScanner() {
        jumpToActivity(ScannerActivity.class);
    }

    /**
     * Each screen started here gets the main activity's class name in the "mFromActivityName"
     * extra.
     */
    private void jumpToActivity(Class cls) {
        Intent searchIntent = new Intent(this, cls);
        searchIntent.putExtra("mFromActivityName", MainActivity.class.getName());
        startActivity(searchIntent);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The body runs on an io thread when subscribed and never emits. The bind-status event is
        // tracked only when TimeUtil says the saved time is not today, and the new time is saved
        // right after, so it fires at most once per day.
        Observable.create(emitter -> {
            UMengUtils.onResume(this);
            boolean currentDay = TimeUtil.isCurrentDay(this);
            if (!currentDay) {

                Timber.d("isCurrentDay---->");

                new SensorsManager.SensorsHelper()
                        .put("if_login", UserInfoManger.getInstance().isLogin())
                        .put("if_idcard", UserInfoManger.getInstance().hasIdent())
                        .put("if_mail", UserInfoManger.getInstance().hasBindEmail())
                        .put("if_mobile", UserInfoManger.getInstance().hasBindPhone()).track("Bind_Status");

                TimeUtil.saveCurrentTime(this);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the UMengUtils.onResume call made in onResume.
        UMengUtils.onPause(this);
    }


    /**
     * MainRecoFragment 回调的跳转页面
     */
    @Override
    public void onSeeOtherPage(int action) {
        // Action 5 shows page 1 and action 4 shows page 3. Any other action leaves the pager
        // unchanged.
        int page = -1;
        if (action == 5) {
            page = 1;
        } else if (action == 4) {
            page = 3;
        }
        if (page != -1) {
            mainVP.setCurrentItem(page, false);
        }
    }

    @Override
    public void onSeeParentPage(int page) {
        // The page index is passed straight to the pager, which clamps it to the page range.
        mainVP.setCurrentItem(page, false);
    }

    @Override
    public void seeIntent(Intent intent) {
        // Stops the splash view from taking clicks, then routes the supplied intent rather than
        // getIntent().
        View viewby = findViewById(R.id.fragment_splash);
        if (viewby != null) {
            viewby.setClickable(Boolean.FALSE);
        }
        handleViewIntent(intent);
    }


}
