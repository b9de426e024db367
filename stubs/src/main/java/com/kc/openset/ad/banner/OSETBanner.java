// Stand-in for the OSET ad SDK banner loader (no registry serves it). Ads are not rebuilt: every
// load reports no fill through the listener, so the app's fallback runs.
package com.kc.openset.ad.banner;

import android.app.Activity;

import com.kc.openset.OSETNoFill;
import com.kc.openset.ad.listener.OSETBannerAdLoadListener;

public class OSETBanner {
    private static final OSETBanner INSTANCE = new OSETBanner();

    public static OSETBanner getInstance() {
        return INSTANCE;
    }

    public OSETBanner setContext(Activity activity) {
        return this;
    }

    public OSETBanner setPosId(String posId) {
        return this;
    }

    public void loadAd(OSETBannerAdLoadListener listener) {
        if (listener != null) {
            OSETNoFill.post(() -> listener.onLoadFail(OSETNoFill.CODE, OSETNoFill.MESSAGE));
        }
    }
}
