// Stand-in for the JPush SDK logger (not served by any registry): writes to android.util.Log.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
