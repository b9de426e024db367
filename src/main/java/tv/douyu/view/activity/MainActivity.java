/*
 * Runs the app's main screen: a bottom RadioGroup of five tabs kept in step with a five-page
 * ViewPager, plus routing of deep links and push intents at launch and on every new intent.
 * onCreate builds the tabs, then the pager, then routes the intent, because routing may move the
 * pager or use competitionFragment. Tab checks drive the pager and page selection re-checks the
 * tab, so each radio button id must equal its page index. The activity registers with EventBus so
 * other screens can post MainActivityJumpEvent to switch tabs. Startup reports and the update
 * check run on delayed handlers, and the back key passes through a layered chain that ends in a
 * double-press exit.
 */
package tv.douyu.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.gyf.barlibrary.ImmersionBar;
import com.huawei.android.hms.agent.HMSAgent;
import com.litesuits.android.async.AsyncExecutor;
import com.tencent.omg.WDK.WDKService;
import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.OnOmgEntityDispatchCallback;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.theme.ThemeManager;
import com.tencent.tv.qie.worldcup.WorldCupFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import tv.douyu.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.match.MatchHomeFragment;
import tv.douyu.competition.mvp.ui.activity.CompetitionDetailActivity;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.control.manager.Dot.DotManager;
import tv.douyu.control.manager.PhoneInfoManager;
import tv.douyu.control.manager.PrefsManager;
import tv.douyu.control.manager.SensorsManager;
import tv.douyu.framework.service.DouyuDownService;
import tv.douyu.framework.update.CheckAppVersion;
import tv.douyu.guess.mvc.activity.GuessActivity;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.misc.util.ToastUtils;
import tv.douyu.misc.util.UMengUtils;
import tv.douyu.model.bean.HomeIconBean;
import tv.douyu.model.bean.HotWordBean;
import tv.douyu.news.activity.NewPictureCollectionActivity;
import tv.douyu.news.activity.NewsDetailsActivity;
import com.tencent.tv.qie.news.activity.NewsSubjectActivity;
import tv.douyu.news.activity.NewsVideoActivity;
import tv.douyu.news.event.BackPressedEvent;
import tv.douyu.news.widght.video.Backable;
import tv.douyu.news.widght.video.NewsVideoView;
import tv.douyu.news.widght.videolist.Adosorber;
import tv.douyu.pay.utils.HmsUtils;
import tv.douyu.user.activity.TaskCenterActivity;
import tv.douyu.user.fragment.UserCenterFragment;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.ShareWindow;
import tv.douyu.view.eventbus.GoToSubscribeEvent;
import tv.douyu.view.eventbus.HomeFragmentJumpEvent;
import tv.douyu.view.eventbus.MainActivityJumpEvent;
import tv.douyu.view.eventbus.OftenTypeFristEvent;
import tv.douyu.view.eventbus.SetAllLiveTagEvent;
import tv.douyu.view.fragment.HomePageFragment;
import tv.douyu.view.fragment.NewLiveFragment;
import tv.douyu.view.view.RedDotView;
import com.tencent.tv.qie.web.WebActivity;

public class MainActivity extends SoraActivity {
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;   //中间控件
    /**
     * The separate World Cup button sits outside the RadioGroup; the rlWc click listener sets its
     * selected state, and it is cleared when any other tab is checked.
     */
    @BindView(R.id.tv_wc)
    TextView tvWc;
    @BindView(R.id.iv_wc)
    ImageView ivWc;
    @BindView(R.id.rl_wc)
    RelativeLayout rlWc;
    /**
     * Request codes for onRequestPermissionsResult: the phone-state and storage codes share one
     * branch that reports the IMEI, while the camera code opens the scanner when granted.
     */
    private static final int REQUEST_PERMISSON_PHONE_STATE = 1;
    public static final int REQUEST_PERMISSON_CAMERA = 2;
    public static final int REQUEST_PERMISSON_STORAGE = 3;      //存储卡
    @BindView(R.id.main_vp)
    ViewPager mainVP;

    public long ppt;
    /**
     * Static so other classes can read it once the OMG SDK callback in initOmgId fills it; it
     * stays null until that callback arrives.
     */
    public static String mOmgId;

