// Stand-in for the Kuaishou ad SDK load manager (KSAD, no registry serves it).
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    void loadConfigFeedAd(KsScene scene, FeedAdListener listener);

    void loadNativeAd(KsScene scene, NativeAdListener listener);

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }
}
