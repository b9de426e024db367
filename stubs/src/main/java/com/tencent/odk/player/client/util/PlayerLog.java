// Stand-in for the player stats SDK's log helper: writes to the Android log.
package com.tencent.odk.player.client.util;

import android.util.Log;

public final class PlayerLog {
    private static final String TAG = "PlayerOdk";

    private PlayerLog() {
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logWarn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logWarnError(String msg, Throwable e) {
        Log.w(TAG, String.valueOf(msg), e);
    }

    public static void logErrorMessage(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
