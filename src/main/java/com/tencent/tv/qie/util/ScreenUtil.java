/*
 * Static helpers for screen, status-bar and navigation-bar dimensions. Bar heights come from the
 * platform's own dimen resources through getDimen, which gives 0 when a resource is absent.
 * Navigation-bar presence and size are inferred by comparing the display's app-usable size with
 * its real size. Overloads without a Context read Resources.getSystem(), and those with a Context
 * read that context's metrics; RoomInfoWidgetTop is a plain static value shared by all callers, 0
 * until assigned.
 */
package com.tencent.tv.qie.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 屏幕、状态栏、导航栏尺寸
 */
public class ScreenUtil {

    /**
     * 房间信息栏（RoomInfoWidget）在屏幕中的 top，布局时记录
     */
    public static int RoomInfoWidgetTop;

    public static int dip2px(Context context, float dpValue) {
        // Rounds half up for positive values: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dip2pxFloat(context, dpValue) + 0.5f);
    }

    public static float dip2pxFloat(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Resources.getSystem() needs no Context, so these forms can be called before one is
     * available.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return getDimen(Resources.getSystem(), "status_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return getDimen(context.getResources(), "status_bar_height");
    }

    /**
     * 包含状态栏和导航栏的屏幕尺寸
     */
    public static Point getRealScreenSize(Context context) {
        Point size = new Point();
        // getRealSize includes the system bars, whereas the getSize call in getNavigationBarSize
        // excludes them.
        getDisplay(context).getRealSize(size);
        return size;
    }

    public static int getRealHeight(Context context) {
        return getRealScreenSize(context).y;
    }

    /**
     * 导航栏尺寸：在底部时为（宽，导航栏高），在侧边时为（导航栏宽，高），没有时为（0，0）
     */
    public static Point getNavigationBarSize(Context context) {
        Point app = new Point();
        getDisplay(context).getSize(app);
        Point real = getRealScreenSize(context);
        // Width is checked first, for a bar on the side: real 2340x1080 with app 2214x1080 gives
        // (126, 1080), while a bottom bar with real 1080x2340 and app 1080x2214 gives (1080, 126).
        if (app.x < real.x) {
            return new Point(real.x - app.x, app.y);
        }
        if (app.y < real.y) {
            return new Point(app.x, real.y - app.y);
        }
        return new Point();
    }

    public static boolean isNavigationBarShow(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        Point app = new Point();
        Point real = new Point();
        display.getSize(app);
        display.getRealSize(real);
        // Presence is inferred from any size difference between the real and usable display, in
        // either dimension.
        return real.y != app.y || real.x != app.x;
    }

    public static boolean isNavigationBarShow(Activity activity) {
        return isNavigationBarShow(activity.getWindowManager());
    }

    public static int getNavigationBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // This returns the platform's navigation_bar_height dimen, not the measured difference
        // from getNavigationBarSize, and 0 when no difference is seen.
        return isNavigationBarShow(wm) ? getDimen(context.getResources(), "navigation_bar_height") : 0;
    }

    /**
     * 隐藏导航栏（沉浸式，滑动可临时呼出）
     */
    public static void hideNavigationBar(Window window) {
        // setSystemUiVisibility replaces the decor view's flags, so any flag set earlier, such as
        // a fullscreen one, is dropped.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 是否刘海屏
     */
    public static boolean hasNotchScreen(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Root insets are null until the decor view is attached to a window, so calling this
        // earlier returns false.
        return insets != null && insets.getDisplayCutout() != null;
    }

    private static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    private static int getDimen(Resources res, String name) {
        int resId = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, which maps to 0 pixels.
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }
}
