// Stand-in helper for the OSET ad SDK (no registry serves it). Ads are not rebuilt: every request
// ends in "no fill", reported on the main thread like the SDK's own callbacks.
package com.kc.openset;

import android.os.Handler;
import android.os.Looper;

public final class OSETNoFill {
    public static final String CODE = "-1";
    public static final String MESSAGE = "no ad: the ad SDK is not available";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable report) {
        MAIN.post(report);
    }
}
