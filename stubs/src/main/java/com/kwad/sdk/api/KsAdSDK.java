// Stand-in for the Kuaishou ad SDK entry point (KSAD, no registry serves it). Ads are not rebuilt:
// every load reports no fill through the listener, so the caller's fallback runs.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;


public class KsAdSDK {
    /** Error code handed to load listeners: no ad. */
    public static final int ERROR_NO_AD = 40003;
    public static final String ERROR_NO_AD_MSG = "no ad: the Kuaishou ad SDK is not available";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            MAIN.post(() -> listener.onError(ERROR_NO_AD, ERROR_NO_AD_MSG));
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            MAIN.post(() -> listener.onError(ERROR_NO_AD, ERROR_NO_AD_MSG));
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            MAIN.post(() -> listener.onError(ERROR_NO_AD, ERROR_NO_AD_MSG));
        }

        @Override
        public void loadNativeAd(KsScene scene, NativeAdListener listener) {
            MAIN.post(() -> listener.onError(ERROR_NO_AD, ERROR_NO_AD_MSG));
        }
    };

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
