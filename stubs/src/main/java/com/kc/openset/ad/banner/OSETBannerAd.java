// Stand-in for a loaded OSET banner ad (no registry serves the SDK). The stand-in loader never
// hands one out; rendering one reports an error.
package com.kc.openset.ad.banner;

import android.app.Activity;

import com.kc.openset.OSETNoFill;
import com.kc.openset.ad.listener.OSETBannerListener;

public class OSETBannerAd {
    public void render(Activity activity, OSETBannerListener listener) {
        if (listener != null) {
            OSETNoFill.post(() -> listener.onError(OSETNoFill.CODE, OSETNoFill.MESSAGE));
        }
    }

    public void destroy() {
    }
}
