// Stand-in for the HMS connection result (no registry serves HMS).
package com.huawei.hms.api;

public class ConnectionResult {
    /** HMS is not installed on this device. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
