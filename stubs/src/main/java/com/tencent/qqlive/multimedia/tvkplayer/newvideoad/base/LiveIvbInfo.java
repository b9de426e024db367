// Stand-in for the TVK player SDK's live in-video ad timing: the ad type, when the first break
// starts and the interval between breaks.
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base;

public class LiveIvbInfo {
    public long startTime;
    public long interval;
    public int adType;
}
