// Stand-in for the TVK player SDK's base information (platform, versions, channel): fixed values
// of this build, as the SDK would set them at init.
package com.tencent.qqlive.multimedia.tvkcommon.baseinfo;

public class BaseInfo {
    private static final String PLAYER_VERSION = "V7.1.000.4021";

    public static String getPlatform() {
        return "0";
    }

    public static String getPlayerVersion() {
        return PLAYER_VERSION;
    }

    public static String getPlayerChannelId() {
        return "";
    }

    public static String getBizType() {
        return "";
    }

    public static String getBiz() {
        return "";
    }

    public static String getSdtfrom() {
        return "";
    }

    public static String getSdtFrom() {
        return getSdtfrom();
    }

    public static String getChid() {
        return "";
    }

    public static String getChannelId() {
        return "";
    }

    public static String getAppId() {
        return "";
    }

    public static String getAppVersion() {
        return PLAYER_VERSION;
    }

    public static String getBuildInfo() {
        return android.os.Build.FINGERPRINT;
    }
}
