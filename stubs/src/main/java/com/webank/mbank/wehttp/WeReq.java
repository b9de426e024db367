// Stand-in for the WeBank HTTP client (com.webank.mbank.wehttp) of its face verification SDK: the
// verification server is not reachable here; a request and its callback.
package com.webank.mbank.wehttp;

import java.io.IOException;

public interface WeReq {
    interface WeCallback<T> {
        void onStart(WeReq req);

        void onFailed(WeReq req, int statusCode, int httpCode, String msg, IOException e);

        void onSuccess(WeReq req, T result);

        void onFinish();
    }
}
