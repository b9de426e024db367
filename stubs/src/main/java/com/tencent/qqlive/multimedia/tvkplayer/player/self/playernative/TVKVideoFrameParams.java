// Stand-in for the TVK player SDK's description of one decoded video frame of a track, as the native
// core hands it over (no frames are decoded here).
package com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative;

public class TVKVideoFrameParams {
}
