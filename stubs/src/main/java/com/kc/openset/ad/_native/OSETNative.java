// Stand-in for the OSET ad SDK native loader (no registry serves it). Ads are not rebuilt: every
// load reports no fill through the listener, so the app's fallback runs.
package com.kc.openset.ad._native;

import android.app.Activity;

import com.kc.openset.OSETNoFill;
import com.kc.openset.ad.listener.OSETNativeAdLoadListener;

public class OSETNative {
    private static final OSETNative INSTANCE = new OSETNative();

    public static OSETNative getInstance() {
        return INSTANCE;
    }

    public OSETNative setContext(Activity activity) {
        return this;
    }

    public OSETNative setPosId(String posId) {
        return this;
    }

    public void loadAd(OSETNativeAdLoadListener listener) {
        if (listener != null) {
            OSETNoFill.post(() -> listener.onLoadFail(OSETNoFill.CODE, OSETNoFill.MESSAGE));
        }
    }
}
