// Stand-in for the TVK player SDK's factory of proxy-side objects: a video-info request of the
// download proxy (TVKVideoInfoRequest; it fails, as the proxy engine can't run here) and its play
// manager (none here).
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKVideoInfoRequest;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKVideoInfoRequest;

public class PlayManagerFactory {
    public static ITVKVideoInfoRequest createVideoInfoRequest() {
        return new TVKVideoInfoRequest();
    }

    /** A play manager of the download proxy: the factory's, none here (the proxy can't run). */
    public static ITVKPlayManager createPlayManager() {
        return TVKFactoryManager.getPlayManager();
    }
}
