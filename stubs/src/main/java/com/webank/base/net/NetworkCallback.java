// Stand-in for the WeBank face SDK's request callback (com.webank.base.net).
package com.webank.base.net;

public interface NetworkCallback<T> {
    void onSuccess(BaseResponse baseResponse, T result);

    void onFailed(String msg);
}
