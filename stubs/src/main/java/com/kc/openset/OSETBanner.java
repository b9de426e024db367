// Stand-in for the OSET ad SDK banner (no registry serves it). Ads are not rebuilt: show() puts
// nothing in the container and reports no fill through the listener.
package com.kc.openset;

import android.app.Activity;
import android.view.ViewGroup;

public class OSETBanner {
    private static final OSETBanner INSTANCE = new OSETBanner();

    public static OSETBanner getInstance() {
        return INSTANCE;
    }

    public void setWHScale(float scale) {
    }

    public void show(Activity activity, String posId, ViewGroup container, OSETListener listener) {
        if (listener != null) {
            OSETNoFill.post(() -> listener.onError(OSETNoFill.CODE, OSETNoFill.MESSAGE));
        }
    }
}
