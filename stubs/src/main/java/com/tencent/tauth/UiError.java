// Stand-in for the QQ Connect SDK (com.tencent.tauth, com.tencent.open): QQ sign-in and share are
// not rebuilt here; the error a failed request reports.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
