// Stand-in for the TVK player SDK's log helper: writes the player's logs to the Android log.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void a(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void exception(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void printException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
