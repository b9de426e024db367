/*
 * Implements ILogger by passing every call straight to android.util.Log with the same tag and
 * message, so each line lands in logcat at the matching priority. Since open and close do nothing,
 * the logging methods work in any order without setup.
 */
package com.evmeto.lib.utils.log;

import android.util.Log;

/**
 * Writes every line to logcat; there is nothing to open or close.
 */
@Deprecated
public class PrintToLogLogger implements ILogger {

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void println(int level, String tag, String msg) {
        // The level goes through unchanged, so it should be one of Log's priority constants, such
        // as Log.WARN.
        Log.println(level, tag, msg);
    }
}
