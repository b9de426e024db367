// Stand-in for the LiteAV SDK log (com.tencent.liteav.base.util): writes to the Android log.
package com.tencent.liteav.base.util;

import android.util.Log;

public final class LiteavLog {
    private LiteavLog() {
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
