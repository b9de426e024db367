// Stand-in for the Tencent ad SDK's request callback (com.tencent.ads.service).
package com.tencent.ads.service;

import com.tencent.ads.view.ErrorCode;

public interface AdRequestListener {
    void onFailed(ErrorCode error);

    void onResponse(AdResponse adResponse);
}
