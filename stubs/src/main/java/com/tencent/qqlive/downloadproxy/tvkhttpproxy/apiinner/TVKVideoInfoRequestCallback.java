// Stand-in for the TVK download proxy's video-info request callback.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.TVKCGIVideoInfo;

public interface TVKVideoInfoRequestCallback {
    void OnSuccess(int requestId, TVKCGIVideoInfo videoInfo);

    void OnFailure(int requestId, String errorCodeStr, int errorCode, String errorMessage);
}
