// Stand-in for the Tencent ad SDK's load failure (com.tencent.ads.service): carries the error code
// that ends an ad request.
package com.tencent.ads.service;

import com.tencent.ads.view.ErrorCode;

public class AdException extends RuntimeException {
    private final ErrorCode errorCode;

    public AdException(ErrorCode errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
