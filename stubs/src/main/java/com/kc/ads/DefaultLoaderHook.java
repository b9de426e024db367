// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: names the default image loader hook.
package com.kc.ads;

public final class DefaultLoaderHook {
    public static final DefaultLoaderHook INSTANCE = new DefaultLoaderHook();
}
