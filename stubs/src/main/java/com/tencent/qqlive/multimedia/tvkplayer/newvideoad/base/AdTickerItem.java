// Stand-in for the TVK player SDK's ad break point: its index and time (ms) in the video, the ad
// type and play mode of the schedule, the key and request type a frame-ad request for it carries,
// the break index and time it is asked for, and extra info (e.g. a live spot message).
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base;

import java.util.Map;

public class AdTickerItem {
    public int index;
    public int time;
    public String playMode;
    public int adType;
    public Object key;
    public int requestType;
    public int zcIndex = -1;
    public int zcTime;
    public Map<String, String> infoMap;
}
