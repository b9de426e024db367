// Stand-in for the QQ Connect SDK (com.tencent.tauth, com.tencent.open): QQ sign-in and share are
// not rebuilt here; the answer an API page request gets.
package com.tencent.open.apireq;

public class BaseResp {
    public int code;
    public String errorMsg;

    public BaseResp(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }
}
