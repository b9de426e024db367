// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: SDK statistics.
package com.kc.ads;

public final class SdkStats {
    private static final SdkStats INSTANCE = new SdkStats();

    public InitTiming initTiming;

    public static SdkStats getInstance() {
        return INSTANCE;
    }
}
