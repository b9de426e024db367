// Stand-in for the Weibo open SDK (com.sina.weibo.sdk): the served SDK's registerApp loads a native
// library the host cannot load; Weibo is not installed here and its requests fail (see WBAPIFactory).
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
