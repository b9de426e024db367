/*
 * Converts discovered device lists into DeviceStatus rows for the cast list, caches the Android
 * ID, and decides whether two LelinkServiceInfo entries are the same device. Both converters turn
 * an empty input into one placeholder row of type 1 and otherwise wrap each device as type 2,
 * keeping the input order.
 */
package com.tencent.tv.qie.touping.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.dy.dlnakit.Device;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.tv.qie.touping.DeviceStatus;

import java.util.ArrayList;
import java.util.List;

public class LeboUtil {
    private final static String TAG = "yd";
    /**
     * Cache for getAndroidID. An empty string means nothing is cached yet, so a null or empty
     * lookup result is tried again on the next call.
     */
    private static String sAndroidID = "";

    /**
     * 将发现的设备进一步转成成我们需要的格式
     * @param list 发现的设备
     */
    public static List<DeviceStatus> changeListDeviceList(List<LelinkServiceInfo> list) {
        List<DeviceStatus> listDeviceStatus = new ArrayList<>();
        // The list must not be null, since isEmpty is called on it directly.
        if (list.isEmpty()) {
            // The placeholder wraps a fresh, empty LelinkServiceInfo so the row still has a device
            // object.
            listDeviceStatus.add(new DeviceStatus(1, new LelinkServiceInfo()));
            return listDeviceStatus;
        }
        for (LelinkServiceInfo i : list) {
            listDeviceStatus.add(new DeviceStatus(2, i));
        }
        return listDeviceStatus;
    }
    /**
     * 斗鱼设备转换，同上
     */
    public static List<DeviceStatus> changeDYListDeviceList(List<Device> list) {
        List<DeviceStatus> listDeviceStatus = new ArrayList<>();
        if (list.isEmpty()) {
            // Unlike the other converter, this placeholder carries a null Device, so callers must
            // not read its device.
            listDeviceStatus.add(new DeviceStatus(1, (Device) null));
            return listDeviceStatus;
        }
        for (Device i : list) {
            listDeviceStatus.add(new DeviceStatus(2, i));
        }
        return listDeviceStatus;
    }

    public static String getAndroidID(Context context) {
        if (!TextUtils.isEmpty(sAndroidID)) {
            return sAndroidID;
        }
        try {
            // A null result is cached and returned as is. The fallback below runs only if this
            // call throws.
            sAndroidID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return sAndroidID;
        } catch (Exception | Error e) {
            Logger.w(TAG, "getAndroidID Settings.Secure can not get androidID");
        }

        try {
            // The fallback reads Settings.System with the same ANDROID_ID key.
            sAndroidID = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return sAndroidID;
        } catch (Exception | Error e) {
            Logger.w(TAG, "getAndroidID Settings.System can not get androidID");
        }
        // Reached only when both lookups threw. Nothing is cached, so the next call tries again.
        return "";
    }

    /**
     * Two devices match when both uids are non-null and equal. Otherwise they match when both IP
     * and name are equal. For example, uids "a" and "b" with the same IP and name still return
     * true. Any exception, such as a null argument, yields false.
     */
    public static boolean isContains(LelinkServiceInfo old, LelinkServiceInfo newDevice) {
        try {
            if (newDevice.getUid() != null && old.getUid() != null) {
                if (TextUtils.equals(newDevice.getUid(), old.getUid())) {
                    return true;
                } else {
                    return TextUtils.equals(newDevice.getIp(), old.getIp()) &&
                        TextUtils.equals(newDevice.getName(), old.getName());
                }
            } else {
                return TextUtils.equals(newDevice.getIp(), old.getIp()) &&
                    TextUtils.equals(newDevice.getName(), old.getName());
            }
        } catch (Exception e) {
            return false;
        }
    }
}
