package com.tencent.tv.qie.oksocket.core.utils;

import android.util.Log;

// Stand-in for the OkSocket TCP client library: its debug log switch.
public class SLog {
    private static boolean isDebug;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i("OkSocket", msg);
        }
    }
}
