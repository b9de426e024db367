// Stand-in for the EFS SDK log helper (com.efs.sdk; no registry serves it): writes to
// android.util.Log.
package com.efs.sdk.base.core.util;

public class Log {
    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }
}
