// Stand-in for the YouTu face-liveness SDK's logger (com.tencent.youtufacelive.tools): writes to
// the Android log.
package com.tencent.youtufacelive.tools;

import android.util.Log;

public final class YTFaceLiveLogger {
    private YTFaceLiveLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
