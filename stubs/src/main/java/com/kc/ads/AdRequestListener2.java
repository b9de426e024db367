// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: marker for listeners of a single image request.
package com.kc.ads;

public interface AdRequestListener2 {
}
