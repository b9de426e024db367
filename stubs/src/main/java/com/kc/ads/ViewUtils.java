// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: puts the ad view into its container.
package com.kc.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ViewUtils {
    public static void attachView(FrameLayout container, View view) {
        if (container == null || view == null || view.getParent() == container) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    public static void applyLayout(FrameLayout container, AdData adData) {
        if (container != null) {
            container.requestLayout();
        }
    }
}
