/*
 * Reads device details: device id, Wi‑Fi MAC and IP, brand, model, a formatted current time, and
 * whether notifications are allowed. A lazily created singleton holds the application context and
 * the telephony service. The IMEI and MAC getters return an empty string instead of null when the
 * platform gives nothing. Notification state is read through AppOpsManager by reflection on API 19
 * and above, while lower versions are reported as enabled.
 */
package tv.douyu.control.manager;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取手机相关信息
 */

public class PhoneInfoManager {
    private TelephonyManager telephonyManager;
    private Context context;

    private static PhoneInfoManager instance;
    private static final String checkOpMethodName = "checkOpNoThrow";
    private static final String opPostNotificationName = "OP_POST_NOTIFICATION";

    /**
     * Stores the application context rather than the caller's, so the singleton does not keep a
     * reference to the passed Activity.
     */
    public static PhoneInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PhoneInfoManager.class) {
                instance = new PhoneInfoManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    private PhoneInfoManager(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.context = context;
    }

    // imei
    public String getIMEI() {
        // On API 23 and above the device id is read only when READ_PHONE_STATE is granted.
        // Otherwise, or when the platform returns null, the result is an empty string.
        String imei = "";

        if (Build.VERSION.SDK_INT >= 23) {
            // Android M 运行时权限
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                imei = "";
            } else {
                imei = telephonyManager.getDeviceId();
            }
        } else {
            imei = telephonyManager.getDeviceId();
        }

        if (imei == null)
            imei = "";

        return imei;
    }

    // mac地址
    public String getMacAddress() {
        String macAddress = "";
        // 获取mac地址
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns an empty string when the Wi‑Fi service is unavailable or reports no MAC.
        if (mWifiManager == null) {
            return "";
        } else {
            WifiInfo info = mWifiManager.getConnectionInfo();
            macAddress = info.getMacAddress();
            if (macAddress == null)
                macAddress = "";
        }
        return macAddress;
    }

    public String getEventTime() {
        Date date = new Date();
        // Formats the current moment in the default time zone, using a 24-hour clock with seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    // ip地址
    public String getIp(Context context) {
        String ip = "";
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!mWifiManager.isWifiEnabled())// wifi是否可用
            return ip;
        WifiInfo info = mWifiManager.getConnectionInfo();
        ip = formatIpAddress(info.getIpAddress());
        return ip;
    }

    /**
     * The int holds the address with its first octet in the lowest byte, so bytes are emitted from
     * least to most significant. For example, 0x0100A8C0 gives 192.168.0.1.
     */
    private static String formatIpAddress(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    // 设备厂商
    public String getDeviceFac() {
        return Build.BRAND;
    }

    // 设备型号
    public String getDeviceType() {
        return Build.MODEL;
    }

    // 设备操作系统
    public String getOsType() {
        return "Android";
    }

    /**
     * Looks up checkOpNoThrow and the OP_POST_NOTIFICATION constant by reflection, then asks
     * whether this app's uid and package may post notifications. The result is true only for
     * MODE_ALLOWED, and any reflection failure is printed and reported as disabled.
     */
    @SuppressWarnings("all")
    public boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, int.class, int.class, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opPostNotificationName);

                // The field is static, so the object passed to get is ignored.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return false;
        }
        // 低版本无法检查，视为已开启
        return true;
    }


}
