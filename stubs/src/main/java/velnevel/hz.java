// Stand-in for the dual-SIM SDK's logger (obfuscated velnevel.hz): writes to the Android log when
// logging is on; errors always.
package velnevel;

import android.util.Log;

public final class hz {
    private static boolean enabled;

    private hz() {
    }

    public static void a(boolean logEnable) {
        enabled = logEnable;
    }

    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void a(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void a(String tag, Throwable e) {
        Log.e(tag, "", e);
    }

    public static void b(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    /** An error that is only counted, not described. */
    public static void c() {
        if (enabled) Log.w("kcsdk", "error", new Throwable());
    }
}
