// Stand-in for the OSET ad SDK splash load callback (no registry serves it).
package com.kc.openset.ad.listener;

import com.kc.openset.ad.splash.OSETSplashAd;

public interface OSETSplashAdLoadListener {
    void onLoadSuccess(OSETSplashAd ad);

    void onLoadFail(String code, String message);
}
