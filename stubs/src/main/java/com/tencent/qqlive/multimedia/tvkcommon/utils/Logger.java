// Stand-in for the TVK player SDK's log helper under the name the frame capture uses: writes to the
// Android log through Logger2, the name the rest of the player logs under.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

public final class Logger {
    private Logger() {
    }

    public static void e(String tag, String msg) {
        Logger2.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Logger2.w(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger2.i(tag, msg);
    }
}
