// Stand-in for the OSET ad SDK native load callback (no registry serves it).
package com.kc.openset.ad.listener;

import com.kc.openset.ad._native.OSETNativeAd;

public interface OSETNativeAdLoadListener {
    void onLoadSuccess(OSETNativeAd ad);

    void onLoadFail(String code, String message);
}
