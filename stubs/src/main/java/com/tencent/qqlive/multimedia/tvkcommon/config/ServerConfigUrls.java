// Stand-in for the TVK player SDK's configuration server addresses (tvkcommon.config). The SDK's
// servers aren't open to this app, so the base addresses are empty: requests built on them fail
// and the player keeps its default configuration.
package com.tencent.qqlive.multimedia.tvkcommon.config;

public class ServerConfigUrls {
    public static String adConfigBaseUrl = "";
    public static String playerConfigBaseUrl = "";

    /** Would take new base addresses from a server configuration; none comes here. */
    public static void updateFromConfig(String json) {
    }
}
