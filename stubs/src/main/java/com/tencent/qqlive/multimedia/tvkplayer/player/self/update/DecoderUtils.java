// Stand-in for the TVK player SDK's decoder capability helper: no native decoder is loaded here, so
// no HEVC level or Dolby support is reported.
package com.tencent.qqlive.multimedia.tvkplayer.player.self.update;

public class DecoderUtils {
    public static int getSoftHevcLevel() {
        return 0;
    }

    public static int getHwHevcLevel() {
        return 0;
    }

    public static boolean getDolbySupport() {
        return false;
    }
}
