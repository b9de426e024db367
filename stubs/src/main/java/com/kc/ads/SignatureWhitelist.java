// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the signature hashes of the ad providers that may be loaded.
package com.kc.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SignatureWhitelist {
    public static final SignatureWhitelist INSTANCE = new SignatureWhitelist();

    public final Set<Object> primaryHashes = Collections.synchronizedSet(new HashSet<>());
    public final Set<Object> secondaryHashes = Collections.synchronizedSet(new HashSet<>());
}
