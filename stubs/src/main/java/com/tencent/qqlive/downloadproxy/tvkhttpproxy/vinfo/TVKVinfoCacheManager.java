// Stand-in for the TVK download proxy's cache of video-info replies (vinfo), by play id. No reply
// arrives here, so it stays empty.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.TVKCGIVideoInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TVKVinfoCacheManager {
    private static final TVKVinfoCacheManager INSTANCE = new TVKVinfoCacheManager();
    private final Map<String, TVKCGIVideoInfo> cache = new ConcurrentHashMap<>();

    public static TVKVinfoCacheManager getInstance() {
        return INSTANCE;
    }

    public TVKCGIVideoInfo getCGIVideoInfo(String playId) {
        return cache.get(playId);
    }

    public void removeCGIVideoInfo(String playId) {
        cache.remove(playId);
    }
}
