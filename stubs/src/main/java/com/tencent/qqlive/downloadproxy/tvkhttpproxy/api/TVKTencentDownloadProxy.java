// Stand-in for the TVK download proxy's entry: the offline download engine is a native library that
// can't run here, so nothing is downloaded for offline use and no offline logo exists. Its JCE
// network (the video-info server) can't be reached either: each request fails through its callback.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

import android.content.Context;

import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;

public class TVKTencentDownloadProxy {
    /** Sends JCE requests to the video-info server. */
    public interface JceNetWorkUtilsListener {
        void sendRequest(Object request, TVKSDKMgr.ResponseCallback callback);
    }

    private static final JceNetWorkUtilsListener JCE_NETWORK = new JceNetWorkUtilsListener() {
        @Override
        public void sendRequest(Object request, TVKSDKMgr.ResponseCallback callback) {
            if (callback != null) {
                callback.onResponse(-1, null);
            }
        }
    };

    /** The SDK's application context. */
    public static Context getApplicationContext() {
        return TVKCommParams.getApplicationContext();
    }

    public static JceNetWorkUtilsListener getJceNetWorkUtilsListener() {
        return JCE_NETWORK;
    }

    public static String getOfflineLogoPath(String key) {
        return "";
    }
}