    private String videoId;
    private String url;
    /**
     * Tab buttons in page order, filled by initTabs; IconCallback depends on this order to pair
     * drawable i+1 with button i.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    @BindView(R.id.main_layout)
    RelativeLayout main_layout;

    private String newsId;
    private String showStyle;

    @BindView(R.id.tabs_rg)
    RadioGroup tabs_rg;

    /**
     * -1 means no back press has yet reached the exit step; otherwise it holds the time in
     * milliseconds of the last press that showed the exit toast.
     */
    private long lastBackPressTime = -1;
    private Config config;
    private String roomId;
    /**
     * Reused for every trackStartEvent call and cleared at the start of each one, so keys such as
     * imei from an earlier event are not sent again with the next.
     */
    private Properties properties;
    /**
     * Page order is 0 home, 1 live, 2 World Cup, 3 competition, 4 user; onBackPressed indexes this
     * list with the pager's current item.
     */
    private ArrayList<Fragment> fragments;
    private RedDotView redDotView;
    /**
     * Kept so handleUriJump can hand a match id to this fragment and switch to its tab.
     */
    private MatchHomeFragment competitionFragment;
    private NewLiveFragment liveFragment;
    /**
     * Last selected page, written by onPageSelected and read by onPageScrollStateChanged.
     */
    private int currentPosition;

    CheckAppVersion checkAppVersion;
    UserCenterFragment userCenterFragment;
    private String matchId;
    private OMGIDSdk omgIdSdk;
    private String pendingTag;
    private String pendingParam;
    private ToastUtils toastUtils;

