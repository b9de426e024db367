// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the creative texts and media of an ad.
package com.kc.ads;

import java.util.List;

public final class AdExtra {
    public String title;
    public String desc;
    public String brand;
    public String logo;
    public String sourceName;
    public String sourceUrl;
    public String extraInfo;
    public String label;
    public String tag;
    public List<ImageInfo2> images;
    public VideoMaterial video;
}
