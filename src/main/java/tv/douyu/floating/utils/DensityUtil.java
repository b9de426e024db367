/*
 * Converts between dp or sp and pixels using the display density rounded up to 1, 1.5, 2 or 3.
 * Each result is rounded to the nearest integer.
 */
package tv.douyu.floating.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * 辅助dip2px、px2dip、px2sp、sp2px将真实密度向上取整.
     */
    public static float snapDensity(float scale) {
        // For example, 0.75 becomes 1, 1.75 becomes 2 and 2.625 becomes 3; a value above 3, such
        // as 3.5, is returned unchanged.
        if (scale <= 1) {
            scale = 1;
        } else if (scale <= 1.5) {
            scale = 1.5f;
        } else if (scale <= 2) {
            scale = 2f;
        } else if (scale <= 3) {
            scale = 3f;
        }
        return scale;
    }

    public static float getDensityScale(Context context) {
        // This is density, so the user's font scale does not affect dp conversions.
        float densityScale = context.getResources().getDisplayMetrics().density;
        densityScale = snapDensity(densityScale);
        return densityScale;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values half up. For example, 10dp at a
        // real density of 2.625 snaps to 3, giving 30.5 and then 30.
        return (int) (dpValue * getDensityScale(context) + 0.5f);
    }


    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / getDensityScale(context) + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale, so sp conversions follow it, snapped the
        // same way as density.
        return (int) (pxValue / snapDensity(context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }


    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * snapDensity(context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }
}
