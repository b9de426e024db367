// Stand-in for the player stats SDK's app and device facts used in reports. No stats app id or
// key is configured for this app, so those are empty.
package com.tencent.odk.player.client.repository;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class AppInfo2 {
    private AppInfo2() {
    }

    public static String getAppId(Context context) {
        return "";
    }

    public static String getAppKey(Context context) {
        return "";
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id of the OMG id service; none is issued here. */
    public static String getOmgId(Context context) {
        return "";
    }

    public static String buildDeviceTag(Context context) {
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    public static String buildDeviceIdentifier(Context context) {
        return getAndroidId(context);
    }
}
