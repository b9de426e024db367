package logging;

import android.util.Log;

/**
 * Logs a problem and lets the caller go on: the callers return or keep their state after it.
 * The log helpers of the other packages inherit these calls.
 */
public class AppLog {

    private static final String TAG = "AppLog";

    protected AppLog() {
    }

    public static void log(String message, Object... values) {
        StringBuilder text = new StringBuilder(message);
        for (Object value : values) {
            text.append(value);
        }
        Log.w(TAG, text.toString());
    }

    public static void error(String message, Object... values) {
        log(message, values);
    }

    public static void report(String message, Object... values) {
        log(message, values);
    }

    public static void reportError(String message, Object... values) {
        log(message, values);
    }

    public static void record(String message, Object... values) {
        log(message, values);
    }

    public static void fail(String message, Object... values) {
        log(message, values);
    }
}
