// Stand-in for the China Unicom Xiaowo SDK logger (no registry serves it): writes to
// android.util.Log.
package com.unicom.xiaowo.inner.tools.log;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
