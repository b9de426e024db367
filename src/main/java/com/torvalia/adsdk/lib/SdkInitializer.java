/*
 * Reacts to the outcome of the SDK's init request. On success it merges the custom controller,
 * applies and saves the config, and starts or disables install-list collection. It then refreshes
 * the signature whitelist from the provider cache. Once per instance, it also initialises the
 * native provider, records init timing, starts action tracking and schedules post-init work. On
 * error it only logs and refreshes the whitelist.
 */
package com.torvalia.adsdk.lib;

import android.content.Context;
import android.os.Looper;

import com.kc.ads.AppListCollector;
import com.kc.ads.CollectDisabledTask;
import com.kc.ads.CollectTask;
import com.kc.ads.InitListener;
import com.kc.ads.InitOption;
import com.kc.ads.InitResponse;
import com.kc.ads.InitTiming;
import com.kc.ads.PostInitRegistry;
import com.kc.ads.PostInitTask;
import com.kc.ads.SdkConfig;
import com.kc.ads.SdkStats;
import com.kc.ads.SignatureWhitelist;
import com.kc.aw.lib.interf.PtgCustomController;
import com.kc.aw.lib.provider.AdNativeProvider;
import com.kc.aw.lib.provider.ProviderCache;
import com.kc.aw.lib.provider.PtgAdNative;
import com.kc.aw.lib.tracking.ActionTrackManager;
import com.kc.aw.lib.utils.Logger;
import com.kc.aw.lib.utils.TaskRunner;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 初始化回调：合并配置、更新签名列表并初始化第三方广告Provider
 */
@Keep
public final class SdkInitializer implements InitListener {

    public final Context context;
    public final SdkConfig sdkConfig;
    public final ProviderCache providerCache;
    public final PtgAdNative nativeAd;
    public final PtgSDKConfig config;

    /**
     * Flipped by compareAndSet in onSuccess, so the one-time block runs at most once even if
     * onSuccess fires again or on several threads.
     */
    public final AtomicBoolean initialized;

    public SdkInitializer(Context context, SdkConfig sdkConfig, ProviderCache providerCache,
                   AdNativeProvider nativeAd, PtgSDKConfig config) {
        this.context = context;
        this.sdkConfig = sdkConfig;
        this.providerCache = providerCache;
        this.nativeAd = nativeAd;
        this.config = config;
        initialized = new AtomicBoolean(false);
    }

    @Override
    public final void onSuccess(InitResponse response, InitOption option) {
        // Runs before the collection check below, which reads the custom controller and fdRule
        // from PtgAdSdk.getConfig().
        PtgAdSdk.mergeCustomController();
        SdkInitHelper.applyConfig(context, sdkConfig);
        SdkInitHelper.saveConfig(sdkConfig);
        //广告第三方sdk采集初始化
        AtomicBoolean collecting = AppListCollector.running;
        PtgCustomController customController = PtgAdSdk.getConfig().getPtgCustomController();
        int fdRule = PtgAdSdk.getConfig().getFdRule();
        boolean allowInstallList = customController != null && customController.isAllowSDKInstallList();
        // Collection is disabled only when fdRule is zero or negative and the controller is absent
        // or refuses the install list. For example, fdRule 0 with no controller runs
        // CollectDisabledTask, while fdRule 1 collects regardless of the controller.
        if (fdRule <= 0 && !allowInstallList) {
            TaskRunner.execute(new CollectDisabledTask());
        } else if (Looper.getMainLooper() != Looper.myLooper()) {
            AppListCollector.submit(AppListCollector.collect(true));
        } else {
            TaskRunner.execute(new CollectTask(true));
        }

        SignatureWhitelist whitelist = SignatureWhitelist.INSTANCE;
        HashMap signs = providerCache.providerSigns;
        Set signSet;
        // A null sign map becomes an empty set, so the primary list ends up cleared and empty.
        if (signs == null) {
            signSet = Collections.EMPTY_SET;
        } else {
            signSet = signs.keySet();
        }
        // Both lists are cleared before refilling, so they hold only the current cache contents:
        // sign map keys go to primary, APK map values to secondary.
        whitelist.primaryHashes.clear();
        if (signSet != null) {
            whitelist.primaryHashes.addAll(signSet);
        }
        ArrayList apks = new ArrayList<>();
        apks.addAll(providerCache.providerApks.values());
        whitelist.secondaryHashes.clear();
        whitelist.secondaryHashes.addAll(apks);

        // Only the first success call on this instance passes this check. Later calls still
        // refresh config and whitelist above but skip provider init and timing.
        if (initialized.compareAndSet(false, true)) {
            nativeAd.init(context);
            config.setInitEndTime();
            SdkStats stats = SdkStats.getInstance();
            long initTime = config.getInitTime();
            InitTiming timing = stats.initTiming;
            // Creates the shared timing holder the first time one is needed.
            if (timing == null) {
                timing = new InitTiming();
                stats.initTiming = timing;
            }
            timing.record(initTime);
            ActionTrackManager.getInstance().start();
            ArrayList entries = PostInitRegistry.entries;
            TaskRunner.execute(new PostInitTask(context, option));
        }
    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final void onNotice(String message) {
    }

    /**
     * Logs the error and refreshes the whitelist exactly as onSuccess does. It skips config,
     * collection and the one-time block, leaving initialized false.
     */
    @Override
    public final void onError(String errorMsg) {
        Logger.e(errorMsg);
        SignatureWhitelist whitelist = SignatureWhitelist.INSTANCE;
        HashMap signs = providerCache.providerSigns;
        Set signSet;
        if (signs == null) {
            signSet = Collections.EMPTY_SET;
        } else {
            signSet = signs.keySet();
        }
        whitelist.primaryHashes.clear();
        if (signSet != null) {
            whitelist.primaryHashes.addAll(signSet);
        }
        ArrayList apks = new ArrayList<>();
        apks.addAll(providerCache.providerApks.values());
        whitelist.secondaryHashes.clear();
        whitelist.secondaryHashes.addAll(apks);
    }
}
