// Stand-in for the Tencent ad SDK's session store (com.tencent.ads.service): no user is signed in
// to the ad service here, so there is no login cookie.
package com.tencent.ads.service;

public class AdStore {
    private static final AdStore INSTANCE = new AdStore();
    private String loginCookie;

    public static AdStore getInstance() {
        return INSTANCE;
    }

    public String getLoginCookie() {
        return loginCookie;
    }
}
