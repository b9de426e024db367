// Stand-in for the WeBank face SDK's log helper (com.webank.common.log): writes to the Android log.
package com.webank.common.log;

import android.util.Log;

public class LogUtil2 {
    public static void debug(String tag, String msg) { Log.d(tag, msg); }

    public static void info(String tag, String msg) { Log.i(tag, msg); }

    public static void warn(String tag, String msg) { Log.w(tag, msg); }

    public static void error(String tag, String msg) { Log.e(tag, msg); }

    public static void log(String msg) { Log.i("WbCloudFace", msg); }
}
