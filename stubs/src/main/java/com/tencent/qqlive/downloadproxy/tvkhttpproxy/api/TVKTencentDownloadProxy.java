// Stand-in for the TVK download proxy's entry: the offline download engine is a native library that
// can't run here, so nothing is downloaded for offline use and no offline logo exists.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

public class TVKTencentDownloadProxy {
    public static String getOfflineLogoPath(String key) {
        return "";
    }
}
