// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: messages of the ad error codes.
package com.kc.aw.lib.constants;

public class PtgErrorCode {
    public static String AD_SLOT_ERROR() {
        return "ad slot error";
    }

    public static String AD_DATA_ERROR() {
        return "ad data error";
    }

    public static String AD_STYLE_ERROR() {
        return "ad style not supported";
    }
}
