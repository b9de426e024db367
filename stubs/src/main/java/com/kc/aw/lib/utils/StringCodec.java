// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the SDK keeps its own strings encoded; they stay that way here: the
// value is returned as given.
package com.kc.aw.lib.utils;

public class StringCodec {
    public static String decode(String encoded) {
        return encoded;
    }
}
