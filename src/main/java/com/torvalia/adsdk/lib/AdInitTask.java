/*
 * Wraps one provider-initialisation call in a Runnable so it can be handed to a thread or
 * executor. Its run method forwards the captured context, config, callback and provider array
 * unchanged to SdkInitHelper.initProviders.
 */
package com.torvalia.adsdk.lib;

import android.content.Context;

import com.kc.aw.lib.provider.PtgAdNative;
import com.qihoo.SdkProtected.OSETSDK.Keep;

/**
 * 用给定配置初始化各广告Provider，结果通过callback返回
 */
@Keep
public final class AdInitTask implements Runnable {

    public final Context context;
    public final PtgSDKConfig config;
    public final PtgAdSdk.Callback callback;
    public final PtgAdNative[] pans;

    public AdInitTask(Context context, PtgSDKConfig config, PtgAdSdk.Callback callback,
               PtgAdNative[] pans) {
        this.context = context;
        this.config = config;
        this.pans = pans;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SdkInitHelper.initProviders(context, config, callback, pans);
    }
}
