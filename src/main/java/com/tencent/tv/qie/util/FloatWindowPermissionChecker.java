/*
 * Checks the overlay permission through the application context and opens the system overlay
 * settings screen for this package.
 */
package com.tencent.tv.qie.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 悬浮窗权限
 */
public class FloatWindowPermissionChecker {

    public static boolean checkFloatWindowPermission() {
        return Settings.canDrawOverlays(ApplicationUtil.context);
    }

    /**
     * 打开本应用的悬浮窗权限设置页
     */
    public static void tryJumpToPermissonPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            // A non-activity context has no task to launch into, so startActivity needs NEW_TASK
            // or it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
