/*
 * Unchecked exception that stores the integer scan error code it is constructed with.
 */
package com.tortavan.lelink;

public class OnScanError extends RuntimeException {
    private int mErrorCode;

    public OnScanError(int errorCode) {
        mErrorCode = errorCode;
    }
}
