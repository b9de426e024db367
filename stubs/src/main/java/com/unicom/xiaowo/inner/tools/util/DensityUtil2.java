// Stand-in for the China Unicom Xiaowo SDK density helper (no registry serves it).
package com.unicom.xiaowo.inner.tools.util;

import android.content.Context;

public class DensityUtil2 {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
