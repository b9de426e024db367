// Stand-in for the Tencent ad SDK's session store (com.tencent.ads.service): no user is signed in
// to the ad service here, so there is no login cookie, and no ad is preloaded.
package com.tencent.ads.service;

import com.tencent.ads.data.LoadAdItem;
import com.tencent.ads.view.AdRequest;

public class AdStore {
    private static final AdStore INSTANCE = new AdStore();
    private String loginCookie;
    private int device;

    public static AdStore getInstance() {
        return INSTANCE;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    /** No ad is preloaded here. */
    public boolean hasPreLoadAd(AdRequest request) {
        return false;
    }

    public LoadAdItem getPreLoadAd(AdRequest request) {
        return null;
    }
}
