/*
 * Sets up the app process: attachBaseContext stores the singleton that the static getters use.
 * onCreate reads version info, starts MMKV and registers the activity lifecycle callbacks, and
 * runs initSorApplicationData only if the privacy agreement was accepted. That method configures
 * logging, the event bus, themes and ARouter, then runs fix, initNetWork and the image loaders;
 * initNetWork moves old SharedPreferences into MMKV and fills the shared HttpInterceptor headers.
 * The lifecycle callbacks keep QieActivityManager in step with created and destroyed activities
 * and keep isAppInForeground current. They also send online-tracking requests when the first
 * activity starts and when the last one stops.
 */
package com.tencent.tv.qie.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bilibili.magicasakura.utils.ThemeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.litesuits.common.assist.Network;
import com.tencent.mmkv.MMKV;
import com.tencent.tv.qie.glidetranslibrary.GlideLoader;
import com.tencent.tv.qie.glidetranslibrary.ImageUtils;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.net.okhttp.HttpInterceptor;
import com.tencent.tv.qie.oaid.OAIDHelper;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import com.tencent.tv.qie.util.ARouterNoCacheMap;
import com.tencent.tv.qie.util.ApplicationUtil;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.SystemUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

import tv.douyu.base.util.ChannelUtil;
import tv.douyu.base.util.LogToFileUtils;
import com.tencent.tv.qie.util.StringUtil;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.user.manager.UserInfoManager;

public class SoraApplication extends Application {
    public static boolean hasAppSkin = false;
    /**
     * Set in attachBaseContext, before onCreate, so getInstance and the static device getters work
     * from the earliest point in the process; it is null before that.
     */
    protected static SoraApplication mSoraApplication;
    public static final String TAG = "qie";

    public boolean mIsUpdateing = false;

    /**
     * The app's version name and version code, set in onCreate.
     */
    public static String versionName;
    public static String versionCode;

    /**
     * Layout params of the floating small-window player, shared by the whole app.
     */
    public WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

    /**
     * Game downloads in progress: game id to game name.
     */
    public HashMap<String, String> downloadMap = new HashMap<>();

    /**
     * Set when a page is opened from the task centre.
     */
    public boolean isFromTask;

    /**
     * The device id kept on the device (generated on first use).
     */
    public static String getDeviceID() {
        return DeviceUtils.getDeviceId(mSoraApplication);
    }

    public static int getVersionInt() {
        return DeviceUtils.getVersionInt(mSoraApplication);
    }

    public boolean isLogin() {
        return UserInfoManager.Companion.getInstance().isLogin();
    }

    public boolean debug() {return false;}

    public static SoraApplication getInstance() {
        return mSoraApplication;
    }

    /**
     * Empty hooks for subclasses. initSwitchApi runs in onCreate before the privacy check,
     * initPrivacyAgreement runs on every start whether or not the user agreed, and
     * initQieApplicationData runs inside initSorApplicationData after the network setup.
     */
    public void initQieApplicationData() {

    }

    public void initSwitchApi() {

    }

    public void initPrivacyAgreement() {

    }

    /**
     * Runs only after the privacy agreement is accepted, as checked in onCreate. ARouter.init must
     * come before fix, which replaces ARouter's Warehouse providers map. initNetWork runs before
     * initQieApplicationData, so the interceptor headers are already filled when the subclass hook
     * runs.
     */
    public void initSorApplicationData() {
        ApplicationUtil.setInfo(DeviceUtils.getVersion(this),
                String.valueOf(DeviceUtils.getAppVersionCode(this)),
                PushUtil.getToken(), ChannelUtil.getChannel(this));
        LogToFileUtils.init(this);

        getPackageName();

        // Observers are cleared automatically and lifecycle observers receive events whatever
        // their state; the bus logger is off.
        LiveEventBus.config()
                .autoClear(true)
                .lifecycleObserverAlwaysActive(true)
                .enableLogger(false);
        ThemeUtils.setSwitchColor(RoomThemeManager.getInstance(this));


        ARouter.init(mSoraApplication);


        fix();

        initNetWork();
        initQieApplicationData();

        Fresco.initialize(mSoraApplication);
        ImageUtils.init(this, new GlideLoader());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mSoraApplication = this;
        // MultiDex.install follows super.attachBaseContext because it needs the base context to
        // load the secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public Resources getResources() {
        // Pins fontScale to 1 so the system font-size setting does not scale the app's text. For
        // example, with a system setting of 1.3 the check sees 1.3, writes 1 and pushes it into
        // the resources; when the scale is already 1 nothing is updated.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationUtil.setInfo(this, false);
        versionName = DeviceUtils.getVersion(this);
        versionCode = String.valueOf(DeviceUtils.getAppVersionCode(this));
        // MMKV must be initialized before any MmkvManager call below, including the privacy check
        // and the one inside setLifeCallback.
        MMKV.initialize(this);
        initSwitchApi();

        setLifeCallback();

        // The flag is read before initPrivacyAgreement runs, so a subclass changing it in that
        // hook does not change this start's decision.
        boolean init = MmkvManager.Companion.getInstance().isAgreePrivacyAgreement();
        initPrivacyAgreement();
        if (init){
            initSorApplicationData();
        }
    }

