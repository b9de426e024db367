// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: where a cached ad came from.
package com.kc.ads;

public final class AdSource {
}
