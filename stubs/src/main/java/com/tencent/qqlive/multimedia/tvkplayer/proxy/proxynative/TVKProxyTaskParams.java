// Stand-in for the TVK player SDK's download-proxy task parameters (proxynative): the native proxy
// is not here, so they are only passed along.
package com.tencent.qqlive.multimedia.tvkplayer.proxy.proxynative;

public class TVKProxyTaskParams {
}
