// Stand-in for the TVK download proxy's factory: the proxy engine is a native library that can't
// run here, so no play manager exists and callers take their no-proxy path.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

public class TVKFactoryManager {
    public static ITVKPlayManager getPlayManager() {
        return null;
    }
}
