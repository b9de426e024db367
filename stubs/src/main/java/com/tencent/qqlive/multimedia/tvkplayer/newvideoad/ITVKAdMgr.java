// Stand-in for the TVK player SDK's in-video ad manager interface: the kinds of ads shown over the
// video (picture ads in the stream, their larger form, and the pause ad).
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad;

public interface ITVKAdMgr {
    enum AdType {
        VIDEO_AD_TYPE_IVB,
        VIDEO_AD_TYPE_SUPER_IVB,
        VIDEO_AD_TYPE_PAUSE
    }
}
