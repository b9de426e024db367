// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: how an image is fitted into its view.
package com.kc.ads;

public enum ClipType {
    NOT_SET, NO_CLIP, MATRIX, CENTER, FIT_CENTER, CENTER_CROP, CENTER_INSIDE
}
