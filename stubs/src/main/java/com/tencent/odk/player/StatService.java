// Stand-in for the stat SDK's service (custom KV events of the TVK player's reports): no stat
// server is reached here, so each event is only logged.
package com.tencent.odk.player;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.Properties;

public class StatService {
    public static void trackCustomKVEvent(Context context, String event, Properties properties,
                                          Map<String, String> sessionInfo) {
        Log.d("StatService", event + " " + properties);
    }
}
