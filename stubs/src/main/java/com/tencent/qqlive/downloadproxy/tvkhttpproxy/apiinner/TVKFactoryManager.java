// Stand-in for the TVK download proxy's factory: the proxy engine is a native library that can't
// run here, so no play or download manager exists and callers take their no-proxy path.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadManager;

public class TVKFactoryManager {
    public static ITVKDownloadManager getDownloadManager() {
        return null;
    }

    public static ITVKPlayManager getPlayManager() {
        return null;
    }
}
