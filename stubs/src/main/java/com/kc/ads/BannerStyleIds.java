// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: no banner or feed template style is known, so every style id list is
// empty.
package com.kc.ads;

public final class BannerStyleIds {
    public static int[] get(int group) {
        return new int[0];
    }
}
