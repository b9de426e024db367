// Stand-in for the TVK download proxy's table of running CGI requests (vinfo), by request id.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TVKCGIManager {
    private static final TVKCGIManager INSTANCE = new TVKCGIManager();
    private final Map<String, Object> requests = new ConcurrentHashMap<>();

    public static TVKCGIManager getInstance() {
        return INSTANCE;
    }

    public void putVinfoRequest(String requestId, TVKCGIVInfoRequest request) {
        requests.put(requestId, request);
    }

    public void putVkeyRequest(String requestId, TVKCGIVkeyRequest request) {
        requests.put(requestId, request);
    }

    /** Forgets the request of that id (its reply, if one came, is dropped). */
    public void stopCgiRequest(String requestId) {
        requests.remove(requestId);
    }
}
