// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the answer to the SDK start-up request.
package com.kc.ads;

public class InitResponse {
}
