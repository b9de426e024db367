// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: marker for video player listeners.
package com.kc.ads;

public interface PlayerListener {
}
