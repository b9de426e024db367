// Stand-in for the TVK player SDK's play-info handler: told the video info the download proxy
// fetched for a play id, or the error that ended the fetch.
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

public interface MediaPlayerHandler {
    void onPlayInfoData(int playId, TVKVideoInfo videoInfo);

    void onPlayInfoError(int playId, int errCode, Object errMsg);
}
