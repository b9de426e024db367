/*
 * Two static helpers around the system overlay permission. One asks whether the application may
 * draw over other apps, and the other sends the user to the screen that grants it.
 */
package tv.douyu.view.view.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tencent.tv.qie.base.SoraApplication;

/**
 * 悬浮窗（小窗播放）权限：查询是否已允许在其他应用上层显示，并打开系统的授权页
 */
public class FloatWindowPermissionChecker {

    public static boolean checkFloatWindowPermission() {
        return Settings.canDrawOverlays(SoraApplication.getInstance());
    }

    public static void tryJumpToPermissonPage(Activity activity) {
        // The package: URI points the overlay settings screen at this app's own entry rather than
        // at the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // If starting the per-app overlay screen throws, the general settings screen is opened
            // instead.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
