// Stand-in for the OMGID SDK's error (com.tencent.omgid.exception): a message with an error code.
package com.tencent.omgid.exception;

public class IllegalParamException extends RuntimeException {
    private final int errorCode;

    public IllegalParamException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
