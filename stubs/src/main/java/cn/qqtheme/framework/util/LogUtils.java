/*
 * Stand-in for AndroidPicker's LogUtils: debug lines to the Android log.
 */
package cn.qqtheme.framework.util;

import android.util.Log;

public class LogUtils {
    public static void debug(String tag, String message) {
        Log.d(tag, message == null ? "null" : message);
    }
}
