// Stand-in for the QQ Connect SDK (com.tencent.tauth, com.tencent.open): QQ sign-in and share are
// not rebuilt here; the SDK's log, written to the Android log.
package com.tencent.open.log;

import android.util.Log;

public final class SLog {
    private SLog() {
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
