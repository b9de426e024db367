// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: names the stream image decoder.
package com.kc.ads;

public final class StreamDecoder {
    public static final StreamDecoder INSTANCE = new StreamDecoder();
}
