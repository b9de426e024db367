// Stand-in for the Tencent ad SDK's logger (com.tencent.ads.utility): writes to the Android log.
package com.tencent.ads.utility;

import android.util.Log;

public final class SLog {
    private static final String TAG = "AdSDK";

    private SLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
