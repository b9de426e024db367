// Stand-in for the OSET ad SDK reward-video loader (no registry serves it). Ads are not rebuilt:
// every load reports no fill through the listener, so the app's fallback runs.
package com.kc.openset.ad.reward;

import android.app.Activity;

import com.kc.openset.OSETNoFill;
import com.kc.openset.ad.listener.OSETRewardAdLoadListener;

public class OSETRewardVideo {
    private static final OSETRewardVideo INSTANCE = new OSETRewardVideo();

    public static OSETRewardVideo getInstance() {
        return INSTANCE;
    }

    public OSETRewardVideo setContext(Activity activity) {
        return this;
    }

    public OSETRewardVideo setPosId(String posId) {
        return this;
    }

    public OSETRewardVideo setUserId(String userId) {
        return this;
    }

    public void loadAd(OSETRewardAdLoadListener listener) {
        if (listener != null) {
            OSETNoFill.post(() -> listener.onLoadFail(OSETNoFill.CODE, OSETNoFill.MESSAGE));
        }
    }
}
