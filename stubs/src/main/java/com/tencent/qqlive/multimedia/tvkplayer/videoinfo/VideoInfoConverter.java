// Stand-in for the TVK player SDK's conversion of the VOD CGI reply into the player's video info.
package com.tencent.qqlive.multimedia.tvkplayer.videoinfo;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.TVKCGIVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

public class VideoInfoConverter {
    public static TVKVideoInfo convert(TVKCGIVideoInfo cgiInfo) {
        TVKVideoInfo info = new TVKVideoInfo();
        if (cgiInfo != null) {
            info.setPlayUrl(cgiInfo.getPlayUrl());
            info.setErrCode(cgiInfo.getErrCode());
        }
        return info;
    }
}
