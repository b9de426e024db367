// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: one image of an ad.
package com.kc.ads;

public final class ImageInfo2 {
    public String url;
    public int width;
    public int height;
}
