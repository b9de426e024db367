// Stand-in for the TVK player SDK's factory of proxy-side requests: a video-info request of the
// download proxy (TVKVideoInfoRequest; it fails, as the proxy engine can't run here).
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKVideoInfoRequest;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKVideoInfoRequest;

public class PlayManagerFactory {
    public static ITVKVideoInfoRequest createVideoInfoRequest() {
        return new TVKVideoInfoRequest();
    }
}
