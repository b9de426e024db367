// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: no ad provider is started and no settings are stored.
package com.torvalia.adsdk.lib;

import android.content.Context;
import com.kc.ads.SdkConfig;
import com.kc.aw.lib.provider.PtgAdNative;

public class SdkInitHelper {
    public static void initProviders(Context context, PtgSDKConfig config, PtgAdSdk.Callback callback,
            PtgAdNative[] providers) {
    }

    public static void applyConfig(Context context, SdkConfig config) {
    }

    public static void saveConfig(SdkConfig config) {
    }
}
