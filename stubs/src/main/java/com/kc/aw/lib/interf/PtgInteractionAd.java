// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: a loaded interstitial ad.
package com.kc.aw.lib.interf;

public interface PtgInteractionAd {
}
