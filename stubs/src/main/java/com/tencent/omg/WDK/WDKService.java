// Stand-in for the Tencent WDK attribution report SDK (com.tencent.omg.WDK): no report server is
// reachable here, so events are dropped.
package com.tencent.omg.WDK;

import android.content.Context;

import java.util.Properties;

public final class WDKService {
    private WDKService() {
    }

    public static void trackCustomEvent(Context context, String eventId, Properties properties) {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }
}
