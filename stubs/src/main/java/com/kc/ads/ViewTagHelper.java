// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: reads the click action stored as a view's Integer tag (0 when none).
package com.kc.ads;

import android.view.View;

public final class ViewTagHelper {
    public static int getTag(View view) {
        Object tag = view != null ? view.getTag() : null;
        return tag instanceof Integer ? (Integer) tag : 0;
    }
}
