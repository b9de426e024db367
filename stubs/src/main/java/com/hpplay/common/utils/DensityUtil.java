// Stand-in for the LeLink (hpplay) SDK density helper (no registry serves it).
package com.hpplay.common.utils;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
