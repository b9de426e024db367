// Stand-in for the TVK player SDK's ad break point: its index and time in the video.
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base;

public class AdTickerItem {
    public int index;
    public long time;
}
