// Stand-in for the TVK download proxy's state: the P2P engine is a native library that isn't in
// this app, so it doesn't exist and never initialises. The app's download listener, the Wi-Fi state
// and the server configuration (kept for the next start) are still recorded.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import android.content.Context;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKConfigStorage;

public class TVKDownloadProxy {
    /** Whether the app runs on a TV. */
    public static boolean isTv = false;
    private static ITVKDownloadListener downloadListener;
    private static boolean wifi;

    public static boolean isP2PExist() {
        return false;
    }

    public static boolean isInit() {
        return false;
    }

    /** Would start the engine; there is none. */
    public static void initDownload() {
    }

    /** The engine's ckey version; 0 without the ckey library. */
    public static int getCkeyVer() {
        return 0;
    }

    public static void saveServerConfig(String config) {
        Context context = TVKTencentDownloadProxy.getApplicationContext();
        if (context != null) {
            TVKConfigStorage.setDownProxyConfig(context, config);
        }
    }

    public static ITVKDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public static void setDownloadListener(ITVKDownloadListener listener) {
        downloadListener = listener;
    }

    public static void setWifi(boolean isWifi) {
        wifi = isWifi;
    }
}
