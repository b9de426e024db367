// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: screen size for image requests.
package com.kc.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    public static Context appContext;
    public static Point screenSize;

    public static void initScreenSize() {
        DisplayMetrics metrics = (appContext != null ? appContext.getResources() : Resources.getSystem())
                .getDisplayMetrics();
        screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
