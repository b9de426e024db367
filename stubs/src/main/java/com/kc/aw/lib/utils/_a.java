// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: map keys for pending requests: the request key itself.
package com.kc.aw.lib.utils;

public class _a {
    public static String _c(String key) {
        return key;
    }
}
