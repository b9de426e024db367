// Stand-in for the WeBank face SDK's log helper (com.webank.base.log): writes to the Android log.
package com.webank.base.log;

import android.util.Log;

public class LogUtil2 {
    public static void d(String tag, String msg) { Log.d(tag, msg); }

    public static void i(String tag, String msg) { Log.i(tag, msg); }

    public static void w(String tag, String msg) { Log.w(tag, msg); }

    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
