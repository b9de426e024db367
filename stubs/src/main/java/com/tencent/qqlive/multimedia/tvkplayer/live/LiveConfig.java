// Stand-in for the TVK player SDK's live settings: the callback of a live-info request.
package com.tencent.qqlive.multimedia.tvkplayer.live;

public class LiveConfig {
    public interface LiveVideoInfoListener {
        void onGetLiveInfoSucceed(int playId, TVKLiveVideoInfo liveVideoInfo);

        void onGetLiveInfoFailed(int playId, TVKLiveVideoInfo liveVideoInfo);
    }
}
