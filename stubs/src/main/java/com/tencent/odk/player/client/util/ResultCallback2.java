// Stand-in for the player stats SDK's HTTP answer callback.
package com.tencent.odk.player.client.util;

public interface ResultCallback2 {
    void onResult(int code, String result, Throwable error);
}
