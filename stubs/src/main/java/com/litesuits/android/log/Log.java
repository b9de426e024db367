/*
 * Stand-in for LiteAndroid's Log: the Android log, switched off by isPrint.
 */
package com.litesuits.android.log;

public final class Log {
    public static boolean isPrint = true;

    private Log() {
    }

    public static int i(String tag, String msg) {
        return isPrint && msg != null ? android.util.Log.i(tag, msg) : -1;
    }

    public static int e(String tag, String msg) {
        return isPrint && msg != null ? android.util.Log.e(tag, msg) : -1;
    }
}
