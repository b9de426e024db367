// Stand-in for the TVK player SDK's live video info (the live CGI reply): no live server is
// reached here, so it holds the reply's fields at their empty values.
package com.tencent.qqlive.multimedia.tvkplayer.live;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;

public class TVKLiveVideoInfo extends TVKNetVideoInfo {
    private int isPay;
    private int needPay;
    private String playerVersion = "";
    private String playUrl = "";
    private String p2pConfig = "";
    private int hlsp2p;

    public int getIsPay() {
        return isPay;
    }

    public int getNeedPay() {
        return needPay;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getP2pConfig() {
        return p2pConfig;
    }

    public int getHlsp2p() {
        return hlsp2p;
    }
}
