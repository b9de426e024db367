// Stand-in for the player stats SDK's error log.
package com.tencent.odk.player.client.util;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(String msg) {
        Log.e("PlayerOdk", String.valueOf(msg));
    }
}
