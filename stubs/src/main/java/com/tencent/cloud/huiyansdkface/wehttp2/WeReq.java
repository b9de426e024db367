// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface): no camera
// or verification server is available here; a request of its HTTP client and its callback.
package com.tencent.cloud.huiyansdkface.wehttp2;

import java.io.IOException;

public interface WeReq {
    enum ErrType {
        NETWORK, SERVER, LOCAL
    }

    interface Callback<T> {
        void onStart(WeReq req);

        void onSuccess(WeReq req, T result);

        void onFailed(WeReq req, ErrType type, int errCode, String errMsg, IOException exception);

        void onFinish();
    }
}
