// Stand-in for a loaded OSET splash ad (no registry serves the SDK). The stand-in loader never
// hands one out; showing one reports an error.
package com.kc.openset.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.OSETNoFill;
import com.kc.openset.ad.listener.OSETSplashListener;

public class OSETSplashAd {
    public void showAd(Activity activity, ViewGroup container, OSETSplashListener listener) {
        if (listener != null) {
            OSETNoFill.post(() -> listener.onError(OSETNoFill.CODE, OSETNoFill.MESSAGE));
        }
    }

    public void destroy() {
    }
}
