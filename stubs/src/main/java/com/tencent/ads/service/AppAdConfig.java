// Stand-in for the Tencent ad SDK's app-wide ad settings (com.tencent.ads.service): no ad server is
// reached here, so the values start at the SDK's "not set" (-99) or plain defaults and hold what the
// player's ad config pushes in.
package com.tencent.ads.service;

import java.util.ArrayList;

public class AppAdConfig {
    private static final AppAdConfig INSTANCE = new AppAdConfig();

    private int maxAdFrequencyPerDay = -99;
    private int maxAdAmount;
    private String chid;
    private String skipAdText;
    private boolean enableAdForCacheVideo;
    private int adRequestTimeout;
    private int minAdInterval;
    private int maxSameAdInterval;
    private int skipAdThreshold;
    private boolean showAdDetailButton = true;
    private int adDetailShowTime = -99;
    private int openLandingPageWay;
    private int minVideoDurationForAd = -99;
    private boolean supportFullscreenClick;
    private boolean useMma;
    private ArrayList<String> interceptList;
    private boolean interceptListIsWhite;
    private boolean warnerHaveAd;
    private boolean showReturn = true;
    private boolean showCountDown = true;
    private boolean showSkip = true;
    private boolean showVolume = true;
    private boolean showDetail = true;
    private boolean showFullScrn = true;
    private boolean useFullScreenClick;

    public static AppAdConfig getInstance() {
        return INSTANCE;
    }

    public int getMinVideoDurationForAd() {
        return minVideoDurationForAd;
    }

    public int getAdDetailShowTime() {
        return adDetailShowTime;
    }

    public int getSkipAdThreshold() {
        return skipAdThreshold;
    }

    public int getMaxAdAmount() {
        return maxAdAmount;
    }

    public int getMaxSameAdInterval() {
        return maxSameAdInterval;
    }

    public int getOpenLandingPageWay() {
        return openLandingPageWay;
    }

    public boolean shouldWarnerHaveAd() {
        return warnerHaveAd;
    }

    public boolean isSupportFullscreenClick() {
        return supportFullscreenClick;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public boolean isShowFullScrn() {
        return showFullScrn;
    }

    public boolean isShowCountDown() {
        return showCountDown;
    }

    public boolean isShowReturn() {
        return showReturn;
    }

    public boolean isShowSkip() {
        return showSkip;
    }

    public boolean isShowVolume() {
        return showVolume;
    }

    public boolean isShowAdDetailButton() {
        return showAdDetailButton;
    }

    public void setMaxAdFrequencyPerDay(int maxAdFrequencyPerDay) {
        this.maxAdFrequencyPerDay = maxAdFrequencyPerDay;
    }

    public void setMaxAdAmount(int maxAdAmount) {
        this.maxAdAmount = maxAdAmount;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public void setSkipAdText(String skipAdText) {
        this.skipAdText = skipAdText;
    }

    public void setEnableAdForCacheVideo(boolean enableAdForCacheVideo) {
        this.enableAdForCacheVideo = enableAdForCacheVideo;
    }

    public void setAdRequestTimeout(int adRequestTimeout) {
        this.adRequestTimeout = adRequestTimeout;
    }

    public void setMinAdInterval(int minAdInterval) {
        this.minAdInterval = minAdInterval;
    }

    public void setMaxSameAdInterval(int maxSameAdInterval) {
        this.maxSameAdInterval = maxSameAdInterval;
    }

    public void setSkipAdThreshold(int skipAdThreshold) {
        this.skipAdThreshold = skipAdThreshold;
    }

    public void setIsShowAdDetailButton(boolean showAdDetailButton) {
        this.showAdDetailButton = showAdDetailButton;
    }

    public void setAdDetailShowTime(int adDetailShowTime) {
        this.adDetailShowTime = adDetailShowTime;
    }

    public void setOpenLandingPageWay(int openLandingPageWay) {
        this.openLandingPageWay = openLandingPageWay;
    }

    public void setMinVideoDurationForAd(int minVideoDurationForAd) {
        this.minVideoDurationForAd = minVideoDurationForAd;
    }

    public void setSupportFullscreenClick(boolean supportFullscreenClick) {
        this.supportFullscreenClick = supportFullscreenClick;
    }

    public void setUseMma(boolean useMma) {
        this.useMma = useMma;
    }

    /** The landing-page addresses to intercept; isWhite: the list holds the allowed ones. */
    public void setInterceptList(ArrayList<String> interceptList, boolean isWhite) {
        this.interceptList = interceptList;
        this.interceptListIsWhite = isWhite;
    }

    public void setEnableWarnerHaveAd(boolean warnerHaveAd) {
        this.warnerHaveAd = warnerHaveAd;
    }

    public void setAppUI(boolean showReturn, boolean showCountDown, boolean showSkip, boolean showVolume,
                         boolean showDetail, boolean showFullScrn) {
        this.showReturn = showReturn;
        this.showCountDown = showCountDown;
        this.showSkip = showSkip;
        this.showVolume = showVolume;
        this.showDetail = showDetail;
        this.showFullScrn = showFullScrn;
    }

    public void setUseFullScreenClick(boolean useFullScreenClick) {
        this.useFullScreenClick = useFullScreenClick;
    }
}
