// Stand-in for the Honor joint SDK's logger (com.hihonor.sdk.utils): writes to the Android log.
package com.hihonor.sdk.utils;

import android.util.Log;

public final class SdkLogUtil {
    private SdkLogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
