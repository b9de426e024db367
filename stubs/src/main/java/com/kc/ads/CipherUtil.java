// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the SDK keeps some of its own strings encrypted; they stay that way
// here: nothing is decrypted.
package com.kc.ads;

public final class CipherUtil {
    public static String decrypt(String encrypted) {
        throw new UnsupportedOperationException("not decrypted");
    }
}
