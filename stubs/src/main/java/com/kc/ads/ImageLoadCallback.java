// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: receives a loaded ad image (null when loading failed).
package com.kc.ads;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
