// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: an ad response handed to result callbacks.
package com.kc.ads;

public class AdResponse {
}
