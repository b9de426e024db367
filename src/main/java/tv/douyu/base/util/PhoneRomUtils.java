/*
 * Answers device-vendor questions by comparing the Build manufacturer and brand strings
 * case-insensitively, and passes the HarmonyOS check to SystemUtil.
 */
package tv.douyu.base.util;

import android.os.Build;

import com.tencent.tv.qie.util.SystemUtil;

/**
 * 手机厂商/系统判断
 */
public class PhoneRomUtils {

    public static boolean isHuawei() {
        // A match in either field is enough, so a device that reports the name only as brand still
        // counts.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHarmonyOs() {
        return SystemUtil.isHarmonyOS();
    }

    /**
     * 荣耀手机或 MagicOS（荣耀系统）
     */
    public static boolean isHonorAndMagicOs() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
