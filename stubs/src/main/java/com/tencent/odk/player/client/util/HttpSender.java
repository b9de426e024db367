// Stand-in for the player stats SDK's report upload. The stats server is not rebuilt: reports
// are dropped and every post answers as not sent (code -1), so callers keep what they stored.
package com.tencent.odk.player.client.util;

import java.io.IOException;

public final class HttpSender {
    private HttpSender() {
    }

    public static void post(String url, byte[] body, ResultCallback2 callback) {
        if (callback != null) {
            callback.onResult(-1, null, new IOException("stats reports are not sent"));
        }
    }
}
