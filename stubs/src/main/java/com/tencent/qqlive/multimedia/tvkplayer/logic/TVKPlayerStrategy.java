// Stand-in for the TVK player SDK's player strategy: the stream format the live server chose. No
// live server is reached here, so the format is unknown (0).
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;

public class TVKPlayerStrategy {
    public static int getServerLiveFormat(TVKLiveVideoInfo info) {
        return 0;
    }
}
