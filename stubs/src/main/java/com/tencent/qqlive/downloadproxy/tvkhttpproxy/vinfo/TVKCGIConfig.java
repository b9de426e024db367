// Stand-in for the TVK download proxy's per-request settings (vinfo): the extra request parameters
// the player gives for each play or offline record, by its id.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TVKCGIConfig {
    private static final TVKCGIConfig INSTANCE = new TVKCGIConfig();
    private final Map<String, Map<String, String>> extParams = new ConcurrentHashMap<>();

    public static TVKCGIConfig getInstance() {
        return INSTANCE;
    }

    public void setRequestExtParam(String requestId, Map<String, String> params) {
        if (params == null) {
            extParams.remove(requestId);
        } else {
            extParams.put(requestId, params);
        }
    }
}
