// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: no template style is known or supported.
package com.kc.ads;

public final class FeedStyleRules {
    public static String styleName(int id) {
        return "";
    }

    public static boolean isSupported(int id) {
        return false;
    }

    public static boolean isSupportedForVideo(int id) {
        return false;
    }
}
