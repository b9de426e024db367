// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: base for bitmap callbacks.
package com.kc.ads;

public abstract class BitmapCallbackImpl implements BitmapCallback {
}
