// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: nothing is preloaded.
package com.kc.ads;

public final class PreloadManager {
    public static void preload(PreConfig config) {
    }
}
