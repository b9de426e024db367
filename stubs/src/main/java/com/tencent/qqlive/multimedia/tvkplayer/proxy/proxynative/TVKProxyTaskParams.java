// Stand-in for the TVK player SDK's download-proxy task parameters (proxynative): the native proxy
// is not here, so they are only passed along: the task's media entries and its type.
package com.tencent.qqlive.multimedia.tvkplayer.proxy.proxynative;

public class TVKProxyTaskParams {
    public TVKProxyMediaInfo[] mMediaInfos;
    public int mProxyTaskType;
}
