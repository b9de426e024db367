// Stand-in for the LeLink (hpplay) SDK screen helper (no registry serves it).
package com.hpplay.common.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
