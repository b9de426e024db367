/*
 * Hosts the app's main screen: a ViewPager of tab fragments under either a normal or a skinned
 * bottom bar. It also routes launch, deep-link and push intents to other screens. Start-up runs
 * onCreate, then the privacy dialog when the stored popup id is -1, then initAgreePrivacy. Only
 * when the agreement flag is stored does that inflate the binding in showAppSplashActivity, route
 * the intent through setActionView and call setContentView, which applies window insets, creates
 * the view models and requests the app skin. The skin result triggers the teenager check, which
 * builds either the normal pager (up to five pages) or a single teenager page. Static fields such
 * as mCurrentPosition, isAppSkinInflated, topActBg and mCheckApp outlive one instance, and
 * greenrobot EventBus, QieBaseEventBus and LiveEventBus deliver tab switches and jumps into the
 * activity.
 */
package com.tencent.tv.qie.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.litesuits.android.async.AsyncExecutor;
import com.torvevia.leguess.LeGuessActivity;
import com.torvevia.task.MainActivityJumpEvent;
import com.torvevia.task.TaskCenterActivity;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.appupdate.CheckAppVersion;
import com.tencent.tv.qie.appupdate.DouyuDownService;
import com.tencent.tv.qie.base.Backable;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.databinding.ActivityMainBinding;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.hmspay.HmsCheckUpdateHelper;
import com.tencent.tv.qie.home.indexfollow.IndexFollowFragment;
import com.tencent.tv.qie.home.live.activity.RecoLiveActivity;
import com.tencent.tv.qie.home.reco.fragment.MainPageFragment;
import com.tencent.tv.qie.main.AppSkinDownloadHelper;
import com.tencent.tv.qie.main.dialog.PrivacyGuideDialog;
import com.tencent.tv.qie.main.entity.AppSkinBean;
import com.tencent.tv.qie.main.view.BottomNavigationBar;
import com.tencent.tv.qie.main.view.QieActBottomNavigationBar;
import com.tencent.tv.qie.main.viewmodel.MainViewModel;
import com.tencent.tv.qie.main.viewmodel.SignInViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.news.activity.NewPictureCollectionActivity;
import com.tencent.tv.qie.news.activity.NewsDetailsActivity;
import com.tencent.tv.qie.news.activity.NewsSubjectActivity;
import com.tencent.tv.qie.news.activity.NewsVideoActivity;
import com.tencent.tv.qie.news.fragment.AllShortVideoFragment;
import com.tencent.tv.qie.news.widght.videolist.Adosorber;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.sign_in.home.SignInHomeDialog;
import com.tencent.tv.qie.sign_in.home.SignInUser;
import com.tencent.tv.qie.sign_in.home.SignInUtil;
import com.tencent.tv.qie.splash.activity.AppSplashActivity;
import com.tencent.tv.qie.splash.activity.Splash7Activity;
import com.tencent.tv.qie.splash.viewmodel.SplashModel;
import com.tencent.tv.qie.teenagers.TeenagerManager;
import com.tencent.tv.qie.teenagers.TeenagersFragment;
import com.tencent.tv.qie.usercenter.scanner.ScannerActivity;
import com.tencent.tv.qie.usercenter.user.event.BindMobileEvent;
import com.tencent.tv.qie.usercenter.user.fragment.UserCenterFragment;
import com.tencent.tv.qie.usercenter.user.viewmodel.UserCenterAdModel;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.ApplicationUtil;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.EnClient;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.RomUtils;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.TimeUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventImplement;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.util.event.SimpleEventView;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.pelvolix.videoplayer.QSVideoView;

import timber.log.Timber;

import tv.douyu.base.BaseCallback;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.control.manager.ShanYanIProvider;
import tv.douyu.floating.utils.FloatBallUtil;
import tv.douyu.login.QieLoginCallback;
import tv.douyu.login.bean.UserBean;
import tv.douyu.misc.util.BitmapUtil;
import tv.douyu.misc.util.HmsUtils;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.model.bean.SignEdanSwitchBean;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.eventbus.JumpOtherPageEvent;

public class MainActivity extends SoraActivity {

    /**
     * Index of the page last selected in the normal pager, written by its page listener; the
     * scroll-state callback reads it to decide whether to queue message 1 for page 3. Being
     * static, it keeps its last value across activity instances.
     */
    public static int mCurrentPosition = 0;
    /**
     * Request code matched in onRequestPermissionsResult, which opens the scanner screen when the
     * camera request comes back granted.
     */
    public static final int REQUEST_PERMISSON_CAMERA = 2;
    /**
     * Time of the last back press that showed the exit toast; -1 means none yet. A second press
     * less than 2000 ms later closes the activity.
     */
    private long lastPressTime = -1;
    private ActivityMainBinding activityMainBinding;
    /**
     * Match page returned by the router in entryNormalMode; it stays null when the route yields
     * nothing, and openMatchPush does nothing until it is set.
     */
    private SoraFragment competitionFragment;
    /**
     * Match push link waiting for the match page; openMatchPush applies it once and then clears
     * it.
     */
    private Uri matchPush;
    /**
     * Update checker created by initCheckAppUpdate; kept statically so onDestroy can unbind its
     * service and stop the download service.
     */
    public static CheckAppVersion mCheckApp;
    private MainViewModel mainViewModel;
    /**
     * True once the skinned bottom bar has been chosen, and updateAppSkinView returns early while
     * it is set. showAppSplashActivity resets it because the static value would otherwise carry
     * over from an earlier instance.
     */
    public static boolean isAppSkinInflated = false;
    private SignInViewModel signInViewModel;
    /**
     * check value of a leading topBar skin item, stored just before mainPageFragment.updateSkin is
     * called; stays empty when no topBar item has been read.
     */
    public static String topActBg = "";
    /**
     * Set when the normal bar stub inflates; initRadioGroup itself guards re-inflation with
     * bottomBarView rather than this flag.
     */
    private boolean isInflated;
    /**
     * Set when the skinned bar stub inflates; initActBottomNavigationBar inflates only while it is
     * false, since a ViewStub can be inflated only once.
     */
    private boolean isQieActInflated;
    private QieActBottomNavigationBar mActBottomNavigationBar;
    private BottomNavigationBar mBottomNavigationBar;
    /**
     * Inflated bar roots; null until their stub inflates, and updateBottomBarInsets skips a null
     * view.
     */
    private View bottomBarView;
    private View actBottomBarView;
    /**
     * Bottom inset of the system bars plus the display cutout, in pixels, from the latest insets
     * dispatch; 0 until the first one arrives.
     */
    private int mainBottomInset;
    /**
     * Base values captured once in setupMainWindowInsets before any inset is added, so each update
     * computes from the base instead of adding the inset on top of an earlier result.
     */
    private int mainContentBottomMargin;
    private int normalBottomBarHeight;
    private int actBottomBarHeight;
    private MainPageFragment mainPageFragment;
    private IndexFollowFragment mIndexFollowFragment;
    /**
     * True while the single teenager page is shown; it forces the content bottom margin to 0
     * because both bars are hidden then.
     */
    private boolean isTeenagerMode;

