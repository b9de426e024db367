// Stand-in for the QQ Connect SDK (com.tencent.tauth, com.tencent.open): QQ sign-in and share are
// not rebuilt here; receives an API page request's answer.
package com.tencent.open.apireq;

public interface IApiCallback {
    void onResp(BaseResp resp);
}
