/*
 * Logs messages tagged with the calling class's name, but isLoggable returns false, so every
 * method here skips logging and never builds the tag.
 */
package tv.douyu.misc.util;

import android.util.Log;

public class Dlog {

    public static void i(String msg) {
        if (isLoggable())
            Log.i(callerTag(), msg);
    }

    public static void d(String msg) {
        if (isLoggable())
            Log.d(callerTag(), msg);
    }

    public static void v(String msg) {
        if (isLoggable())
            Log.v(callerTag(), msg);
    }

    public static void e(String msg) {
        if (isLoggable())
            Log.e(callerTag(), msg);
    }

    public static void w(String msg) {
        if (isLoggable())
            Log.w(callerTag(), msg);
    }


    private static String callerTag() {
        // Index 0 is callerTag itself and index 1 the Dlog method that called it, so index 2 is
        // the code that called Dlog.
        StackTraceElement traceElement = ((new Throwable())
                .getStackTrace())[2];
        return traceElement.getClassName();
    }

    private static Boolean isLoggable() {
        return false;
    }
}
