// Stand-in for the HTTP error of the TVK player SDK's bundled HTTP client: the failure, with the
// server's response when one came.
package com.tencent.qqlive.multimedia.tvkcommon.thirdparties.http;

public class VolleyError extends Exception {
    /** The server's response (status code), or null when none came. */
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public static class NetworkResponse {
        public final int statusCode;

        public NetworkResponse(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
