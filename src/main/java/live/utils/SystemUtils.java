/*
 * Static helpers that report device details as strings: the baseband version read from a system
 * property, the model name, the active network class and the OS release. Each returns a fixed
 * string instead of throwing when information is missing.
 */
package live.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

import live.DYLivecore;

public class SystemUtils {

    /**
     * Calls the hidden SystemProperties.get(key, default) by reflection, so it yields "no message"
     * when the property is unset and "unknow" if any reflective step fails.
     */
    public static String getBaseband() {
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Object invoker = cl.newInstance();
            Method m = cl.getMethod("get", new Class[] { String.class, String.class });
            Object result = m.invoke(invoker, new Object[] { "gsm.version.baseband",
                    "no message" });
            System.out.println(">>>>>>><<<<<<<" + (String) result);
            return (String) result;
        } catch (Exception e) {
            Log.e("Video_Lib", "" + e.toString());
        }
        return "unknow";
    }

    /**
     * Spaces become hyphens, so a model of "A B 1" is returned as "A-B-1"; an empty or null model
     * gives "".
     */
    public static String getMobileModel() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return "";
        } else {
            return model.replaceAll(" ", "-");
        }
    }

    // network types
    public static String getNetWorkType() {

        // Returns the literal string "null", not null, when the context, the connectivity service
        // or the active network is missing; an exception from getActiveNetworkInfo is swallowed
        // and ends the same way.
        Context context = DYLivecore.INSTANCE().getContext();
        if (context == null) {
            return "null";
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "null";
        }
        NetworkInfo info = null;
        try {
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return "null";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";

        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

            // Maps mobile subtypes to a generation label; any subtype not listed returns "", as
            // does a network that is neither Wi-Fi nor mobile.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "2G";

                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:

                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return "3G";

                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    return "";
            }
        } else {
            return "";
        }

    }

    /**
     * Returns "" instead of null when the release string is absent.
     */
    public static String getOSInfo() {
        String sysinfo = android.os.Build.VERSION.RELEASE;
        return sysinfo == null ? "" : sysinfo;
    }


}
