/*
 * Supplies one shared CameraLogger.LogDelegate that sends each camera log level to the matching
 * WLogger level (debug to d, error to e, info to i, verbose to v, warn to w). Each call writes two
 * entries at that level: the formatted message, then the throwable's stack trace. The field is
 * public, static and not final, so any caller can swap in another delegate.
 */
package com.tencent.cloud.huiyansdkface.facelight.contants;

import android.util.Log;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.wecamera.log.CameraLogger;

public class LogAdapter {

    // Forwards camera log messages and their stack traces to WLogger.
    public static CameraLogger.LogDelegate logger = new CameraLogger.LogDelegate() {
        @Override
        public void debug(String tag, Throwable e, String msg, Object... args) {
            // String.format runs before anything is logged. If msg has more format specifiers than
            // args, it throws and neither entry is written. A literal percent sign in msg must be
            // written as %%.
            WLogger.d(tag, String.format(msg, args));
            // Android's getStackTraceString returns an empty string for a null throwable, so a
            // call without an exception still logs a second, empty entry.
            WLogger.d(tag, Log.getStackTraceString(e));
        }

        @Override
        public void error(String tag, Throwable e, String msg, Object... args) {
            WLogger.e(tag, String.format(msg, args));
            WLogger.e(tag, Log.getStackTraceString(e));
        }

        @Override
        public void info(String tag, Throwable e, String msg, Object... args) {
            WLogger.i(tag, String.format(msg, args));
            WLogger.i(tag, Log.getStackTraceString(e));
        }

        @Override
        public void verbose(String tag, Throwable e, String msg, Object... args) {
            WLogger.v(tag, String.format(msg, args));
            WLogger.v(tag, Log.getStackTraceString(e));
        }

        @Override
        public void warn(String tag, Throwable e, String msg, Object... args) {
            WLogger.w(tag, String.format(msg, args));
            WLogger.w(tag, Log.getStackTraceString(e));
        }
    };
}
