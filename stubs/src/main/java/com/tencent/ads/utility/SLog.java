// Stand-in for the Tencent ad SDK's logger (com.tencent.ads.utility): writes to the Android log.
package com.tencent.ads.utility;

import android.util.Log;

public final class SLog {
    private SLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
