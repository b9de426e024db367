/*
 * Converts dp to pixels and reads the screen size from the context's display metrics.
 */
package com.tencent.tv.qie.util;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public class CommonUtil {
    /**
     * 将dp单位转换成px
     */
    public static int dp2px(@NonNull final Context context, int value) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi/160 and truncates toward zero: 10 dp at 480 dpi gives 30 px, while
        // 3 dp at 213 dpi gives 3.99 and so 3 px.
        return (int) (value * (displayMetrics.densityDpi / 160.0F));
    }

    /**
     * 获得屏幕高度(以像素为单位)
     */
    public static int getScreenHeightInPx(@NonNull final Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * 获得屏幕宽度(以像素为单位)
     */
    public static int getScreenWidthInPx(@NonNull final Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }


}
