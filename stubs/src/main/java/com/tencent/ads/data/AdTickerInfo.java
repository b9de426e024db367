// Stand-in for the Tencent ad SDK's ad break point of a video's ad schedule (com.tencent.ads.data):
// a plain bean of its index, play mode, ad type, time, key and, for live, start time and interval.
package com.tencent.ads.data;

public class AdTickerInfo {
    private int index;
    private String playmode;
    private int adType;
    private int time;
    private Object key;
    private long startTime;
    private long interval;

    public AdTickerInfo(int index, int adType, int time) {
        this.index = index;
        this.adType = adType;
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public String getPlaymode() {
        return playmode;
    }

    public void setPlaymode(String playmode) {
        this.playmode = playmode;
    }

    public int getAdType() {
        return adType;
    }

    public int getTime() {
        return time;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getInterval() {
        return interval;
    }

    public void setLiveTimes(long startTime, long interval) {
        this.startTime = startTime;
        this.interval = interval;
    }
}
