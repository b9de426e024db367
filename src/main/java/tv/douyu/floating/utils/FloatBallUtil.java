/*
 * Builds WindowManager layout parameters for a floating window and for a zero-size status-bar
 * listener window. The window type depends on whether the context is an Activity and on the SDK
 * level. Separate helpers read the running tasks. One tells whether a launcher is in front; the
 * other brings this app's task forward and opens a target activity. The helpers are independent
 * static methods; only isHome calls another one, getHomePackages.
 */
package tv.douyu.floating.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class FloatBallUtil {

    public static boolean inSingleActivity = false;

    /**
     * Collects the package name of every activity that resolves a MAIN intent with the HOME
     * category, which covers the installed launchers. A package with several such activities is
     * added once per activity.
     */
    public static List<String> getHomePackages(Context context) {
        List<String> homePackages = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            homePackages.add(info.activityInfo.packageName);
        }
        return homePackages;
    }

    public static WindowManager.LayoutParams getLayoutParams(Context appContext) {
        return getLayoutParams(appContext,  false);
    }

    /**
     * @param isInActivity 是否是在activity中全屏显示
     * @return LayoutParams
     */
    public static WindowManager.LayoutParams getLayoutParams(Context appContext, boolean isInActivity) {
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        // NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still reports them. LAYOUT_NO_LIMITS lets the window be placed past
        // the screen edges, and NOT_FOCUSABLE keeps key focus away from the window.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (isInActivity){
            //在activity中时去掉FLAG_NOT_FOCUSABLE，使悬浮窗可获得焦点
            mLayoutParams.flags = (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        // An Activity context gets an application window; any other context needs a system overlay
        // type, which is chosen below by SDK level.
        if (appContext!= null && appContext instanceof Activity){
            //context为activity时使用应用窗口类型
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }else {
            //不同系统版本使用不同的悬浮窗类型
            int sdk = Build.VERSION.SDK_INT;
            // Below API 25, one manufacturer name, matched case-insensitively, gets TYPE_PHONE and
            // all others get TYPE_TOAST. API 25 uses TYPE_PHONE. API 26 and later use
            // TYPE_APPLICATION_OVERLAY, the overlay type apps are allowed there.
            if (sdk < 25) {
                if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else if (sdk < 26) {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        }
        // Top-left gravity makes the x and y of these params absolute offsets from the screen's
        // top-left corner, which is what dragging code positions against.
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return mLayoutParams;
    }

    /**
     * 状态栏隐藏的监听的布局参数
     *
     * @param appContext 绑定的Context
     * @return 状态栏隐藏的监听的布局参数
     */
    public static WindowManager.LayoutParams getStatusBarLayoutParams(Context appContext) {
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        // The zero width and height keep this window from showing anything. Unlike
        // getLayoutParams, there is no manufacturer check before API 25, and no pixel format or
        // WRAP_CONTENT size is set.
        mLayoutParams.width = 0;
        mLayoutParams.height = 0;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        if (appContext!= null && appContext instanceof Activity){
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < 25) {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else if (sdk < 26) {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        }
        return mLayoutParams;
    }

    /**
     * Returns true when the top activity of the most recent running task belongs to any package
     * that handles the home intent.
     */
    public static boolean isHome(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        return getHomePackages(context).contains(rti.get(0).topActivity.getPackageName());
    }

    /**
     * Scans up to 20 running tasks for the first one whose base activity is from this app. It
     * moves that task to the front, with the launcher placed behind it, then starts mTargetClass
     * with is_show_splash set to false. If no task matches, nothing happens.
     */
    public static void isRunningForegroundToApp(Context mContext, Class mTargetClass) {
        String MY_PKG_NAME = mContext.getPackageName();
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                am.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_WITH_HOME);//把应用程序所在的Task 切换到前台
                Intent mIntent = new Intent(mContext, mTargetClass);
                mIntent.putExtra("is_show_splash", false);
                // NEW_TASK allows starting from a non-Activity context; EXCLUDE_FROM_RECENTS keeps
                // this launch out of the recents list.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(mIntent);
                break;
            }
        }
    }

}
