// Stand-in for the OSET ad SDK privacy settings bridge (no registry serves the SDK). Nothing is
// allowed and no identifier is handed out.
package com.kc.openset.ad.base.bridge.utils;

import java.util.ArrayList;
import java.util.List;

public class GlobalConfigBridge {
    public static boolean canUseSensor() {
        return false;
    }

    public static boolean isOpenPersonalizedAd() {
        return false;
    }

    public static boolean canReadLocation() {
        return false;
    }

    public static boolean canUseNetworkState() {
        return false;
    }

    public static boolean canUseStoragePermission() {
        return false;
    }

    public static boolean canReadInstalledPackages() {
        return false;
    }

    public static boolean canUsePhoneState() {
        return false;
    }

    public static boolean canUseOaid() {
        return false;
    }

    public static String getOAID() {
        return "";
    }

    public static String getIMEI() {
        return "";
    }

    public static String getAndroidId() {
        return "";
    }

    public static List<String> getAppPackageInfoList() {
        return new ArrayList<>();
    }
}
