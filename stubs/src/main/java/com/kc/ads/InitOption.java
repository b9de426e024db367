// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: options of the SDK start-up.
package com.kc.ads;

public class InitOption {
}