    /**
     * Reports a home_tab_click event labelled with the tab name for pager positions 0 to 4, in the
     * normal page order; any other position reports nothing. Reached through trackTabClick from
     * the pager's page listener.
     */
    private void dataStatistics(int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "home_tab_click", "首页");
                break;
            case 1:
                MobclickAgent.onEvent(this, "home_tab_click", "关注");
                break;
            case 2:
                MobclickAgent.onEvent(this, "home_tab_click", "赛事");
                break;
            case 3:
                MobclickAgent.onEvent(this, "home_tab_click", "社区");
                break;
            case 4:
                MobclickAgent.onEvent(this, "home_tab_click", "我的");
                break;
            default:
                break;
        }
    }

    /**
     * Called by greenrobot EventBus on the main thread for each posted MainActivityJumpEvent once
     * initMainViewModel has registered this activity. Codes 0, 2, 4, 6, 7 and 9 move the pager,
     * codes 1 and 3 open other screens, and any other code is ignored. Page indexes follow the
     * order built in entryNormalMode, so when the match page is missing, index 2 is already the
     * short-video page.
     */
    public void onEventMainThread(MainActivityJumpEvent event) {
        switch (event.getJump()) {
            case 0:
                // The one-argument setCurrentItem scrolls smoothly; the other cases jump without
                // animation.
                activityMainBinding.mainVp.setCurrentItem(0);
                break;
            case 1:
                RecoLiveActivity.Companion.jump("频道分类_全部", 0);
                break;
            case 2:
                activityMainBinding.mainVp.setCurrentItem(2, false);
                break;
            case 3:
                QieActivityManager.startAct(new Intent(), LeGuessActivity.class);
                break;
            case 4:
            case 6:
            case 7:
                activityMainBinding.mainVp.setCurrentItem(3, false);
                break;
            case 9:
                // Switches to the follow page and also asks the main page fragment to show its
                // follow view, when that fragment exists.
                activityMainBinding.mainVp.setCurrentItem(1, false);
                if (mainPageFragment != null) {
                    mainPageFragment.setFollowCurrentPage();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Static accessors used from the pager listener; each returns null until its bar has been set
     * up by initActBottomNavigationBar or initRadioGroup.
     */
    public static QieActBottomNavigationBar getActBottomNavigationBar(MainActivity mainActivity) {
        return mainActivity.mActBottomNavigationBar;
    }


    public static BottomNavigationBar getBottomNavigationBar(MainActivity mainActivity) {
        return mainActivity.mBottomNavigationBar;
    }

    /**
     * 初始化底部导航栏
     */
    private void initRadioGroup() {
        // The listener is set before inflate, so isInflated is already true when inflate returns.
        activityMainBinding.stubQieNormalBottmBar.setOnInflateListener(new ViewStub.OnInflateListener() {

            @Override
            public void onInflate(ViewStub stub, View inflated) {

                isInflated = true;
            }
        });
        // Inflates the stub only on the first call and reuses the view afterwards, since a
        // ViewStub can be inflated once; the new bar then gets the current inset height.
        if (bottomBarView == null) {
            bottomBarView = activityMainBinding.stubQieNormalBottmBar.inflate();
            updateBottomBarInsets(bottomBarView, normalBottomBarHeight);
        }
        mBottomNavigationBar = (BottomNavigationBar) bottomBarView.findViewById(R.id.bottom_nav);
        // Icons and titles come from the static arrays; selection starts at 0 to match the pager's
        // first page.
        mBottomNavigationBar.setBarInfo(lottieArray, barTitles, 26, 26);
        mBottomNavigationBar.setCurrentSelected(0);
        // On a tab tap, tracks an AppPageView event, jumps the pager without animation and reports
        // the title. currentPosition indexes barTitles, so it must stay below that array's length.
        mBottomNavigationBar.setOnTabSelectedListener(currentPosition -> {
            new SensorsManager.SensorsHelper()
                    .put("pageType", barTitles[currentPosition])
                    .put("subList", barTitles[currentPosition])
                    .track("AppPageView");
            activityMainBinding.mainVp.setCurrentItem(currentPosition, false);
            MobclickAgent.onEvent(getContext(), "6_home_page_click", barTitles[currentPosition]);
        });
    }

    /**
     * Applies any skin already on disk at once, then fetches the skin settings from the server.
     * The skinned bar needs both the stored effect flag and a non-empty local picture list;
     * otherwise updateAppSkinView builds the normal bar.
     */
    private void getAppSkin() {
        SoraApplication.hasAppSkin = MmkvManager.Companion.getInstance().getEffect();
        final LinkedList<AppSkinBean.ItemBean> localPics = AppSkinDownloadHelper.Companion.getInstance().getLocalPics();
        boolean hasSkinFile = false;
        if (SoraApplication.hasAppSkin && localPics != null && !localPics.isEmpty()) {
            hasSkinFile = true;
        }
        updateAppSkinView(localPics, hasSkinFile);
        // Every emission first runs the teenager check, which builds the pager pages, so pages
        // appear only after this result arrives, whether or not the request succeeded.
        mainViewModel.getAppSkinResult().observe(this, result -> {
            initTeenagerStatus();
            if (!result.isOK() || result.getData() == null) return;
            final int popupId = result.getData().popupId;
            final int localPopupId = MmkvManager.Companion.getInstance().getPopupId();
            // A stored popup id of -1, or -99 (saved after the dialog for popup -1 was dismissed),
            // is just replaced by the server id with no dialog. Any other stored id goes to
            // showPrivateDialog, which shows the dialog only when the ids differ: stored 5 and
            // server 6 shows it, while stored 5 and server 5 just saves 5.
            if (localPopupId == -1 || -99 == localPopupId) {
                MmkvManager.Companion.getInstance().savePopupId(popupId);
            } else {
                showPrivateDialog(popupId, false, false);
            }
        });
        mainViewModel.getAppSkin();
    }

    /**
     * Builds the binding, routes the launch intent, possibly launches a guide or splash screen
     * over this one, then attaches the layout. The binding must exist from here on, because
     * setActionView may post a pager switch and every later step reads it.
     */
    private void showAppSplashActivity() {
        // Reset because the static flag may still be true from a previous instance, which would
        // make updateAppSkinView skip building any bar.
        isAppSkinInflated = false;
        activityMainBinding = ActivityMainBinding.inflate(LayoutInflater.from(MainActivity.this));
        setActionView(null);
        // The skin download helper calls back with the downloaded items; an empty list is dropped
        // and no bar is built from it.
        AppSkinDownloadHelper.Companion.getInstance().setSkinFilesCallBack(new BaseCallback<LinkedList<AppSkinBean.ItemBean>, Boolean>() {
            @Override
            public void callBack(LinkedList<AppSkinBean.ItemBean> itemBeans, Boolean aBoolean) {
                Log.e("yd", "itemBeans  : " + itemBeans.toString());
                if (itemBeans.isEmpty()) return;
                MainActivity.onSkinFilesLoaded(MainActivity.this, itemBeans, aBoolean);
            }
        });
        // The 7.0.0 guide shows only when its stored flag is set and the app version string equals
        // 7.0.0, and the flag is cleared right after, so it shows once. Otherwise the splash
        // screen shows, unless the intent carries is_show_splash false or no next splash is
        // available.
        boolean showGuide7 = MmkvManager.Companion.getInstance().showGuide7();
        String version = DeviceUtils.getVersion(this);
        if (showGuide7 && TextUtils.equals(version, "7.0.0")) {
            startActivity(new Intent(this, Splash7Activity.class));
            overridePendingTransition(0, 0);
            MmkvManager.Companion.getInstance().setShowGuide7(false);
            // In both launch cases the root becomes visible 250 ms later; when no screen is
            // launched it is shown at once.
            activityMainBinding.getRoot().postDelayed(() -> activityMainBinding.getRoot().setVisibility(View.VISIBLE), 250);
        } else if (getIntent().getBooleanExtra("is_show_splash", true) && SplashModel.getNextSplashInfo() != null) {
            AppSplashActivity.see(this);
            activityMainBinding.getRoot().postDelayed(() -> activityMainBinding.getRoot().setVisibility(View.VISIBLE), 250);
        } else {
            activityMainBinding.getRoot().setVisibility(View.VISIBLE);
        }
        setContentView();
    }

    /**
     * Static bridge from the skin download callback to updateAppSkinView.
     */
    public static void onSkinFilesLoaded(MainActivity activity, LinkedList<AppSkinBean.ItemBean> itemBeans, Boolean aBoolean) {
        activity.updateAppSkinView(itemBeans, aBoolean);
    }

    /**
     * Chooses the bottom bar from the skin items, returning at once when a skinned bar is already
     * up. The list is consumed from the front: an optional topBar item, then an optional bottomBar
     * item, and what remains must be exactly five tab items. Example: topBar, bottomBar and five
     * tabs leave 5, so the skinned bar is built with a background; topBar and four tabs leave 4,
     * so the flag is reset and the normal bar is built.
     */
    private void updateAppSkinView(LinkedList<AppSkinBean.ItemBean> itemBeans, Boolean aBoolean) {
        if (isAppSkinInflated) return;
        isAppSkinInflated = aBoolean;
        SoraApplication.hasAppSkin = aBoolean;
        // The bar setup goes through runOnUiThread, so its view work runs on the UI thread
        // whichever thread calls this method.
        MainActivity.this.runOnUiThread(() -> {
            if (!aBoolean) {
                initRadioGroup();
            } else {
                // peek needs a non-empty list here: the download callback drops empty lists, and
                // getAppSkin passes true only for a non-empty one.
                if (("topBar").equals(itemBeans.peek().name)) {
                    // Popping the topBar item leaves only bottomBar and tab items for the count
                    // check below.
                    topActBg = itemBeans.pop().check;
                    if (mainPageFragment != null) mainPageFragment.updateSkin();
                }
                AppSkinBean.ItemBean bottomBgInfo = null;
                if (("bottomBar").equals(itemBeans.peek().name)) {
                    bottomBgInfo = itemBeans.pop();
                }
                if (itemBeans.size() == 5) {
                    initActBottomNavigationBar(itemBeans, bottomBgInfo);
                } else {
                    isAppSkinInflated = false;
                    initRadioGroup();
                }
            }
        });
    }

    /**
     * Inflates the skinned bar once and gives it the inset height, an optional scaled background,
     * the five tab items and the tab listener; later calls do nothing because isQieActInflated is
     * then true.
     */
    private void initActBottomNavigationBar(LinkedList<AppSkinBean.ItemBean> itemBeans, AppSkinBean.ItemBean bottomBgInfo) {
        activityMainBinding.stubQieActBottmBar.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                isQieActInflated = true;
            }
        });
        if (!isQieActInflated) {
            actBottomBarView = activityMainBinding.stubQieActBottmBar.inflate();
            updateBottomBarInsets(actBottomBarView, actBottomBarHeight);
            mActBottomNavigationBar = actBottomBarView.findViewById(R.id.qie_act_bottom_nav);
            if (bottomBgInfo != null) {
                // check holds a file path here; the decoded image is scaled to the screen width by
                // 49 dp, and the unscaled source is recycled afterwards.
                Bitmap decodeFile = BitmapFactory.decodeFile(bottomBgInfo.check);
                Bitmap bitmap = BitmapUtil.scaleImage(decodeFile, ScreenUtil.getScreenWidth(), (int) Util.dp2px(49), false);
                mActBottomNavigationBar.setBackground(new BitmapDrawable(bitmap));
                if (!decodeFile.isRecycled()) decodeFile.recycle();
            }
            mActBottomNavigationBar.setBarInfo(itemBeans);
            mActBottomNavigationBar.setCurrentSelected(0);
            mActBottomNavigationBar.setOnTabSelectedListener(new QieActBottomNavigationBar.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    activityMainBinding.mainVp.setCurrentItem(position, false);
                }
            });
        }
    }

    /**
     * Shows the privacy dialog unless the stored popup id is set and equals popupId, in which case
     * the id is simply saved again. From onCreate both ids are -1, so the -1 test sends that call
     * to the dialog.
     */
    private void showPrivateDialog(int popupId, boolean localCache, boolean isInit) {
        final int localPopupId = MmkvManager.Companion.getInstance().getPopupId();
        if (localPopupId != -1 && popupId == localPopupId) {
            MmkvManager.Companion.getInstance().savePopupId(popupId);
        } else {
            Log.e("qie", "showPrivateDialog localPopupId " + localPopupId + " popupId " + popupId);
            PrivacyGuideDialog privacyGuideDialog = new PrivacyGuideDialog(localCache,
                    new BaseCallback<Boolean, Boolean>() {
                        @Override
                        public void callBack(Boolean isDismiss, Boolean aBoolean2) {
                            if (isDismiss) {
                                // A dismissed popup -1 is saved as -99, so onCreate no longer sees
                                // -1 and the first-run dialog is not shown again; any other id is
                                // saved as it is.
                                MmkvManager.Companion.getInstance().savePopupId(popupId == -1 ? -99 : popupId);
                                // isInit is true only for the first-run call from onCreate. On
                                // dismissal it also initialises application data and re-runs
                                // initAgreePrivacy, which builds the main page if the agreement
                                // flag is now stored.
                                if (isInit) {
                                    SoraApplication.getInstance().initSorApplicationData();
                                    MainActivity.onPrivacyAgreed(MainActivity.this);
                                    Log.e("qie", "dismissPrivateDialog MainActivity " + MainActivity.this);
                                }
                            }
                        }
                    });
            privacyGuideDialog.show(getSupportFragmentManager(), "PrivacyGuideDialog");
        }
    }

    /**
     * 同意弹窗协议
     */
    public static void onPrivacyAgreed(MainActivity activity) {
        // Static bridge used from the dialog callback.
        activity.initAgreePrivacy();
    }

    /**
     * @des 登陆签到
     */
    private void signInUser() {
        // Fetched lazily because onResume calls this even when initMainViewModel has not run yet,
        // as before privacy consent.
        if (this.signInViewModel == null)
            this.signInViewModel = ViewModelProviders.of(this).get(SignInViewModel.class);
        signInViewModel.signInUser();
    }

    /**
     * Attaches the binding root and starts the screen in a fixed order. The insets capture reads
     * layout params from the attached binding, and getAppSkin needs mainViewModel from
     * initMainViewModel. Network work is spread out: the device report and ads come after 1000 ms,
     * and the update checks after 1500 ms.
     */
    private void setContentView() {
        setContentView(activityMainBinding.getRoot());
        setupMainWindowInsets();
        initMainViewModel();
        getAppSkin();
        activityMainBinding.mainLayout.postDelayed(() -> {
            // The device token is reported on each launch until a report succeeds and sets the
            // stored flag.
            if (!MmkvManager.Companion.getInstance().deviceTokenIsPushed()) {
                reportDeviceId();
            }
            MmkvManager.Companion.getInstance().setFirstLauncher(false);
            // The ad view model needs a live activity, so the delayed task stops here if the
            // screen has already closed; the two steps above still run.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            //加载个人中心广告信息
            UserCenterAdModel userCenterAdModel = ViewModelProviders.of(this).get(UserCenterAdModel.class);
            userCenterAdModel.loadAdList();
        }, 1000);
        AsyncExecutor.handler.postDelayed(() -> {
            initCheckAppUpdate();
            if (HmsUtils.showHmsPay()) {
                HmsCheckUpdateHelper.getInstance(MainActivity.this).checkUpdate();
            }
        }, 1500);

        initEventBus();
    }

    public static void trackTabClick(MainActivity mainActivity, int position) {
        // Static bridge to dataStatistics, used by the pager listener.
        mainActivity.dataStatistics(position);
    }


    private void initEventBus() {
        // Switches the pager when event_change_main_tab is posted; the payload is unboxed to int,
        // so it must be a non-null Integer page index.
        QieBaseEventBus.observe(this, "event_change_main_tab", new EventObserver() {
            @Override
            public void onReceive(String name, @Nullable Object dataJson) {
                int position = (int) dataJson;
                activityMainBinding.mainVp.setCurrentItem(position);
            }
        });

    }

    private void setupMainWindowInsets() {
        // Captures the base margin and stub heights before any inset is applied, then listens for
        // insets on the root. Each dispatch stores the bottom of system bars plus cutout and
        // reapplies it, returning the insets unconsumed so children still receive them.
        // requestApplyInsets asks for a dispatch now instead of waiting for the next one.
        RelativeLayout.LayoutParams contentParams =
                (RelativeLayout.LayoutParams) activityMainBinding.layoutContent.getLayoutParams();
        mainContentBottomMargin = contentParams.bottomMargin;
        normalBottomBarHeight = activityMainBinding.stubQieNormalBottmBar.getLayoutParams().height;
        actBottomBarHeight = activityMainBinding.stubQieActBottmBar.getLayoutParams().height;
        ViewCompat.setOnApplyWindowInsetsListener(activityMainBinding.getRoot(), (v, insets) -> {
            mainBottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout()).bottom;
            updateMainBottomInset();
            return insets;
        });
        ViewCompat.requestApplyInsets(activityMainBinding.getRoot());
    }

    /**
     * Sets the content bottom margin to base plus inset, or 0 in teenager mode, and resizes both
     * bars. Example: a base margin of 140 px and an inset of 66 px give 206 px. Layout params are
     * reassigned only when the value changed, so repeated dispatches with the same inset do not
     * request a new layout.
     */
    private void updateMainBottomInset() {
        if (activityMainBinding == null) {
            return;
        }
        RelativeLayout.LayoutParams contentParams =
                (RelativeLayout.LayoutParams) activityMainBinding.layoutContent.getLayoutParams();
        int targetMargin = isTeenagerMode ? 0 : mainContentBottomMargin + mainBottomInset;
        if (contentParams.bottomMargin != targetMargin) {
            contentParams.bottomMargin = targetMargin;
            activityMainBinding.layoutContent.setLayoutParams(contentParams);
        }
        updateBottomBarInsets(bottomBarView, normalBottomBarHeight);
        updateBottomBarInsets(actBottomBarView, actBottomBarHeight);
    }

    /**
     * Makes a bar its base height plus the inset and pads its bottom by the inset, so its content
     * keeps the base height above the system bar. Example: base 150 px and inset 66 px give a
     * height of 216 px with 66 px of bottom padding. A null view, or a base height of 0 or below
     * such as the negative wrap_content and match_parent constants, is left alone.
     */
    private void updateBottomBarInsets(@Nullable View bottomBarView, int baseHeight) {
        if (bottomBarView == null || baseHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = bottomBarView.getLayoutParams();
        int targetHeight = baseHeight + mainBottomInset;
        if (params.height != targetHeight) {
            params.height = targetHeight;
            bottomBarView.setLayoutParams(params);
        }
        if (bottomBarView.getPaddingBottom() != mainBottomInset) {
            bottomBarView.setPadding(
                    bottomBarView.getPaddingLeft(),
                    bottomBarView.getPaddingTop(),
                    bottomBarView.getPaddingRight(),
                    mainBottomInset
            );
        }
    }

    public void LoginUserData() {

            // Posts an encrypted nickname and password payload to the v3 account login path;
            // success handling is the base QieLoginCallback behaviour.
            QieLoginCallback qieLoginCallback = new QieLoginCallback(this){
                @Override
                public void onLoginSuccessed(@NonNull UserBean data) {
                    super.onLoginSuccessed(data);
                }
            };
            String path = "v3/account/login";
            QieNetClient2.getIns()
                    .put("data", EnClient.Companion.instance().startEncrypte()
                            .put("nickName", "demo_user")
                            .put("password", "PASSWORD_PLACEHOLDER")
                            .build())
                    .POST(path, qieLoginCallback);

    }

    private void initMainViewModel() {
        // Registers for greenrobot EventBus events, then creates the main and sign-in view models
        // and wires their results. The isRegistered check avoids registering twice, which that
        // library rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        this.signInViewModel = ViewModelProviders.of(this).get(SignInViewModel.class);
        signInViewModel.getSignInStatusResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integerQieResult) {
                // Each sign-in status value opens the sign-in dialog from the router, with the
                // value as its type; the router result is cast to DialogFragment, so the route
                // must resolve to one.
                DialogFragment signDialog = (DialogFragment) ARouter.getInstance().build("/signin/home/signindialog").withInt("type", integerQieResult).navigation(MainActivity.this);
                signDialog.show(getSupportFragmentManager(), SignInHomeDialog.class.getName());
            }
        });
        signInViewModel.getSignInUserResult().observe(this, new Observer<QieResult<SignInUser>>() {
            @Override
            public void onChanged(QieResult<SignInUser> signInUserQieResult) {
                // Failed results are dropped; successful ones broadcast the user's sign-in status
                // to listeners of event_have_sign_in_messages.
                if (!signInUserQieResult.isOK()) return;
                QieBaseEventBus.post("event_have_sign_in_messages", signInUserQieResult.getData().status);
            }
        });
        // The status request is sent only when SignInUtil.canShow allows it, so the dialog above
        // opens only then.
        if (SignInUtil.canShow()) {
            signInViewModel.signInStatus();
        }
        downLoadGift();
        // Records the current version name as the one whose storage permission was checked,
        // writing only when it differs.
        if (!TextUtils.equals(MmkvManager.Companion.getInstance().getCheckStoragePermissionVersion(), ApplicationUtil.versionName)) {
            MmkvManager.Companion.getInstance().setCheckStoragePermissionVersion(ApplicationUtil.versionName);
        }
    }

    private void downLoadGift() {
        // Gift downloads run only once the privacy agreement flag is stored.
        if(!MmkvManager.Companion.getInstance().isAgreePrivacyAgreement()) return;
        mainViewModel.downloadGift();
        mainViewModel.downloadNobleGift();
    }

    /**
     * 初始化主页面
     */
    private void initMainPage() {
        showAppSplashActivity();
    }

    /**
     * 隐私协议同意后，调用初始化方法
     */
    private void initAgreePrivacy() {
        // Runs the main-page setup, the online config, the ShanYanIProvider data and the push
        // permission request, all only when the agreement flag is stored. onCreate calls this
        // straight away, and the first-run dialog calls it again after dismissal.
        if (MmkvManager.Companion.getInstance().isAgreePrivacyAgreement()) {
            initMainPage();
            initUmengOnline();
            ShanYanIProvider.Companion.getInstance().setData(0);
            JPushInterface.requestRequiredPermission(MainActivity.this);
        }
    }

    private void initUmengOnline() {
        // Refreshes the online config and stores the show_old_login_enter parameter through
        // MmkvManager.
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        String oldLoginOnlineParm = OnlineConfigAgent.getInstance().getConfigParams(this, "show_old_login_enter");
        MmkvManager.Companion.getInstance().setOldLoginOnlineParm(oldLoginOnlineParm);
    }

    private void reportDeviceId() {
        // Sends the push token to the device report endpoint; only a success sets the stored flag,
        // so a failed report is retried on the next launch.
        QieNetClient.getIns()
                .put("device_id", PushUtil.getToken())
                .POST("api/app_device_record/device_report", new QieEasyListener<String>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        MmkvManager.Companion.getInstance().setDeviceTokenIsPushed(true);
                    }
                });
    }

    /**
     * @des 请求更新用户信息
     */
    private void requestUserInfo() {
        // Refreshes the logged-in user's details after a mobile binding, ignoring the returned
        // user; does nothing when no user is logged in.
        UserInfoManager manager = UserInfoManager.Companion.getInstance();
        if (!manager.isLogin()) {
            return;
        }
        manager.refreshUserDetail(this, new Function1<UserBean, Unit>() {
            @Override
            public Unit invoke(UserBean userBean) {
                return null;
            }
        });
    }

    @Override
    public View getWindowInsetsTargetView() {
        // Returns null; this screen applies its window insets itself in setupMainWindowInsets.
        return null;
    }

    /**
     * @des 检测更新
     */
    private void initCheckAppUpdate() {
        // Creates the update checker and starts a check; onDestroy uses this static reference to
        // unbind its service.
        mCheckApp = new CheckAppVersion(MainActivity.this, true);
        mCheckApp.checkForUpdates(false);
    }

    private void gotoActivity(Class clazz) {
        // Starts the given activity with this class's name as the mFromActivityName extra.
        Intent intent = new Intent(this, clazz);
        intent.putExtra("mFromActivityName", MainActivity.class.getName());
        startActivity(intent);
    }

    public void onEventMainThread(JumpOtherPageEvent otherPageEvent) {
        // Brings the main screen forward only when the event names MainActivity; other names are
        // ignored. On a MIUI ROM with the app in the background, FloatBallUtil brings it to the
        // front; otherwise an intent with is_show_splash false starts it, so no splash is shown.
        if (StringUtils.isNotBlank(otherPageEvent.activityName)) {
            if (otherPageEvent.activityName.equals("MainActivity")) {
                if (RomUtils.isMiuiRom() && !QieActivityManager.getInstance().isAppOnForeground()) {
                    FloatBallUtil.isRunningForegroundToApp(MainActivity.this, MainActivity.class);
                } else {
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    intent.putExtra("is_show_splash", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // When this intent reaches setActionView, ACTION_VIEW with no data takes its
                    // null-uri branch, and newPushJump returns because the intent has no type
                    // extra.
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }
            }
        }
    }

    public void unReadMessage() {
        // Fetches the unread message count for the stored token and broadcasts it, then updates
        // the red dots. Runs on every onResume; with an empty token nothing is requested.
        if (UserInfoManager.Companion.getInstance().getToken().isEmpty()) {
            return;
        }
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .GET("app_api/v12/get_unread_num", new QieHttpResultListener<QieResult<Integer>>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<Integer> result) {
                        QieBaseEventBus.post("event_have_unread_message", result.getData());
                        // Each SimpleEventView registered for DynamicBottomRedPoint is offered the
                        // result, but only the view tagged MINE reacts: a count of 3 shows it and
                        // 0 hides it. A failed result leaves every view unchanged.
                        QieBaseEventBus.postImp("DynamicBottomRedPoint", new EventImplement() {
                            @Override
                            public void implement(SimpleEventView ins) {
                                if (result.isOK()) {
                                    View view = (View) ins;
                                    if (view.getTag() == BottomNavigationBar.BottomBarTag.MINE) {
                                        if (result.getData() > 0) view.setVisibility(View.VISIBLE);
                                        else view.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<Integer> result) {

                    }
                });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Returns the pager to the first page without animation whenever
        // event_refresh_home_page_data is posted.
        QieBaseEventBus.observe(this, new EventObserver() {
            @EventObserve("event_refresh_home_page_data")
            @Override
            public void onReceive(String key, @Nullable Object json) {
                activityMainBinding.mainVp.setCurrentItem(0, false);
            }
        });
    }

    @Override
    public void getBundleExtras(Bundle extras) {
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    public void onEventMainThread(BindMobileEvent event) {
        // Refreshes the user's details when a mobile binding event arrives.
        requestUserInfo();
    }

    @Override
    public void initLogic() {
        //获取签到开关状态
        UserInfoManager.Companion.getInstance().getEdanSwitchStatus(this, new Function1<SignEdanSwitchBean, Unit>() {
            @Override
            public Unit invoke(SignEdanSwitchBean signEdanSwitchBean) {
                QieBaseEventBus.post("event_have_sign_switch_messages", signEdanSwitchBean.edanSwitchSign);
                return null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: an active video player, then the current fragment if
        // it is Backable, then the fragment back stack, then a double press to exit. The first two
        // restore the status and navigation bar colours after consuming the press. Example: a
        // press at t=0 records the time and shows the toast, a press at 1500 ms closes the app,
        // and a press at 2500 ms shows the toast again and restarts the window.
        if (QSVideoView.getCurrentVideoPlayer() != null && QSVideoView.getCurrentVideoPlayer().onBackPressed()) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.color_gray_background)
                    .navigationBarColor(R.color.color_white, 0.0f)
                    .init();
            return;
        }
        FragmentManager manager = this.getSupportFragmentManager();
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof Backable && ((Backable) fragment).onBackPressed()) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.color_gray_background)
                    .navigationBarColor(R.color.color_white, 0.0f)
                    .init();
            return;
        }
        // With state already saved, API 25 and lower do nothing. Newer versions skip
        // popBackStackImmediate, which throws once state is saved, and go straight to the exit
        // check.
        if (!manager.isStateSaved() || Build.VERSION.SDK_INT > 25) {
            if (manager.isStateSaved() || !manager.popBackStackImmediate()) {
                if (lastPressTime != -1 && (System.currentTimeMillis() - lastPressTime < 2000)) {
                    //关闭视频悬浮球
                    Config instance = Config.getInstance();
                    instance.setIsSuspendOn(false);
                    instance.saveConfig();
                    AsyncExecutor.handler.removeCallbacksAndMessages(null);
                    SoraApplication.needCloseApp = true;
                    super.onBackPressed();
                } else {
                    lastPressTime = System.currentTimeMillis();
                    // The toast is skipped when no application context has been set.
                    if (ApplicationUtil.context != null)
                        ToastUtils.getInstance().toast(getString(R.string.activity_main_exit_application));
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is rewritten by AppSplashActivity.buildDataFromHuawei before anything reads
        // it. A stored popup id of -1 shows the first-run dialog with isInit true, and
        // initAgreePrivacy then builds the main page only if the agreement flag is already stored.
        setIntent(AppSplashActivity.buildDataFromHuawei(getIntent()));
        MainActivity.this.toString();
        int localPopupId = MmkvManager.Companion.getInstance().getPopupId();
        if (localPopupId == -1) {
            showPrivateDialog(localPopupId, false, true);
        }
        initAgreePrivacy();
    }

    @Override
    public void onDestroy() {
        // Releases the current video player and its network receiver, unbinds the update service,
        // stops the download service and unregisters from EventBus. The service calls sit in a
        // try, so a failure there still lets the unregister below run.
        super.onDestroy();
        Adosorber.destroy(MainActivity.this);
        if (QSVideoView.getCurrentVideoPlayer(getContext()) != null) {
            QSVideoView.releaseCurrentPlayer();
        }
        QSVideoView.unRegisterNetReceiver(SoraApplication.getInstance());
        if (mCheckApp != null) {
            try {
                mCheckApp.unBindService();
                stopService(new Intent(MainActivity.this, DouyuDownService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setActionView(null) reads getIntent, so the converted intent must be set first.
        setIntent(AppSplashActivity.buildDataFromHuawei(intent));
        setActionView(null);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Dlog.d("========--MainActivity onPostCreate完毕");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the scanner only when the camera request returns more than one result and the
        // first is granted; other request codes are ignored.
        switch (requestCode) {
            case REQUEST_PERMISSON_CAMERA: {
                try {
                    if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getActivity().startActivity(new Intent(getContext(), ScannerActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On an io thread, when TimeUtil.isCurrentDay reports that the saved time is not today,
        // sends a Bind_Status event with the user's login and binding flags, then saves the
        // current time.
        Observable.create(emitter -> {
                    if (!TimeUtil.isCurrentDay(this)) {
                        Timber.d("isCurrentDay---->");
                        new SensorsManager.SensorsHelper().put("if_login", UserInfoManager.Companion.getInstance().isLogin())
                                .put("if_idcard", UserInfoManager.Companion.getInstance().hasIdent())
                                .put("if_mail", UserInfoManager.Companion.getInstance().hasBindEmail())
                                .put("if_mobile", UserInfoManager.Companion.getInstance().hasBindPhone())
                                .track("Bind_Status");
                        TimeUtil.saveCurrentTime(this);
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
        // Unread messages and the user's sign-in are refreshed on every resume.
        unReadMessage();
        signInUser();
    }

    /**
     * @des 跳转入口
     */
    public void setActionView(final Intent intent) {
        // "icon" is reported only when resolving the entry itself failed
        boolean fromIcon = false;
        // Routes the given intent, or the current one when it is null. ACTION_VIEW with data is a
        // deep link read from its query parameters, no data means a push described by extras, and
        // data with any other action goes to parseSchema.
        try {
            Intent actionIntent = intent;
            if (actionIntent == null) {
                actionIntent = getIntent();
            }
            String action = actionIntent.getAction();
            Uri uri = actionIntent.getData();
            // Only the first match in this order is used: jump_act_name PayCenterActivity,
            // room_id, video_id, url, jump_act_type, news_id, match_id, then shortVideo_id.
            // Example: a link carrying both room_id and news_id only plays the room.
            if (Intent.ACTION_VIEW.equals(action) && uri != null) {
                String roomId = uri.getQueryParameter("room_id");
                String showStyle = uri.getQueryParameter("show_style");
                String video_id = uri.getQueryParameter("video_id");
                String url = "";
                // url is URL-decoded as UTF-8; a malformed escape throws and ends in the outer
                // catch, which reports the icon entry.
                if (uri.getQueryParameter("url") != null) url = URLDecoder.decode(uri.getQueryParameter("url"), "UTF-8");
                String newsId = uri.getQueryParameter("news_id");
                String matchId = uri.getQueryParameter("match_id");
                String jumpActName = uri.getQueryParameter("jump_act_name");
                String shortVideoId = uri.getQueryParameter("shortVideo_id");
                String jump_act_type = uri.getQueryParameter("jump_act_type");

                if (!TextUtils.isEmpty(jumpActName) && "PayCenterActivity".equals(jumpActName)) {
                    PayCenterActivity.Companion.jump("deepLink", null);
                    // Returns before the h5 entry event below, so the pay centre jump is not
                    // reported as an h5 entry.
                    return;
                } else if (!TextUtils.isEmpty(roomId)) {
                    SwitchUtil.play(showStyle, roomId, "h5", -1);
                } else if (!TextUtils.isEmpty(video_id)) {
                    DemandPlayerActivity.jump("h5", -1, video_id);
                } else if (!TextUtils.isEmpty(url)) {
                    Intent intentWeb = new Intent(MainActivity.this, RecoWebActivity.class);
                    intentWeb.putExtra("url", url);
                    startActivity(intentWeb);
                } else if (!TextUtils.isEmpty(jump_act_type)) {
                    // The task centre opens only for a logged-in user; otherwise the link does
                    // nothing.
                    if (UserInfoManager.Companion.getInstance().hasLogin()) {
                        startActivity(new Intent(MainActivity.this, TaskCenterActivity.class));
                    }
                } else if (!TextUtils.isEmpty(newsId)) {
                    NewsDetailsActivity.jump(this, newsId, false, "h5", -1);
                } else if (!TextUtils.isEmpty(matchId)) {
                    ARouterNavigationManager.Companion.getInstance().jumpToMatchDetail(matchId);
                } else if (!TextUtils.isEmpty(shortVideoId)) {
                    // Switches to page 3 after 200 ms on the shared handler; if the pager has no
                    // adapter by then, ViewPager.setCurrentItem returns without switching.
                    AsyncExecutor.handler.postDelayed(() -> activityMainBinding.mainVp.setCurrentItem(3, false), 200);
                }
                // Reported inside its own try, so a failing event call does not turn into an icon
                // entry.
                try {
                    MobclickAgent.onEvent(getContext(), "6_main_entry_from", "h5");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uri == null) {
                newPushJump(actionIntent);
            } else {
                parseSchema(uri, actionIntent);
                try {
                    MobclickAgent.onEvent(getContext(), "6_main_entry_from", "推送");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            fromIcon = true;
        }
        if (fromIcon) MobclickAgent.onEvent(getContext(), "6_main_entry_from", "icon");
    }

    private void parseSchema(Uri uri, Intent actionIntent) {
        // Routes a push link by its classname query parameter; a link without one falls back to
        // parseOldSchema.
        String classname = uri.getQueryParameter("classname");
        if (!TextUtils.isEmpty(classname)) {
            switch (classname) {
                case "DemandPlayerActivity":
                case "DemandPlayerActivity1":
                    // Both names open the video player, and only when video_id is present.
                    String video_id = uri.getQueryParameter("video_id");
                    if (!TextUtils.isEmpty(video_id)) {
                        DemandPlayerActivity.jump("推送", -1, video_id);
                    }
                    break;
                case "PlayerActivity":
                    String roomId = uri.getQueryParameter("room_id");
                    if (!TextUtils.isEmpty(roomId)) {
                        SwitchUtil.play(uri.getQueryParameter("show_style"), roomId, uri.getQueryParameter("cate_type"), "推送", -1);
                    }
                    // Captain or fleet parameters add a Respond_totheroom tracking event, which is
                    // sent even when room_id was empty.
                    String captain = uri.getQueryParameter("captain");
                    String fleet = uri.getQueryParameter("fleet");
                    if (!TextUtils.isEmpty(captain) || !TextUtils.isEmpty(fleet))
                        new SensorsManager.SensorsHelper()
                                .put("roomID", roomId)
                                .put("anchorID", uri.getQueryParameter("anchor_uid"))
                                .put("nickName", uri.getQueryParameter("anchor_nick"))
                                .put("Captain_Name", uri.getQueryParameter("captain"))
                                .put("CarFleet_Name", uri.getQueryParameter("fleet"))
                                .put("entranceSource", "应用外推送")
                                .track("Respond_totheroom");
                    break;
                case "CompetitionFragment":
                    // on a cold start the tab pages come later (entryNormalMode), which opens the match then
                    matchPush = uri;
                    openMatchPush();
                    MobclickAgent.onEvent(MainActivity.this, "push_match_click");
                    break;
                case "PayCenterActivity":
                    PayCenterActivity.Companion.jump("deeplink", null);
                    break;
                default:
                    // A logged-in user gets the sign-in promotion page directly. Otherwise a
                    // one-shot observer, bound to this activity's lifecycle, waits for
                    // event_user_login_sign_in, removes itself and opens the page, and the login
                    // screen is started.
                    String webUrl = actionIntent.getStringExtra("url");
                    if (!TextUtils.isEmpty(webUrl) && webUrl.contains("/promotion/2021/signin") && classname.equals("com.tencent.tv.qie.web.RecoWebActivity")) {
                        if (UserInfoManager.Companion.getInstance().hasLogin()) {
                            ARouter.getInstance().build("/app/recoweb").withString("url", webUrl).withBoolean("share", false).navigation();
                        } else {
                            LiveEventBus.get("event_user_login_sign_in").observe(this, new Observer<Object>() {
                                @Override
                                public void onChanged(Object o) {
                                    LiveEventBus.get("event_user_login_sign_in").removeObserver(this);
                                    ARouter.getInstance().build("/app/recoweb").withString("url", webUrl).withBoolean("share", false).navigation();
                                }
                            });
                            ARouterNavigationManager.Companion.getInstance().login("推送");
                        }
                    } else if (RecoWebActivity.class.getName().equals(classname)) {
                        // by class name a link opens only the web page that the app's own url pushes name
                        try {
                            Class activityClass = Class.forName(classname);
                            Intent intent = new Intent(MainActivity.this, activityClass);
                            // The opened activity gets the link as its data plus every extra of
                            // the incoming intent; any other class name is ignored.
                            intent.setData(uri);
                            intent.putExtras(actionIntent);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } else {
            parseOldSchema(uri);
        }
    }

    private void openMatchPush() {
        // Applies a pending match push once both it and the match page exist: passes the link's id
        // to the page, clears the link so it is used only once, and sets both bars to the match
        // page's adapter position. It runs from parseSchema and again at the end of
        // entryNormalMode, and whichever call finds both set applies it.
        if (competitionFragment != null && matchPush != null) {
            competitionFragment.setData(0, matchPush.getQueryParameter("id"));
            matchPush = null;
            if (mBottomNavigationBar != null) {
                mBottomNavigationBar.setCurrentSelected(activityMainBinding.mainVp.getAdapter().getItemPosition(competitionFragment));
            }
            if (mActBottomNavigationBar != null)
                mActBottomNavigationBar.setCurrentSelected(activityMainBinding.mainVp.getAdapter().getItemPosition(competitionFragment));
        }
    }

    private void parseOldSchema(Uri uri) {
        // Links without a classname can still open a room, using show style 1 with their
        // cate_type; anything else is ignored.
        String roomId = uri.getQueryParameter("room_id");
        String cateType = uri.getQueryParameter("cate_type");
        if (!TextUtils.isEmpty(roomId)) {
            SwitchUtil.play("1", roomId, cateType, "h5", -1);
        }
    }

    /**
     * 根据push信息跳转
     */
    private void newPushJump(Intent intent) {
        try {
            // Starts the screen named by the type extra, copying every extra and adding
            // entranceSource. The known news names map to their classes, and
            // GuessExpertInfoActivity goes through the router. Any other value is loaded with
            // Class.forName, so it must be a full class name; an unknown one throws into the catch
            // and nothing starts.
            String key = intent.getStringExtra("type");
            if (!StringUtils.isNotBlank(key)) return;
            Intent newIntent = new Intent();
            newIntent.putExtras(intent);
            switch (key) {
                case "NewsVideoActivity":
                    newIntent.setClass(this, NewsVideoActivity.class);
                    break;
                case "NewPictureCollectionActivity":
                    newIntent.setClass(this, NewPictureCollectionActivity.class);
                    break;
                case "NewsSubjectActivity":
                    newIntent.setClass(this, NewsSubjectActivity.class);
                    break;
                case "NewsDetailsActivity":
                    newIntent.setClass(this, NewsDetailsActivity.class);
                    break;
                case "GuessExpertInfoActivity":
                    ARouter.getInstance().build("/leguess/expert_info").with(intent.getExtras()).withString("entranceSource", "推送").navigation();
                    // Cleared so the router jump is not followed by a second start below.
                    newIntent = null;
                    break;
                default:
                    newIntent.setClass(this, Class.forName(key));
                    break;
            }
            // Any key containing New, such as NewsVideoActivity, also posts jump code 4 after 500
            // ms, which moves the pager to page 3.
            if (!TextUtils.isEmpty(key) && key.contains("New")) {
                AsyncExecutor.handler.postDelayed(() -> EventBus.getDefault().post(new MainActivityJumpEvent(4)), 500);
            }
            if (newIntent != null) {
                newIntent.putExtra("entranceSource", "推送");
                startActivity(newIntent);
                MobclickAgent.onEvent(getContext(), "6_main_entry_from", "推送");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab icons and titles for the normal bar, read once when the class loads; initRadioGroup and
     * its tab listener index barTitles by tab position.
     */
    private static String[] lottieArray = QieActBottomNavigationBar.Companion.getLottieArray();
    private static String[] barTitles = QieActBottomNavigationBar.Companion.getBarTitles();

    /**
     * Static setters for the inflate flags; setting the skinned flag to true stops
     * initActBottomNavigationBar from building that bar.
     */
    public static void setBottomBarInflated(MainActivity activity, boolean flag) {
        activity.isInflated = flag;
    }

    public static void setActBottomBarInflated(MainActivity activity, boolean flag) {
        activity.isQieActInflated = flag;
    }

    /**
     * Called with the result of the teenager check. false restores normal mode: the bottom margin,
     * the bar stub matching the skin flag and the normal pages. ViewStub.setVisibility forwards to
     * the inflated view once the stub has inflated, while VISIBLE on a stub not yet inflated
     * inflates it.
     */
    private void switchTeenagers(boolean isTeenagers) {
        if (isTeenagers) {
            entryTeenagersMode();
        }else {
            isTeenagerMode = false;
            updateMainBottomInset();
            if (isAppSkinInflated){
                activityMainBinding.stubQieActBottmBar.setVisibility(View.VISIBLE);
            }else {
                activityMainBinding.stubQieNormalBottmBar.setVisibility(View.VISIBLE);
            }
            entryNormalMode();
        }
    }

    /**
     * Builds the pages in the order main, follow, match (only when the router returns it), short
     * video and user centre, so indexes run 0 to 4 with the match page and 0 to 3 without it. Only
     * one page on each side is kept at first, and the first selection raises the limit to 5.
     * Saving is disabled, so the pager does not restore its own state when the activity is
     * recreated.
     */
    private void entryNormalMode() {
        isTeenagerMode = false;
        ArrayList<Fragment> fragments = new ArrayList<>();
        mainPageFragment = new MainPageFragment();
        mIndexFollowFragment = new IndexFollowFragment();
        fragments.add(mainPageFragment);
        fragments.add(mIndexFollowFragment);
        competitionFragment = (SoraFragment) ARouter.getInstance().build("/match/match_home").navigation();
        if (competitionFragment != null) {
            fragments.add(competitionFragment);
        }
        fragments.add(new AllShortVideoFragment());
        fragments.add(new UserCenterFragment());
        activityMainBinding.mainVp.setOffscreenPageLimit(1);
        activityMainBinding.mainVp.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        activityMainBinding.mainVp.setSaveEnabled(false);
        activityMainBinding.mainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reports the tab, records the position, keeps both bars in step with the pager,
                // and on the first selection raises the offscreen limit.
                trackTabClick(MainActivity.this, position);
                MainActivity.mCurrentPosition = position;
                if (MainActivity.getBottomNavigationBar(MainActivity.this) != null) {
                    MainActivity.getBottomNavigationBar(MainActivity.this).setCurrentSelected(position);
                }
                if (MainActivity.getActBottomNavigationBar(MainActivity.this) != null) {
                    MainActivity.getActBottomNavigationBar(MainActivity.this).setCurrentSelected(position);
                }
                if (MainActivity.getActivityBinding(MainActivity.this).mainVp.getOffscreenPageLimit() == 1) {
                    MainActivity.getActivityBinding(MainActivity.this).mainVp.setOffscreenPageLimit(5);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling settles on page 3, message 1 is queued on the shared handler
                // after 50 ms; any other state removes a pending message 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && MainActivity.mCurrentPosition == 3) {
                    AsyncExecutor.handler.sendEmptyMessageDelayed(1, 50);
                } else {
                    AsyncExecutor.handler.removeMessages(1);
                }
            }
        });
        // Applies a match push that arrived before the match page existed.
        openMatchPush();
    }

    private void initTeenagerStatus() {
        // Asks TeenagerManager for the mode and switches to it; an exception from the check is
        // swallowed, leaving the pager as it was.
        try {
            TeenagerManager.Companion.getInstance().initTeenagerStatus(this, typeIsTeenagerModel -> {
                switchTeenagers(typeIsTeenagerModel);
                return null;
            });
        }catch (Exception e){

        }
    }

    private void entryTeenagersMode() {
        // Replaces the pager contents with the single teenager page, hides both bar stubs and sets
        // the content margin to 0.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TeenagersFragment());
        activityMainBinding.mainVp.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        activityMainBinding.stubQieNormalBottmBar.setVisibility(View.GONE);
        activityMainBinding.stubQieActBottmBar.setVisibility(View.GONE);
        isTeenagerMode = true;
        updateMainBottomInset();
    }

    /**
     * Static accessor for the binding, which is null until showAppSplashActivity has run.
     */
    public static ActivityMainBinding getActivityBinding(MainActivity mainActivity) {
        return mainActivity.activityMainBinding;
    }


}
