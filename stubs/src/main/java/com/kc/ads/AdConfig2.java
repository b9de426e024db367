// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the switch settings of an ad response.
package com.kc.ads;

import java.util.HashMap;
import java.util.List;

public final class AdConfig2 {
    public boolean enabled;
    public int version;
    public double minPrice;
    public double maxPrice;
    public List<Integer> styleIds;
    public boolean allowX;
    public int interval;
    public int retry;
    public int maxCount;
    public boolean autoPlay;
    public boolean closeable;
    public int pos;
    public long expire;
    public int limit;
    public boolean reportM;
    public boolean mute;
    public boolean skip;
    public List<String> tags;
    public float width;
    public float height;
    public float minRatio;
    public float maxRatio;
    public boolean enableDp;
    public boolean enableAcs;
    public HashMap<String, String> extraMap;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean allowSelfRender() {
        return allowX;
    }
}
