// Stand-in for the Honor account SDK (com.hihonor.cloudservice): Honor sign-in is not rebuilt here,
// so reading a sign-in result fails with this error.
package com.hihonor.cloudservice.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
