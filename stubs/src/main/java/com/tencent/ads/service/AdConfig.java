// Stand-in for the Tencent ad SDK's configuration (com.tencent.ads.service): no ad service is
// set up here, so its server addresses are empty.
package com.tencent.ads.service;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private String oidUrl = "";
    private String adidUrl = "";
    private String livepDomain = "";
    private long lastAdPlayTime;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public String getOidUrl() {
        return oidUrl;
    }

    public String getAdidUrl() {
        return adidUrl;
    }

    public String getLivepDomain() {
        return livepDomain;
    }

    /** No ad server gives a configuration here, so there is nothing to refresh. */
    public void update() {
    }

    public int getAdaptor() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isOpenClick() {
        return true;
    }

    public int getClickShowTime() {
        return 0;
    }

    public boolean isTrueViewAllowed() {
        return false;
    }

    public int getTrueViewSkipPos() {
        return 0;
    }

    public int getTrueViewThreshold() {
        return 0;
    }

    public void updateLastAdPlayTime() {
        lastAdPlayTime = System.currentTimeMillis();
    }
}
