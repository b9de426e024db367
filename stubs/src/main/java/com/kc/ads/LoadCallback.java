// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: an image request hands its result (a Bitmap, or null) here.
package com.kc.ads;

public interface LoadCallback {
    void onResult(Object result);
}
