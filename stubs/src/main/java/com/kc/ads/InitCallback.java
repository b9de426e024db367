// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: told when SDK start-up is done.
package com.kc.ads;

public interface InitCallback {
}
