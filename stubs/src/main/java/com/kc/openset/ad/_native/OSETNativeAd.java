// Stand-in for a loaded OSET native ad (no registry serves the SDK). The stand-in loader never
// hands one out; rendering one reports an error.
package com.kc.openset.ad._native;

import android.app.Activity;

import com.kc.openset.OSETNoFill;

public class OSETNativeAd {
    public void render(Activity activity, RenderCallback callback) {
        if (callback != null) {
            OSETNoFill.post(() -> callback.onADError(OSETNoFill.MESSAGE));
        }
    }

    public void destroy() {
    }
}
