// Stand-in for the TVK player SDK's play-URL callback: the URL and video info of a request, or why
// it failed.
package com.tencent.qqlive.multimedia.tvkplayer.videoinfo;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;

public interface VideoUrlListener {
    void onGetUrl(int playId, String url, TVKNetVideoInfo videoInfo);

    void onGetUrlFailed(int playId, int errorType, int errorCode, Object info);
}
