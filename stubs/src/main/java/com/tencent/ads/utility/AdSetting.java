// Stand-in for the Tencent ad SDK's host settings (com.tencent.ads.utility): the host's channel id,
// none set here.
package com.tencent.ads.utility;

public final class AdSetting {
    private static int chid;

    private AdSetting() {
    }

    public static int getChid() {
        return chid;
    }

    private static boolean adLog;

    /** Turns the SDK's own log on or off. */
    public static void enableAdLog(boolean enable) {
        adLog = enable;
    }
}
