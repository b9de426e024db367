// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the SDK image loader: requests fetch over HTTP.
package com.kc.aw.lib.doodle;

import com.kc.ads.ImageRequest;

public class Doodle {
    public static void config() {
    }

    public static ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
