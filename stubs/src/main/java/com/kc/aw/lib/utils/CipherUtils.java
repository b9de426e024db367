// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the SDK keeps its own strings and settings encoded; they stay that way
// here: nothing is decoded or decrypted, and callers fall back to the raw value.
package com.kc.aw.lib.utils;

import android.content.Context;

public class CipherUtils {
    /** Not decoded: the value is returned as given. */
    public static String decode(String encoded) {
        return encoded;
    }

    public static String decrypt(Context context, byte[] encrypted) {
        throw new UnsupportedOperationException("not decrypted");
    }
}
