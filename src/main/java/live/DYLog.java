package live;

import android.util.Log;

/**
 * The recorder's log. d/i/w/e write under the "DYLive" tag or the given one; log_* take a tag
 * and go to the same log.
 */
public class DYLog {
    private static final String TAG = "DYLive";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, t.toString(), t);
    }

    /** An error in method; detail is a message or the Throwable itself. */
    public static void e(String tag, String method, Object detail) {
        if (detail instanceof Throwable) {
            Log.e(tag, method, (Throwable) detail);
        } else {
            Log.e(tag, method + ": " + detail);
        }
    }

    public static void log_v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void log_d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log_i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log_w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void log_e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log_e(String tag, Throwable t) {
        Log.e(tag, t.toString(), t);
    }
}
