// Stand-in for the TVK player SDK's download-proxy media entry (proxynative): one source address
// and its media type (0 the main stream, 1 an audio track) of a proxy task.
package com.tencent.qqlive.multimedia.tvkplayer.proxy.proxynative;

public class TVKProxyMediaInfo {
    public String mUrl;
    public int mMediaType;
}
