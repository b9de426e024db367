// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: interstitial settings of an ad response.
package com.kc.ads;

public final class InterstitialConfig {
    public int screenType;
    public int screenMode;
    public int renderMode;
}
