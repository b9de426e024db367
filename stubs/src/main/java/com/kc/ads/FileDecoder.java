// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: names the file image decoder.
package com.kc.ads;

public final class FileDecoder {
    public static final FileDecoder INSTANCE = new FileDecoder();
}
