// Stand-in for the TVK download proxy's user data: the sdtfrom codes, platform, player capacity and
// carrier (UPC) values the SDK's configuration gives the P2P engine. No such configuration exists
// here, so they are empty.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

public class TVKUserDataManager {
    private static final TVKUserDataManager INSTANCE = new TVKUserDataManager();

    public static TVKUserDataManager getInstance() {
        return INSTANCE;
    }

    public String getOnlineSdtfrom() {
        return "";
    }

    public String getOnlineSdtfrom_2fd() {
        return "";
    }

    public String getOfflineSdtfrom() {
        return "";
    }

    public String getOfflineSdtfrom_2fd() {
        return "";
    }

    public int getUserDataPlatform() {
        return 0;
    }

    public int getPlayerCapacity() {
        return 0;
    }

    public String getUserDataProjection() {
        return "";
    }

    public String getUserDataUPC() {
        return "";
    }
}
