// Stand-in for the OSET ad SDK screen bridge (no registry serves the SDK).
package com.kc.openset.ad.base.bridge.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtilBridge {
    public static int dip2px(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }
}
