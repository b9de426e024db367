// Stand-in for the TVK player SDK's description of an online video: play type, video id, album id.
package com.tencent.qqlive.multimedia.tvkplayer.api;

public class TVKPlayerVideoInfo {
    private final int playType;
    private final String vid;
    private final String cid;

    public TVKPlayerVideoInfo(int playType, String vid, String cid) {
        this.playType = playType;
        this.vid = vid;
        this.cid = cid;
    }

    public int getPlayType() {
        return playType;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }
}
