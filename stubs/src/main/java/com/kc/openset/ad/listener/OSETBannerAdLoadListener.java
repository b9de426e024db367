// Stand-in for the OSET ad SDK banner load callback (no registry serves it).
package com.kc.openset.ad.listener;

import com.kc.openset.ad.banner.OSETBannerAd;

public interface OSETBannerAdLoadListener {
    void onLoadSuccess(OSETBannerAd ad);

    void onLoadFail(String code, String message);
}