    public Context getContext() {
        return this;
    }

    /**
     * The RxJava error handler is set first. The other steps share one try block, and a failure in
     * any of them skips every later one.
     */
    private void fix() {
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        try {
            SystemUtil.fixUserManagerIssue(this);
            // Replaces ARouter's static Warehouse.providers map with an ARouterNoCacheMap, which
            // needs ARouter.init to have run first. The field is found by name, so if it is
            // absent, NoSuchFieldException skips every later step.
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            Field field = warehouse.getDeclaredField("providers");
            field.setAccessible(true);
            field.set(null, new ARouterNoCacheMap());
            // Looks up stop on the superclass of the finalizer watchdog class and invokes it on
            // that class's INSTANCE.
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field2 = clazz.getDeclaredField("INSTANCE");
            field2.setAccessible(true);
            method.invoke(field2.get(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前手机使用的网络服务提供商
     *
     * @param context 上下文
     * @return 网络运营商字符串
     */
    public static String getCurrentNetworkProvider(final Context context) {
        // Wi-Fi takes precedence: a device on Wi-Fi returns WIFI even with a SIM inserted.
        // Otherwise the SIM operator string is matched against the fixed cases below, for example
        // 46001 gives 中国联通. A missing telephony service, an empty operator or any other code gives
        // UNKNOWN.
        if (Network.isWifiConnected(context)) {
            return "WIFI";
        }

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "UNKNOWN";
        }
        String operator = manager.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return "UNKNOWN";
        }

        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
                return "中国移动";
            case "46001":
            case "46006":
                return "中国联通";
            case "46003":
            case "46005":
                return "中国电信";
            default:
                return "UNKNOWN";
        }
    }

    public void destoryActivity(Activity activity) {
        QieActivityManager.getInstance().removeActivity(activity);
    }


    public static boolean needCloseApp = false;

    public static boolean isAppInForeground = false;

    private void setLifeCallback() {
        // Read once at registration, so every callback keeps the agreement state from process
        // start; accepting later sends no online reports from these callbacks during this process.
        boolean isAgree = MmkvManager.Companion.getInstance().isAgreePrivacyAgreement();

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int startedCount = 0;
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                Objects.toString(activity);
                QieActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The start, resume and pause writes reflect the last lifecycle event of any
                // activity; the stop write checks whether any activity is still started.
                startedCount++;
                SoraApplication.isAppInForeground = true;
                reportOnline(isAgree);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                SoraApplication.isAppInForeground = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                SoraApplication.isAppInForeground = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: A starts (count 1), then B starts on top (2), then A stops (1), so the
                // app stays in the foreground and no offline report is sent. When B then stops
                // (0), isAppInForeground becomes false and reportOffline runs.
                startedCount--;
                SoraApplication.isAppInForeground = startedCount > 0;
                // Runs only when no activity is still started, so replacing one activity with
                // another sends no offline report.
                if (startedCount <= 0) {
                    reportOffline(isAgree);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                destoryActivity(activity);
            }
        });
    }

    public static void reportOnline(boolean isAgree){
        activityStartOperate(isAgree);
    }

    public static void reportOffline(boolean isAgree){
        activityStopOperate(isAgree);
    }

    /**
     * Sends online=0 to the online-tracking endpoint, only when the agreement was accepted and a
     * uid is stored; the listener ignores the response.
     */
    private static void activityStopOperate(boolean isAgree) {
        if (isAgree) {
            String uid = MmkvManager.Companion.getInstance().getUserInfoMMKV().getString("uid", "");

            if (!TextUtils.isEmpty(uid)) {
                QieNetClient2
                        .getIns()
                        .put("online", "0")
                        .GET("v1/account/online-tracking", new QieEasyListener2<String>() {
                            @Override
                            public void onQieSuccess(@org.jetbrains.annotations.NotNull QieResult<String> result) {

                            }
                        });
            }
        }
    }

    private static void activityStartOperate(boolean isAgree) {
        if (isAgree) {
            Observable
                    .create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(ObservableEmitter<Object> emitter) {

                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();

            // Same request as activityStopOperate but with online=1; nothing is sent while the
            // stored uid is empty.
            String uid = MmkvManager.Companion.getInstance().getUserInfoMMKV().getString("uid", "");
            if (!TextUtils.isEmpty(uid)) {

                    QieNetClient2
                            .getIns()
                            .put("online", "1")
                            .GET("v1/account/online-tracking", new QieEasyListener2<String>() {
                                @Override
                                public void onQieSuccess(@org.jetbrains.annotations.NotNull QieResult<String> result) {

                                }
                            });

            }
        }
    }



    private void initNetWork() {
        MmkvManager.Companion manager = MmkvManager.Companion;
        // Copies the key_user and Config SharedPreferences into MMKV only once, guarded by the
        // isImportSp flag; Config feeds both the user-info and player-config stores.
        if (!manager.getInstance().isImportSp()) {
            manager.getInstance().getMMKV().importFromSharedPreferences(getSharedPreferences("key_user", MODE_PRIVATE));
            manager.getInstance().getUserInfoMMKV().importFromSharedPreferences
                    (getSharedPreferences("Config", MODE_PRIVATE));
            manager.getInstance().getPlayerConfigMMKV().importFromSharedPreferences
                    (getSharedPreferences("Config", MODE_PRIVATE));
            manager.getInstance().allreadyImportSp(true);
        }
        // The saved login token goes to HttpInterceptor before getIP sends its request.
        HttpInterceptor.token = manager.getInstance().getUserInfoMMKV().getString("token", "");

        // getIP and getOaid save their results to MmkvManager through callbacks. The ip and oaId
        // headers below take whatever MmkvManager holds when this chain runs, which may be values
        // stored on an earlier start.
        getIP();
        getOaid();

        // Fills the shared interceptor's device and app headers once. The wifi header is 1 or 0
        // from isWifi at this moment.
        HttpInterceptor.getInstance()
                .wifi(isWifi() ? "1" : "0")
                .model(DeviceUtils.getSystemModel())
                .manufacturer(DeviceUtils.getDeviceFactory())
                .osVersion(DeviceUtils.getSystemVersion())
                .carrier(getCurrentNetworkProvider(this))
                .verCode(DeviceUtils.getAppVersionCode(this) + "")
                .version(DeviceUtils.getVersion(this))
                .channel(ChannelUtil.getChannel(this))
                .deviceToken(PushUtil.getToken())
                .ip(manager.getInstance().getIp())
                .oaId(manager.getInstance().getOaid())
                .cityCode(manager.getInstance().getCityCode())
        ;
    }

    public boolean isNetworkAvailable() {
        return Network.isConnected(this);
    }


    public boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network returns false, as does any active network other than Wi-Fi.
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public void getIP() {
        QieNetClient.getIns()
                .put()
                .GET("api/v1/getIp", new QieHttpResultListener<QieResult<GetIpBean>>() {
                    @Override
                    public void onQieSuccess(@org.jetbrains.annotations.NotNull QieResult<GetIpBean> result) {
                        // Only non-empty ip and city_code values overwrite the stored ones, so a
                        // response missing one field keeps that field's previous value.
                        if (result.isOK()) {
                            String ip = result.getData().ip;
                            String cityCode = result.getData().city_code;

                            if (StringUtil.hasData(ip)) {
                                MmkvManager.Companion.getInstance().saveIp(ip);
                            }
                            if (StringUtil.hasData(cityCode)) {
                                MmkvManager.Companion.getInstance().saveCityCode(cityCode);
                            }
                        }
                    }

                });
    }

    private static String registrationId;

    public static String getRegistrationId() {
        // While the field is null or empty, every call reads MMKV again. Once a non-empty id is
        // set, by this read or by setRegistrationId, it is returned without touching MMKV.
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = MmkvManager.Companion.getInstance().getRegistrationId();
        }
        return registrationId;
    }

    public static void setRegistrationId(String registrationId) {
        SoraApplication.registrationId = registrationId;
    }



    public void getOaid() {
        // The callback stores whatever OAID the helper reports; getDeviceIds starts the lookup
        // with this application as context.
        OAIDHelper helper = new OAIDHelper(notifier -> {
                    String oaid = notifier.getOAID();
                    MmkvManager.Companion.getInstance().saveOaid(oaid);
                }
                , "msaoaidsec");

        helper.getDeviceIds(this.getContext());
    }
}
