// Stand-in for the OSET ad SDK splash loader (no registry serves it). Ads are not rebuilt: every
// load reports no fill through the listener, so the app's fallback runs.
package com.kc.openset.ad.splash;

import android.app.Activity;

import com.kc.openset.OSETNoFill;
import com.kc.openset.ad.listener.OSETSplashAdLoadListener;

public class OSETSplash {
    private static final OSETSplash INSTANCE = new OSETSplash();

    public static OSETSplash getInstance() {
        return INSTANCE;
    }

    public OSETSplash setContext(Activity activity) {
        return this;
    }

    public OSETSplash setPosId(String posId) {
        return this;
    }

    public void loadAd(OSETSplashAdLoadListener listener) {
        if (listener != null) {
            OSETNoFill.post(() -> listener.onLoadFail(OSETNoFill.CODE, OSETNoFill.MESSAGE));
        }
    }
}
