/*
 * Static helpers that pass each tag and message straight to android.util.Log at the matching
 * priority (verbose, debug, info, warn, error), with no level filtering or formatting of their
 * own.
 */
package com.braverio.cyberlink.util;

import android.util.Log;

public class LogUtil {
    private static final int MIN_LEVEL = 1;
    private static final int VERBOSE_LEVEL = 2;
    private static final int DEBUG_LEVEL = 3;
    private static final int INFO_LEVEL = 4;
    private static final int WARN_LEVEL = 5;
    private static final int ERROR_LEVEL = 6;

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
