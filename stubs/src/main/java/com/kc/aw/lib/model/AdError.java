// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: an ad request error.
package com.kc.aw.lib.model;

public interface AdError {
}
