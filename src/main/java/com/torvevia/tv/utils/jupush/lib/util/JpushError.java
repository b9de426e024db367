/*
 * Runtime error that keeps a JPush error code; needRetry is true only for code 6002, which the
 * class names a timeout.
 */
package com.torvevia.tv.utils.jupush.lib.util;

class JpushError extends RuntimeException {
    private static final int ERROR_TIME_OUT = 6002;
    private final int mError;
    public JpushError(int error, String message) {
        super(message);
        mError = error;
    }

    public boolean needRetry(){
        return mError == ERROR_TIME_OUT;
    }
}
