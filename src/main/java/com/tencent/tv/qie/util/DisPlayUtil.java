/*
 * Static display helpers: unit conversion by density, screen size with and without system bars,
 * window and system brightness, bitmap scaling and sizing of room cover views. The room helpers
 * take one column width from the screen width and a dp margin. They write width and height through
 * setSize, which creates layout params when the view has none.
 */
package com.tencent.tv.qie.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 屏幕尺寸、dp/sp 换算、亮度及房间封面尺寸
 */
public class DisPlayUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5, so 28 px.
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also follows the user's font size setting.
        return (int) (spValue * getDisplayMetrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // This size can leave out space taken by system bars, unlike the real size below.
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 包含状态栏和导航栏的屏幕真实尺寸
     */
    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills metrics with the full physical display size.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getScreenRealWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getScreenRealHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimension; 0 when it is not found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 设置当前窗口亮度（0~1）
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Values 0..1 override the system level for this window only; a negative value returns it
        // to the system setting.
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 当前窗口亮度，未设置时为负数
     */
    public static float getActivityScreenBright(Activity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /**
     * 系统亮度（0~1）
     */
    public static float getScreenBrightness(Context context) {
        // The system value runs 0..255 and defaults to 125 when unset, e.g. 255 gives 1.0.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125) / 255f;
    }

    public static Bitmap zoomImage(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Filtering is on, to smooth the scaled pixels; scale 0.5 halves each side.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 表情图片所在的 assets 目录：640dpi 的 dy 表情，与 face/ 下的空白、删除图分开
     */
    public static String getFaceAssetsByDensity() {
        return "face/xxxhdpi";
    }

    /**
     * 两列房间列表中一格的宽度：屏幕宽减去三道间距（dp）后的一半
     */
    private static int roomItemWidth(Context context, int marginDp) {
        // E.g. screen 1080 px, margin 10dp at density 3 (30 px): (1080 - 90) / 2 = 495.
        return (getScreenWidth(context) - dip2px(context, marginDp) * 3) / 2;
    }

    /**
     * 两列房间列表的封面：宽为一格，高按 16:9
     */
    public static void setRoomImageLayoutParams(View view, int marginDp) {
        int width = roomItemWidth(view.getContext(), marginDp);
        // Integer 16:9, e.g. width 495 gives 4455 / 16, truncated to 278.
        setSize(view, width, width * 9 / 16);
    }

    /**
     * 两列房间列表的外框：宽为一格
     */
    public static void setRoomSmallLayoutParams(View view, int marginDp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Keeps the current height, or wraps content when there are no params yet.
        setSize(view, roomItemWidth(view.getContext(), marginDp), lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 两列房间列表的外框：宽为一格，高与封面相同
     */
    public static void setRoomSmallLayoutParams1(View view, int marginDp) {
        setRoomImageLayoutParams(view, marginDp);
    }

    /**
     * 整行大封面：宽为屏幕宽减去两侧间距，高按 16:9
     */
    public static void setRoomBigImageLayoutParams(View view, int marginDp) {
        // One margin on each side, e.g. 1080 - 2 * 30 = 1020 wide and 573 high.
        int width = getScreenWidth(view.getContext()) - dip2px(view.getContext(), marginDp) * 2;
        setSize(view, width, width * 9 / 16);
    }

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        // Setting the params again requests a new layout, so the size takes effect.
        view.setLayoutParams(lp);
    }
}
