/*
 * Initialises the ad SDK from a Context with either of two configuration types.
 */
package com.kc.ads;

import android.content.Context;

import com.torvalia.adsdk.lib.PtgSDKConfig;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public interface SdkInitializer {
    void init(Context context, PtgSDKConfig config);
    void init(Context context, SdkSettings configuration);
}
