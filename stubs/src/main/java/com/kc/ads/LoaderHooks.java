// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: holds the image loader hook.
package com.kc.ads;

public final class LoaderHooks {
    public static Object hook;
}