    /**
     * Set in onPostCreate and sent with every tab tap by reportTabDot; it is 0 until onPostCreate
     * runs.
     */
    private long pageStartTime;
    private long clickTime;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Startup reporting waits three seconds; the device token is sent only while the pushed
        // flag is false, and reportDeviceToken sets that flag only on success.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateOnlineConfigs();
                trackStartEvent(getApplicationContext(), 1);
                if (!PrefsManager.getInstance(SoraApplication.getInstance()).deviceTokenIsPushed())
                    reportDeviceToken();
            }
        }, 3000);
        // Clears the window background so only the content layout is drawn.
        getWindow().setBackgroundDrawable(null);
        // Must exist before trackStartEvent runs, which both the delayed task above and
        // onNewIntent call.
        properties = new Properties();
        initOmgId();
        initTabs();
        initViewPager();
        // Runs after initViewPager because routing may read competitionFragment or move mainVP.
        handleLaunchIntent();
        loadHotWords();
        // Enables the onEventMainThread handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);

        checkStoragePermission();

        // The first-launch flag is cleared three seconds later; initOmgId has already read it
        // synchronously, so the first-launch report still sees true.
        main_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                PrefsManager.getInstance(MainActivity.this).setIsFirstLauncher(false);
            }
        }, 3000);


        // The HMS update check runs only when HmsUtils says that pay channel is shown.
        if (HmsUtils.showHmsPay()) {
            HMSAgent.checkUpdate(this);
        }
    }

    /**
     * 请求文件读写权限
     */
    private void checkStoragePermission() {
        // Asks at most once per stored marker: after the marker matches the literal here, later
        // launches skip the whole check, even if the user denied.
        if (!TextUtils.equals(PrefsManager.getInstance(this).getCheckStoragePermissionVersion(), "5.0.3")) {
            int permissionStorage_w = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionPhoneState = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE);
            // Asks when either write-storage or phone-state is missing; read-storage is requested
            // too, and all three results return under REQUEST_PERMISSON_STORAGE.
            if (permissionStorage_w != PackageManager.PERMISSION_GRANTED || permissionPhoneState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSON_STORAGE);
                // The marker is saved right after the request, before the user answers, so a
                // denial is not followed by a new request on later launches.
                PrefsManager.getInstance(this).setCheckStoragePermissionVersion("5.0.3");


                if (!ActivityCompat.shouldShowRequestPermissionRationale
                        (MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                }
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLogic() {

    }

    private void updateOnlineConfigs() {

        // Asks the online config agent to refresh; the reads below run straight after the request
        // without waiting for any callback.
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);


        String oldLoginParm = OnlineConfigAgent.getInstance().getConfigParams(this, "show_old_login_enter");
        String vivoShowParm = OnlineConfigAgent.getInstance().getConfigParams(this, "vivo_public_signal_show");
        String showAoyunParams = OnlineConfigAgent.getInstance().getConfigParams(this, "show_aoyun_medal");
        String showTencentNewsParms = OnlineConfigAgent.getInstance().getConfigParams(this, "show_tx_news");
        String guessParams = OnlineConfigAgent.getInstance().getConfigParams(this, "guseeing_match");
        String envelopParams = OnlineConfigAgent.getInstance().getConfigParams(this, "hongbao_switch");


        // Each switch is copied into PrefsManager so other screens can read it from preferences
        // instead of from the config agent.
        PrefsManager.getInstance(this).setOldLoginOnlineParm(oldLoginParm);
        PrefsManager.getInstance(this).setKeyVivoPublicSignalShow(vivoShowParm);
        PrefsManager.getInstance(this).setShowAoyunMedal(showAoyunParams);
        PrefsManager.getInstance(this).setShowTencentNews(showTencentNewsParms);
        PrefsManager.getInstance(this).setUmengKeyShowGuessTip(guessParams);
        PrefsManager.getInstance(this).setUmengKeyShowEnvelopTip(envelopParams);
    }

    private void reportDeviceToken() {
        // On success the pushed flag is set, so the delayed startup task skips this call on later
        // launches; a failure leaves the flag false, and the token is sent again on the next
        // start.
        APIHelper.getSingleton().reportDeviceToken(this, PushUtil.getToken(), new InfoCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                PrefsManager.getInstance(SoraApplication.getInstance()).setDeviceTokenIsPushed(true);
            }

            @Override
            public void onFailure(String errcode, String msg) {
                super.onFailure(errcode, msg);
            }
        });
    }

    private void initOmgId() {
        //第一次打开app 调用
        final boolean isFirstLaunch = PrefsManager.getInstance(this).isFirstLauncher();
        omgIdSdk = OMGIDSdk.getInstance(this, "YOUR_OMG_APP_ID", "YOUR_OMG_APP_KEY", "", "", "");
        // The callback may arrive later; it stores the id in the static mOmgId and, on first
        // launch only, reports it once through kbReport, whose callbacks do nothing beyond the
        // base class.
        omgIdSdk.initOmgId(new OnOmgEntityDispatchCallback() {
            @Override
            public void onDispatchCallback(int callbackStatus, String newOmgid, String errorMsg) {
                mOmgId = newOmgid;
                if (isFirstLaunch) {
                    APIHelper.getSingleton().kbReport(MainActivity.this, mOmgId, new InfoCallback() {

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                        }

                        @Override
                        public void onFailure(String errcode, String msg) {
                            super.onFailure(errcode, msg);
                        }
                    });
                }
            }
        });
    }


    /**
     * 数据統計：app打开、重新进入和退出的时候
     *
     * @param context
     */
    private void trackStartEvent(Context context, int event) {

        // Clearing first means each event carries only the keys set during this call.
        if (!properties.isEmpty()) {
            properties.clear();
        }
        // Event codes are 1 on startup, 3 when a new intent arrives and 12 on exit; any other code
        // leaves action unset but still sends the device fields.
        switch (event) {
            case 1://app打开的时候
                properties.setProperty("action", "1");
                break;
            case 3:
                properties.setProperty("action", "3");
                break;
            case 12://app退出的时候
                properties.setProperty("action", "12");
                break;
        }

        //设备MAC地址
        properties.setProperty("mac_addr", PhoneInfoManager.getInstance(context).getMacAddress());

        //本地打开时间
        properties.setProperty("event_time", PhoneInfoManager.getInstance(context).getEventTime());

        //本地Ip地址
        properties.setProperty("agent_ip", PhoneInfoManager.getInstance(context).getIp(context));

        //设备厂商
        properties.setProperty("device_fac", PhoneInfoManager.getInstance(context).getDeviceFac());

        //设备型号
        properties.setProperty("device_tpye", PhoneInfoManager.getInstance(context).getDeviceType());

        //设备客户端的平台类型
        properties.setProperty("os_type", PhoneInfoManager.getInstance(context).getOsType());

        //当前客户端版本
        properties.setProperty("version", SoraApplication.versionName);

        // From API 23 the IMEI is added only if phone-state permission is granted at runtime;
        // below that it is always read, since those versions grant permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                properties.setProperty("imei", PhoneInfoManager.getInstance(getContext()).getIMEI());
            }

        } else {
            properties.setProperty("imei", PhoneInfoManager.getInstance(getContext()).getIMEI());
        }

        //渠道号
        properties.setProperty("agent_id", "");

        // All collected fields go out under one custom event name.
        WDKService.trackCustomEvent(context, "aphone_qie_root", properties);
    }


    private void loadHotWords() {
        // Caches the hot-word list in preferences as a JSON array string; a null result or a
        // failure leaves any earlier cached list in place.
        APIHelper.getSingleton().getHotWord(this, new DefaultListCallback<HotWordBean>() {

            @Override
            public void onSuccess(List<HotWordBean> result) {
                super.onSuccess(result);

                if (result != null) {
                    String mhotWord = JSONArray.toJSONString(result);
                    PrefsManager.getInstance(getApplicationContext()).setHotWordList(mhotWord);
                }
            }

            @Override
            public void onFailure(String errcode, String msg) {
                super.onFailure(errcode, msg);

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            if (requestCode == REQUEST_PERMISSON_PHONE_STATE || requestCode == REQUEST_PERMISSON_STORAGE) {

                // Only the first result is read; for the storage request it belongs to
                // READ_PHONE_STATE, the first permission asked in checkStoragePermission, so
                // granting it sends the IMEI event.
                boolean isPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (isPermission)

                    WDKService.trackCustomEvent(getContext(), "imei", PhoneInfoManager.getInstance(getContext()).getIMEI());
            } else if (requestCode == REQUEST_PERMISSON_CAMERA) {
                // The length check covers a cancelled request, which returns empty arrays; the
                // scanner opens only on a grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
        // setIntent is required because handleLaunchIntent reads getIntent(); without it the
        // previous intent would be routed again.
        setIntent(intent);
        //handle app link
        handleLaunchIntent();

        // Reports action 3 for this re-entry.
        trackStartEvent(this, 3);
    }

    /**
     * 推送跳转
     *
     * @param intent
     */
    private void handleIntentJump(Intent intent) {
        try {
            // type picks the target: four news screens by simple name, and otherwise a fully
            // qualified class name loaded by reflection. A missing or unknown type throws, and the
            // catch drops the jump, which is what happens on an ordinary launch without extras.
            String type = intent.getStringExtra("type");
            Intent intent_to = new Intent();
            // Every extra of the incoming intent is copied, so the target screen gets the whole
            // push payload.
            intent_to.putExtras(intent);
            switch (type) {
                case "NewsDetailsActivity":
                    intent_to.setClass(this, NewsDetailsActivity.class);
                    break;
                case "NewsSubjectActivity":
                    intent_to.setClass(this, NewsSubjectActivity.class);
                    break;
                case "NewPictureCollectionActivity":
                    intent_to.setClass(this, NewPictureCollectionActivity.class);
                    break;
                case "NewsVideoActivity":
                    intent_to.setClass(this, NewsVideoActivity.class);
                    break;
                default:
                    intent_to.setClass(this, Class.forName(type));
                    break;
            }
            intent_to.putExtra("entranceSource", "推送");
            startActivity(intent_to);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过URI跳转到对应页面
     *
     * @param intent
     */
    private void handleUriJump(Uri uri, Intent intent) {
        String type = intent.getStringExtra("type");
        String tagActivity = uri.getQueryParameter("classname");
        String custom = intent.getStringExtra("custom");

        // With no classname parameter, the URI is handled as a room link.
        if (TextUtils.isEmpty(tagActivity)) {
            //当前只有播放页用到
            playRoomFromUri(uri, intent);
        } else {

            if (tagActivity.equals("PlayerActivity")) {

                // Stored in the roomId field, replacing any value left by an earlier intent.
                roomId = uri.getQueryParameter("room_id");

                if (!TextUtils.isEmpty(roomId)) {

                    String showStyle = uri.getQueryParameter("show_style");
                    String cate_type = uri.getQueryParameter("cate_type");
                    SwitchUtil.play(showStyle, roomId, cate_type, "推送", -1);
                }
            } else if ("CompetitionFragment".equals(tagActivity)) {
                // The fragment gets the match id first; tabs_rg.check then uses the adapter's
                // position as a radio id, which matches the page because button ids equal page
                // indices, and the check listener moves the pager.
                if (competitionFragment != null) {
                    String id = uri.getQueryParameter("id");
                    competitionFragment.setData(0, id);
                    int itemPosition = mainVP.getAdapter().getItemPosition(competitionFragment);
                    tabs_rg.check(itemPosition);
                }
                MobclickAgent.onEvent(MainActivity.this, "push_match_click");
            } else if ("DemandPlayerActivity".equals(tagActivity) || "DemandPlayerActivity1".equals(tagActivity)) {
                videoId = uri.getQueryParameter("video_id");
                if (!TextUtils.isEmpty(videoId)) {
                    DemandPlayerActivity.jump("推送", -1, videoId);
                }
            } else {
                try {
                    // Any other classname is loaded reflectively and gets the URI plus all extras;
                    // a missing class is caught and logged, and nothing opens.
                    Class tagActivityClazz = Class.forName(tagActivity);
                    Intent intentTag = new Intent(MainActivity.this, tagActivityClazz);
                    intentTag.setData(uri);
                    intentTag.putExtras(intent);
                    startActivity(intentTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }


    }


    /**
     * 创建房间由房间号播放
     *
     * @param uri
     * @param intent
     */
    private void playRoomFromUri(Uri uri, Intent intent) {
        // Used for room links whose URI has no classname; the source is tagged h5, and an empty
        // room_id does nothing.
        String roomID = uri.getQueryParameter("room_id");
        String type = uri.getQueryParameter("cate_type");
        if (!TextUtils.isEmpty(roomID)) {
            SwitchUtil.play(roomID, type, "h5", -1);
        }
    }

    @Override
    public boolean getToolbarShow() {
        // This screen hides the base activity's toolbar.
        return false;
    }

    private void checkAppVersion() {
        // The service is bound before checking; onDestroy unbinds only when this has run, which is
        // why it tests the field for null.
        checkAppVersion = new CheckAppVersion(this, true);
        checkAppVersion.bindService();
        checkAppVersion.checkForUpdates(false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Created here, so the exit toast in onBackPressed relies on onPostCreate having run.
        toastUtils = new ToastUtils(this);
        // The update check waits 1.5 seconds on the shared AsyncExecutor handler; an exit through
        // onBackPressed clears that handler, which drops the check if it is still pending.
        AsyncExecutor.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //检查更新
                checkAppVersion();
            }
        }, 1500);

        // Baseline time for the tab-tap points sent by reportTabDot.
        pageStartTime = System.currentTimeMillis();
    }

    public void onEventMainThread(OftenTypeFristEvent event) {
        // Only posts an empty message with what=2 to the shared AsyncExecutor handler after 50 ms;
        // this class adds no handling of its own.
        AsyncExecutor.handler.sendEmptyMessageDelayed(2, 50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video ad helper, any current news video player and its network receiver,
        // which is registered on the application context.
        Adosorber.destroy(this);
        if (NewsVideoView.getCurrentVideoPlayer(getContext()) != null) {
            NewsVideoView.releaseCurrentPlayer();
        }
        NewsVideoView.unRegisterNetReceiver(SoraApplication.getInstance());

        // The download service is stopped together with unbinding, so both happen only if the
        // update check was started.
        if (checkAppVersion != null) {
            checkAppVersion.unBindService();
            stopService(new Intent(this, DouyuDownService.class));
        }
        // Unregisters to match the register call in onCreate.
        EventBus.getDefault().unregister(this);

        // Stops the timer DotManager uses for its points.
        DotManager.getTimer().cancel();
    }

    public void onEventMainThread(MainActivityJumpEvent event) {
        // Jump codes: 0 opens home at sub-page 0, 4 opens home at sub-page 2, 1 opens live and
        // sets the all-live tag, 3 opens the guess screen, 2 opens page 3 (competition) with a
        // subscribe event, and 5 opens page 2 (World Cup). Codes 0 and 4 scroll smoothly, while
        // the others jump.
        switch (event.getJump()) {
            case 0:
                mainVP.setCurrentItem(0);
                EventBus.getDefault().post(new HomeFragmentJumpEvent(0));
                break;
            case 4:
                mainVP.setCurrentItem(0);
                EventBus.getDefault().post(new HomeFragmentJumpEvent(2));
                break;
            case 1:
                mainVP.setCurrentItem(1, false);
                EventBus.getDefault().post(new SetAllLiveTagEvent());
                break;
            case 3:
                startActivity(new Intent(this, GuessActivity.class));
                break;
            case 2:
                mainVP.setCurrentItem(3, false);
                EventBus.getDefault().post(new GoToSubscribeEvent());
                break;
            case 5:
                mainVP.setCurrentItem(2, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Checks run in priority order and the first that takes the key ends the chain: an open
        // share window, the current video player, a Backable current fragment, the World Cup
        // page's own handler, the fragment back stack, and last the double-press exit.
        if (ShareWindow.isShowingSingle) {
            EventBus.getDefault().post(new BackPressedEvent());
        } else if (NewsVideoView.getCurrentVideoPlayer() != null && NewsVideoView.getCurrentVideoPlayer().onBackPressed()) {
            if (fragments.get(mainVP.getCurrentItem()) instanceof WorldCupFragment) {
                mImmersionBar = ImmersionBar.with(this);
                mImmersionBar.statusBarColorTransformEnable(false).statusBarDarkFont(false)
                        .statusBarColor(R.color.transparent)
                        .navigationBarColor(R.color.black)
                        .init();
            } else {
                mImmersionBar = ImmersionBar.with(this);
                mImmersionBar.statusBarDarkFont(true, 0.2f)
                        .statusBarColor(R.color.color_white)
                        .navigationBarColor(R.color.black)
                        .init();
            }
            return;
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment currentFragment = getCurrentFragment();
            // Same restyling as above, after a Backable fragment has taken the key.
            if (currentFragment != null && currentFragment instanceof Backable && ((Backable) currentFragment).onBackPressed()) {
                if (fragments.get(mainVP.getCurrentItem()) instanceof WorldCupFragment) {
                    mImmersionBar = ImmersionBar.with(this);
                    mImmersionBar.statusBarColorTransformEnable(false).statusBarDarkFont(false)
                            .statusBarColor(R.color.transparent)
                            .navigationBarColor(R.color.black)
                            .init();
                } else {
                    mImmersionBar = ImmersionBar.with(this);
                    mImmersionBar.statusBarDarkFont(true, 0.2f)
                            .statusBarColor(R.color.color_white)
                            .navigationBarColor(R.color.black)
                            .init();
                }
            } else {
                // popBackStackImmediate throws after state is saved, so the pop is tried only when
                // it is not. On API levels above 25 the chain still reaches the exit step when
                // state is saved, but on 25 and below the press is ignored.
                boolean stateSaved = fragmentManager.isStateSaved();
                if ((!stateSaved || Build.VERSION.SDK_INT > 25) &&
                        (!(fragments.get(mainVP.getCurrentItem()) instanceof WorldCupFragment) || !((WorldCupFragment) fragments.get(mainVP.getCurrentItem())).onBackPressed())) {
                    if (!stateSaved && fragmentManager.popBackStackImmediate()) {

                    } else {
                        // Exit needs two presses within 2000 ms. For example, a press at t=10000
                        // stores the time and shows the toast; a press at t=11500 gives 1500 <
                        // 2000 and exits, while one at t=12500 gives 2500 and only restarts the
                        // window.
                        if (lastBackPressTime != -1 && (System.currentTimeMillis() - lastBackPressTime < 2000)) {

                            config = Config.getInstance(SoraApplication.getInstance());
                            // Before leaving, the suspend flag is turned off and saved, exit event
                            // 12 is tracked, and all pending work on the shared handler is
                            // removed, such as a delayed update check or tab message.
                            config.setIsSuspendOn(false);
                            config.saveConfig();
                            trackStartEvent(this, 12);
                            AsyncExecutor.handler.removeCallbacksAndMessages(null);
                            super.onBackPressed();
                            // Called after super.onBackPressed so the activity is already
                            // finishing when the application exit runs.
                            SoraApplication.getInstance().exitApplication(MainActivity.this);

                        } else {
                            lastBackPressTime = System.currentTimeMillis();
                            toastUtils.toast(getString(R.string.activity_main_exit_application));
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化标签和图标
     */
    private void initTabs() {
        // This order fixes both radio ids and page indices, so it must match the fragment order in
        // initViewPager.
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.activity_main_title_home));
        tabs.add(getString(R.string.activity_main_title_live));
        //世界杯fragment
        tabs.add("世界杯");
        tabs.add(getString(R.string.activity_main_title_competition));
        tabs.add(getString(R.string.activity_main_title_user));
        // imgIds and nameKeys are read by tab index, so both need at least as many entries as
        // tabs; a themed drawable for a key wins over the bundled icon.
        int[] imgIds = new int[]{R.drawable.world_cup_home, R.drawable.world_cup_live, R.drawable.guess_icon_selector, R.drawable.world_cup_match, R.drawable.world_cup_me};
        String[] nameKeys = new String[]{"home", "live", "competition", "guess", "user"};

        radioButtons.clear();

        for (int i = 0; i < tabs.size(); i++) {
            // Inflated without a parent; the layout params are supplied when the button is added
            // to the group.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.main_btn_tab, null);
            // The id equals the index, and onCheckedChanged passes it straight to setCurrentItem.
            radioButton.setId(i);
            radioButton.setText(tabs.get(i));

            StateListDrawable sld = ThemeManager.getInstance(getContext()).getDrawable(nameKeys[i]);
            if (sld != null) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, sld, null, null);
            } else {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, imgIds[i], 0, 0);
            }

            // Zero width with weight 1 splits the bar evenly among the five buttons.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            radioButtons.add(radioButton);
            tabs_rg.addView(radioButton, params);
        }
        // Checked before the listener is attached, so this first check neither moves the pager nor
        // sends a tab point.
        tabs_rg.check(0);
        tabs_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                // The pager then fires onPageSelected, which checks a button that is already
                // checked, so the two listeners do not call each other in a loop.
                mainVP.setCurrentItem(checkedId, false);

                reportTabDot(checkedId);
                // The World Cup highlight is cleared for every tab except index 2.
                if(checkedId!=2){
                    tvWc.setSelected(false);
                    ivWc.setSelected(false);
                }
            }
        });
        // Goes through the group's check at index 2 so the pager, reports and points follow the
        // normal path, then marks this view selected.
        rlWc.setOnClickListener(v -> {
            tabs_rg.check(2);
            tvWc.setSelected(true);
            ivWc.setSelected(true);
            MobclickAgent.onEvent(this, "worldcup_button_click");
        });
    }


    /**
     * 处理app link跳转
     */
    private void handleLaunchIntent() {
        //action和data的获取
        try {
            // Three routes: a VIEW intent with data reads query parameters here, data with any
            // other action goes to handleUriJump, and an intent with no data goes to
            // handleIntentJump.
            Intent intent = getIntent();
            String action = intent.getAction();
            Uri data = intent.getData();
            // Parameters are tried in a fixed order (room, video, url, jump type, news, match,
            // short video), and the first non-empty one decides the target.
            if (null != action && Intent.ACTION_VIEW.equals(action) && null != data) {

                //房间号
                roomId = data.getQueryParameter("room_id");
                //房间播放类型
                showStyle = data.getQueryParameter("show_style");
                //点播视频号
                videoId = data.getQueryParameter("video_id");
                //连接地址
                url = data.getQueryParameter("url");
                //新闻号
                newsId = data.getQueryParameter("news_id");

                matchId = data.getQueryParameter("match_id");


                String shortVideoId = data.getQueryParameter("shortVideo_id");
                //跳转类型：任务中心、世界杯
                String jumpType = data.getQueryParameter("jump_act_type");

                //执行跳转
                if (!TextUtils.isEmpty(roomId)) {

                    SwitchUtil.play(showStyle, roomId, "h5", -1);
                    return;
                }
                if (!TextUtils.isEmpty(videoId)) {
                    DemandPlayerActivity.jump("h5", -1, videoId);
                    return;
                }

                if (!TextUtils.isEmpty(url)) {
                    Intent intent1 = new Intent(MainActivity.this, WebActivity.class);
                    intent1.putExtra("url", url);
                    startActivity(intent1);
                    return;
                }

                // Any non-empty jump type ends routing here, even a value that matches no case;
                // task opens only for a logged-in user.
                if (!TextUtils.isEmpty(jumpType)) {
                    switch (jumpType) {
                        case "task":
                            if (UserInfoManger.getInstance().hasLogin()) {
                                startActivity(new Intent(this, TaskCenterActivity.class));
                            }
                            break;
                        case "world_cup":
                            // The switch to page 2 is posted 200 ms later on the shared handler
                            // instead of running inline.
                            AsyncExecutor.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mainVP.setCurrentItem(2, false);
                                }
                            }, 200L);
                            break;
                    }
                    return;
                }
                if (!TextUtils.isEmpty(newsId)) {
                    NewsDetailsActivity.jump(this, newsId, false, "h5", -1);
                    return;
                }

                if (!TextUtils.isEmpty(matchId)) {
                    Intent intentMatch = new Intent(this, CompetitionDetailActivity.class);
                    intentMatch.putExtra("game_id", matchId);
                    startActivity(intentMatch);
                    return;
                }

                if (!TextUtils.isEmpty(shortVideoId)) {

                    // After 200 ms, shows the home page and asks it through
                    // HomeFragmentJumpEvent(1) to open its sub-page 1.
                    AsyncExecutor.handler.postDelayed(() -> {
                        mainVP.setCurrentItem(0);
                        EventBus.getDefault().post(new HomeFragmentJumpEvent(1));
                    }, 200L);
                }
            } else if (null != data) {
                handleUriJump(data, intent);
            } else {
                handleIntentJump(intent);
            }
        } catch (Exception e) {
            // Any routing error is only logged, and the screen stays on its default tab.
            e.printStackTrace();
        }

    }


    private void initViewPager() {
        // Fragment order must match the tab order built in initTabs.
        fragments = new ArrayList<>();
        liveFragment = NewLiveFragment.newInstance();
        //首页
        fragments.add(HomePageFragment.newInstance());
        //直播tab里面的页面
        fragments.add(liveFragment);
        //世界杯fragment
        fragments.add(WorldCupFragment.Companion.newInstance());
        //赛事tab里面的页面
        competitionFragment = new MatchHomeFragment();
        fragments.add(competitionFragment);
        //我的tab里面的页面
        userCenterFragment = UserCenterFragment.Companion.newInstance();
        fragments.add(userCenterFragment);

        // An offscreen limit of 4 with five pages keeps every fragment alive from any position, so
        // changing tabs never recreates one.
        mainVP.setOffscreenPageLimit(4);
        mainVP.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        mainVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //数据统计 tag
                reportTabClick(position);
                // Saved for onPageScrollStateChanged, which runs after selection.
                currentPosition = position;
                ((RadioButton) tabs_rg.getChildAt(position)).setChecked(true);

                // Page 2 (World Cup) also sends a SensorsManager event with the bottom tab as the
                // entrance source.
                if (position == 2) {
                    new SensorsManager.SensorsHelper()
                            .put("activity_name", "世界杯")
                            .put("entranceSource", "下方TAB")
                            .track("activity_main");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Message 1 is posted 50 ms after scrolling settles on page 3 and withdrawn as
                // soon as the pager moves or rests elsewhere, so it fires only when the pager
                // stays on that page.
                if (state == ViewPager.SCROLL_STATE_IDLE && currentPosition == 3) {
                    AsyncExecutor.handler.sendEmptyMessageDelayed(1, 50);
                } else {
                    AsyncExecutor.handler.removeMessages(1);
                }
            }
        });
    }

    /**
     * Maps each page index to an analytics event; it fires on every page change, whether from a
     * swipe or a tab tap.
     */
    private void reportTabClick(int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "home_click");
                break;
            case 1:
                MobclickAgent.onEvent(this, "live_click");
                break;
            case 2:
                MobclickAgent.onEvent(this, "match_click");
                break;
            case 3:
                MobclickAgent.onEvent(this, "guess_click");
                break;
            case 4:
                MobclickAgent.onEvent(this, "mine_click");
                break;
        }
    }

    private void openSearch() {
        openActivity(SearchActivity.class);
    }

    private void openScanner() {
        openActivity(ScannerActivity.class);
    }

    /**
     * Passes this class name as an extra so the started screen knows which activity opened it.
     */
    private void openActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("mFromActivityName", MainActivity.class.getName());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with UMengUtils.onPause for session timing.
        UMengUtils.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtils.onPause(this);

    }


    /**
     * Sends one point per tab check, with the tap time and the page start time as decimal strings;
     * check ids 4 and above send nothing.
     */
    private void reportTabDot(int checkedId) {

        // Overwritten on each tap and used only for this point.
        clickTime = System.currentTimeMillis();
        switch (checkedId) {
            case 0:

                DotManager.setPoint("" + clickTime, "" + pageStartTime, "v_tab_reco", "ac_main", "0", "0");
                break;
            case 1:

                DotManager.setPoint("" + clickTime, "" + pageStartTime, "v_tab_live", "ac_main", "0", "0");
                break;
            case 2:

                DotManager.setPoint("" + clickTime, "" + pageStartTime, "v_tab_follow", "ac_main", "0", "0");
                break;

            case 3:
                DotManager.setPoint("" + clickTime, "" + pageStartTime, "v_tab_my", "ac_main", "0", "0");
                break;
        }
    }

    /**
     * Expects exactly one more drawable than buttons: drawable 0 is posted on EventBus, and
     * drawables 1 to n go to buttons 0 to n-1 in order. With five buttons that means six
     * drawables; null or any other count leaves the icons as they are.
     */
    private class IconCallback implements HomeIconBean.BitmapDoneCallback {
        @Override
        public void complete(List<Drawable> drawables) {
            if (drawables != null && drawables.size() - radioButtons.size() == 1) {
                EventBus.getDefault().post(drawables.get(0));
                for (int i = 0; i < radioButtons.size(); i++) {
                    radioButtons.get(i).setCompoundDrawablesWithIntrinsicBounds(null, (StateListDrawable) drawables.get(i + 1), null, null);
                }

            }
        }
    }
}
