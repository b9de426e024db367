package com.dy.live.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

/**
 * The full screen size in px, including system bars.
 */
public class ScreenResolution {

    /** (width, height) of the display in its current orientation. */
    public static Pair<Integer, Integer> getResolution(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
