// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: builds a background drawable.
package com.kc.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface DrawableFactory {
    Drawable createDrawable(Context context);
}
