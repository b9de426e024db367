// Stand-in for the TVK player SDK's mid-roll ad interface (the ad played inside the video); the
// factory hands out none here (see PlayerInfoCache), so callers use no member of it.
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

public interface MidAdController {
}
