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
}
