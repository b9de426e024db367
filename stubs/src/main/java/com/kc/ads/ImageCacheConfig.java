// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: image cache settings (kept, no cache is built).
package com.kc.ads;

import java.util.List;

public final class ImageCacheConfig {
    public static long diskCacheCapacity;
    public static long memoryCacheCapacity;
    public static String cachePath;
    public static List<Object> decoders;
}
