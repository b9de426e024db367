// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: a loaded ad.
package com.kc.aw.lib.interf;

public interface PtgAd {
}
