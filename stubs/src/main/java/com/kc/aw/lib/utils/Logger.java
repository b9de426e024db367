// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: log lines go to android.util.Log.
package com.kc.aw.lib.utils;

import android.util.Log;

public class Logger {
    public static void e(String msg) {
        Log.e("PtgAdSdk", String.valueOf(msg));
    }
}
