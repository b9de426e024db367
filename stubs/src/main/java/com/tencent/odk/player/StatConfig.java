// Stand-in for the player stats SDK's configuration: the report address (none is configured
// here, and HttpSender sends nothing).
package com.tencent.odk.player;

public final class StatConfig {
    private static String bossReportUrl = "";

    private StatConfig() {
    }

    public static String getBossReportUrl() {
        return bossReportUrl;
    }

    /** The device's statistics id (mid): the stats server that hands it out isn't reached here. */
    public static String getMid(android.content.Context context) {
        return "";
    }
}
