// Stand-in for the TVK player SDK's ad clip entry: the address of one ad clip and its length (s).
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

public class AdItem2 {
    private String url;
    private int duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
