// Stand-in for the older TVK player SDK's log helper (mediaplayer.utils): writes to the Android log.
package com.tencent.qqlive.mediaplayer.utils;

import android.util.Log;

public class LogUtil2 {
    public static void logException(String tag, Throwable e) {
        Log.e(tag, "", e);
    }

    public static void log(String fileName, int line, int level, String tag, String msg) {
        Log.i(tag, "[" + fileName + ":" + line + "] " + msg);
    }
}
