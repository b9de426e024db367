// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the hub of ad events; nothing registers, so events go nowhere.
package com.kc.ads;

import com.kc.aw.lib.interf.PtgRewardVideoAd;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();

    public final Map<String, List<PtgRewardVideoAd.RewardAdInteractionListener>> interactionListeners =
            new ConcurrentHashMap<>();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public void onAdShown(AdData adData) {
    }

    public void onAdShown(String adId) {
    }

    public void onAdError(String adId, int code, String message) {
    }

    public void onVideoStart(String adId) {
    }

    public void onVideoPause(String adId) {
    }

    public void onVideoProgress(long position, long duration, String adId) {
    }

    public void onVideoComplete(String adId) {
    }
}
