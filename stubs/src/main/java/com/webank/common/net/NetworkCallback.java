// Stand-in for the WeBank face SDK's request callback (com.webank.common.net).
package com.webank.common.net;

public interface NetworkCallback<T> {
    void onSuccess(BaseResponse baseResponse, T result);

    void onFailure(String msg);
}
