// Stand-in for the Tencent ad SDK's configuration (com.tencent.ads.service): no ad service is
// set up here, so its server addresses are empty.
package com.tencent.ads.service;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private String oidUrl = "";
    private String adidUrl = "";
    private String livepDomain = "";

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
}
