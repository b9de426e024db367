// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the SDK reads its response keys from an encoded table that is not
// here; the codes are used as the keys themselves and nothing is decoded.
package com.kc.ads;

import java.util.HashMap;
import java.util.Map;

public final class StringTable {
    public static final Map<String, String> keyMap = new HashMap<>();

    public static String keyAd(String code) {
        return code;
    }

    public static String keyCreative(String code) {
        return code;
    }

    public static String keyApp(String code) {
        return code;
    }

    public static String keyExtra(String code) {
        return code;
    }

    public static String keyInner(String code) {
        return code;
    }

    public static String keySwitch(String code) {
        return code;
    }
}
