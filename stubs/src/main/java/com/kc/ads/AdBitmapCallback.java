// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: bitmap callback of an ad image.
package com.kc.ads;

public interface AdBitmapCallback extends BitmapCallback {
}
