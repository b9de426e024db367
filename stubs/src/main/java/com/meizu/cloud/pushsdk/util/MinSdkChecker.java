// Stand-in for the Meizu push SDK version check (no registry serves it).
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MinSdkChecker {
    /** Notification.Builder styles need API 16. */
    public static boolean isSupportNotificationBuild() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
