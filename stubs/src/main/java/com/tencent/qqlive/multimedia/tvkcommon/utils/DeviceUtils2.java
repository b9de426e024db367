// Stand-in for the TVK player SDK's device helper: reads the device's memory size, screen, network, CPU
// and app version; the device ids (IMEI, IMSI, MAC) aren't open to apps, so they are empty.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.URLEncoder;
import java.util.UUID;

public final class DeviceUtils2 {
    private static final String GUID_PREFS = "tvk_guid";

    private DeviceUtils2() {
    }

    /** Whether the app's extra ad parameters may go out from this device: any device the SDK runs on. */
    public static boolean isDeviceSupported(Context context) {
        return context != null;
    }

    public static boolean isSupportedDevice(Context context) {
        return isDeviceSupported(context);
    }

    public static boolean isSupported(Context context) {
        return isDeviceSupported(context);
    }

    public static boolean isTargetDevice(Context context) {
        return isDeviceSupported(context);
    }

    public static boolean isAdExtraParamsEnabled(Context context) {
        return isDeviceSupported(context);
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The device's play capacity level by its CPU cores: 3 for 8 and more, 2 for 4 and more, else 1. */
    public static int getDeviceLevel() {
        int cores = getCpuCount();
        return cores >= 8 ? 3 : cores >= 4 ? 2 : 1;
    }

    /** The device's board (chip) name, as the system gives it. */
    public static String getDeviceBoard() {
        return Build.BOARD;
    }

    /** The device kind the ad SDK is told: 2 tablet (smallest width 600dp and up), 1 phone. */
    public static int getDeviceType() {
        Context context = TVKCommParams.getApplicationContext();
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
    }

    /** Total memory in MB, 0 when unknown. */
    public static int getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return (int) (info.totalMem / 1024 / 1024);
    }

    public static String getImei(Context context) {
        return "";
    }

    public static String getImsi(Context context) {
        return "";
    }

    public static String getMac(Context context) {
        return "";
    }

    private static String operator(Context context) {
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getNetworkOperator();
        return op == null ? "" : op;
    }

    /** Mobile country code from the network operator, 0 when unknown. */
    public static int getMcc(Context context) {
        String op = operator(context);
        return op.length() >= 3 ? StringUtils2.toInt(op.substring(0, 3), 0) : 0;
    }

    /** Mobile network code from the network operator, 0 when unknown. */
    public static int getMnc(Context context) {
        String op = operator(context);
        return op.length() > 3 ? StringUtils2.toInt(op.substring(3), 0) : 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName(Context context) {
        return getAppVersion(context);
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getGuid(Context context) {
        return getDeviceId(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName() {
        Context context = TVKCommParams.getApplicationContext();
        return context == null ? "" : context.getPackageName();
    }

    /** The app's label. */
    public static String getThirdAppName(Context context) {
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static int getMarketId(Context context) {
        return 0;
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** 0 none, 1 Wi-Fi, 2 mobile, 3 other. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    public static int getNetType(Context context) {
        return getNetworkType(context);
    }

    public static boolean isMobileNetwork(Context context) {
        return getNetworkType(context) == 2;
    }

    /** The mobile network's subtype (TelephonyManager.NETWORK_TYPE_*), 0 when not on mobile. */
    public static int getMobileNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE ? info.getSubtype() : 0;
    }

    /** The network operator's name, empty when unknown. */
    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** The network operator's code (MCC + MNC), empty when unknown. */
    public static String getOperatorCode(Context context) {
        return operator(context);
    }

    /** The device model, URL-encoded. */
    public static String getEncodedDeviceModel() {
        try {
            return URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Milliseconds since boot. */
    public static long getUptime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getSdkRevision() {
        return Build.VERSION.INCREMENTAL;
    }

    /** Maker, model and Android API level, '/'-separated (StringUtils2 reads it back). */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.SDK_INT;
    }

    /** When the app was first installed (ms), 0 when unknown. */
    public static long getInstallTime(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null ? 0 : info.firstInstallTime;
    }

    /** The stored guid; a new random one (then stored) when there is none yet. */
    public static String generateGuid(Context context) {
        if (context == null) {
            return "";
        }
        String guid = context.getSharedPreferences(GUID_PREFS, Context.MODE_PRIVATE).getString("guid", "");
        if (guid.isEmpty()) {
            guid = UUID.randomUUID().toString().replace("-", "");
            saveGuid(context, guid);
        }
        return guid;
    }

    public static void saveGuid(Context context, String guid) {
        if (context != null) {
            context.getSharedPreferences(GUID_PREFS, Context.MODE_PRIVATE).edit().putString("guid", guid).apply();
        }
    }

    public static int getCpuCoreCount() {
        return getCpuCount();
    }

    /** The first core's top frequency in kHz, 0 when unknown. */
    public static long getCpuFreq() {
        try (BufferedReader r = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            return Long.parseLong(r.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The CPU family from the main ABI: 1 x86, 2 mips, 3 arm, 6 armv7 (neon), 7 arm64, 0 unknown. */
    public static int getCpuArch() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if (abi.startsWith("x86")) {
            return 1;
        }
        if (abi.startsWith("mips")) {
            return 2;
        }
        if (abi.equals("arm64-v8a")) {
            return 7;
        }
        if (abi.equals("armeabi-v7a")) {
            return 6;
        }
        return abi.equals("armeabi") ? 3 : 0;
    }

    public static String getCpuName() {
        return Build.HARDWARE;
    }
}
