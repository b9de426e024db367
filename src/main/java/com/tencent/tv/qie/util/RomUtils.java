/*
 * Detects a MIUI system by reading a system property through reflection on the hidden
 * android.os.SystemProperties class.
 */
package com.tencent.tv.qie.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 手机系统（ROM）判断
 */
public class RomUtils {

    /**
     * 是否 MIUI（小米系统）：系统属性 ro.miui.ui.version.name 不为空
     */
    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            // Any reflection failure yields null, which isMiuiRom treats the same as an empty
            // property, meaning not MIUI.
            return null;
        }
    }
}
