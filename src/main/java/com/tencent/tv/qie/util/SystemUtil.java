/*
 * Device helpers: a null-context check that only logs, and a HarmonyOS probe that reads the OS
 * brand by reflection.
 */
package com.tencent.tv.qie.util;

import android.content.Context;

import errors.ErrorLogger;

public class SystemUtil {
    private SystemUtil() {
    }

    public static void fixUserManagerIssue(final Context context) {
        if (context == null) {
            ErrorLogger.log("Context can't be null.");
        }
    }

    public static boolean isHarmonyOS() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // Any failure, such as the class not existing on the device, is printed and reported
            // as false.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equals(osBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
