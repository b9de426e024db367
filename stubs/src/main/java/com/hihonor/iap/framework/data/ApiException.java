// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// environment check fails with this error and nothing is paid.
package com.hihonor.iap.framework.data;

public class ApiException extends Exception {
    public int errorCode;
    public String message;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }
}
