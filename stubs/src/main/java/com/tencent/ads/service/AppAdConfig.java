// Stand-in for the Tencent ad SDK's server-given ad settings (com.tencent.ads.service): no ad
// server is reached here, so the values are the SDK's "not set" (-99) or plain defaults.
package com.tencent.ads.service;

public class AppAdConfig {
    private static final AppAdConfig INSTANCE = new AppAdConfig();

    public static AppAdConfig getInstance() {
        return INSTANCE;
    }

    public int getMinVideoDurationForAd() {
        return -99;
    }

    public int getAdDetailShowTime() {
        return -99;
    }

    public int getSkipAdThreshold() {
        return 0;
    }

    public int getMaxAdAmount() {
        return 0;
    }

    public int getMaxSameAdInterval() {
        return 0;
    }

    public int getOpenLandingPageWay() {
        return 0;
    }

    public boolean shouldWarnerHaveAd() {
        return false;
    }

    public boolean isSupportFullscreenClick() {
        return false;
    }

    public boolean isShowDetail() {
        return true;
    }

    public boolean isShowFullScrn() {
        return true;
    }

    public boolean isShowCountDown() {
        return true;
    }

    public boolean isShowReturn() {
        return true;
    }

    public boolean isShowSkip() {
        return true;
    }

    public boolean isShowVolume() {
        return true;
    }

    public boolean isShowAdDetailButton() {
        return true;
    }
}
