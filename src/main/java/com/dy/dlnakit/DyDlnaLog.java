/*
 * Routes the library's log text to an optional host-supplied delegate through one shared instance.
 * The static infoLog and errorLog forward to that instance, which adds a level prefix and calls
 * the delegate if one is set. Errors are also written to Android logcat when debug mode is on.
 * Messages logged before a delegate is set are dropped, apart from errors in debug mode.
 */
package com.dy.dlnakit;

import android.util.Log;

public class DyDlnaLog {
    public interface OnLogDelegate {
        void onLogInfo(String content);
        void onLogError(String content);
    }

    private DyDlnaLog() {
    }

    /**
     * The single instance is built when this holder class is first initialized, which getInstance
     * triggers.
     */
    public static class DYDlnaLogHolder {
        public static final DyDlnaLog mInstance = new DyDlnaLog();

        private DYDlnaLogHolder() {
        }
    }

    public static DyDlnaLog getInstance() {
        return DyDlnaLog.DYDlnaLogHolder.mInstance;
    }

    public synchronized void setLogDelegate(OnLogDelegate logDelegate) {
        mLogDelegate = logDelegate;
    }

    public static void infoLog(String content) {
        DyDlnaLog.getInstance().logInfo(content);
    }

    public static void errorLog(String content) {
        DyDlnaLog.getInstance().logError(content);
    }

    public void logInfo(String content) {

        // Reading the field once into a local makes the null check and the call use the same
        // delegate, even if setLogDelegate swaps it in between.
        OnLogDelegate logDelegate = mLogDelegate;
        if(logDelegate != null) {
            String finalInfo = "[Info][DyDlnaKit]: " + content;
            logDelegate.onLogInfo(finalInfo);
        }
    }

    public void logError(String content) {
        OnLogDelegate logDelegate = mLogDelegate;
        if(logDelegate != null) {
            String finalInfo = "[ERROR][DyDlnaKit]: " + content;
            logDelegate.onLogError(finalInfo);
        }

        // Logcat receives the raw content without the prefix, under the tag "DyDlnaKit". Info
        // messages never reach logcat.
        if(mDebugMode)
        {
            Log.e("DyDlnaKit", content);
        }
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    private boolean mDebugMode;
    private OnLogDelegate mLogDelegate;

    public class ResponseEvent {
        final static int CPP_INFO_LOG = 0;
        final static int CPP_ERROR_LOG = 1;
    }
}
