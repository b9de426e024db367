// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the video of an ad.
package com.kc.ads;

public final class VideoMaterial {
    public String url;
    public int width;
    public int height;
    public int duration;
    public String coverUrl;
}
