// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: no local video cache proxy runs, so a video is played from its own
// address.
package com.kc.ads;

import android.content.Context;

public final class ProxyCache {
    private static ProxyCache instance;

    public static synchronized ProxyCache getInstance(Context context) {
        if (instance == null) {
            instance = new ProxyCache();
        }
        return instance;
    }

    public String getProxyUrl(String url, boolean allowCached) {
        return url;
    }
}
