// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: SDK settings received at start.
package com.kc.ads;

public class SdkConfig {
}
