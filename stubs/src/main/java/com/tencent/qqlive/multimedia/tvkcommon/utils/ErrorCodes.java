// Stand-in for the TVK player SDK's error-code mapping of exceptions.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorCodes {
    /** A code per kind of failure: 0 none, 1 timeout, 2 unknown host, 3 bad URL, 4 not found, 5 other I/O, 6 other. */
    public static int getErrorCode(Throwable t) {
        if (t == null) {
            return 0;
        }
        if (t instanceof SocketTimeoutException) {
            return 1;
        }
        if (t instanceof UnknownHostException) {
            return 2;
        }
        if (t instanceof MalformedURLException) {
            return 3;
        }
        if (t instanceof FileNotFoundException) {
            return 4;
        }
        if (t instanceof IOException) {
            return 5;
        }
        return 6;
    }
}
