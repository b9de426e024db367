// Stand-in for the TVK download proxy's HTTP service (vinfo): its request queue. No request is
// queued here (the CGIs can't be reached), so there is nothing to cancel.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

public class TVKVideoServiceUtil {
    private static final TVKVideoServiceUtil INSTANCE = new TVKVideoServiceUtil();
    private final RequestQueue queue = new RequestQueue();

    public static TVKVideoServiceUtil getInstance() {
        return INSTANCE;
    }

    public RequestQueue getRequestQueue() {
        return queue;
    }

    public static class RequestQueue {
        /** Cancels the queued requests of that tag. */
        public void cancelAll(Object tag) {
        }
    }
}
