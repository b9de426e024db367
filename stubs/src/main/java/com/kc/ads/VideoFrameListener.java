// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: receives a captured video frame (null when none could be taken).
package com.kc.ads;

import android.graphics.Bitmap;

public interface VideoFrameListener extends PlayerListener {
    void onFrameCaptured(Bitmap frame);
}
