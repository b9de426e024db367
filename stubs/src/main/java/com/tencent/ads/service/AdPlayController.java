// Stand-in for the Tencent ad SDK's play record (com.tencent.ads.service): the last video an ad
// was played before.
package com.tencent.ads.service;

public class AdPlayController {
    private static final AdPlayController INSTANCE = new AdPlayController();
    private String lastVid;
    private String lastInfo;

    public static AdPlayController getInstance() {
        return INSTANCE;
    }

    public void updateLastPlayedInfo(String vid, String info) {
        lastVid = vid;
        lastInfo = info;
    }
}
