/*
 * Assorted static helpers for dp conversion, list appending, a process-wide click throttle,
 * regex-based trimming, manifest meta-data lookup and a running-service check. lastClickTime is
 * the only shared state, read and written only inside the synchronized isFastClick, so all callers
 * in the process share one throttle window.
 */
package com.tencent.tv.qie.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

/**
 * 常用工具：dp 换算、列表追加、防连点、元数据读取等
 */
public class Util {
    /**
     * 两次点击的最短间隔（毫秒）
     */
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * dp 转 px
     */
    public static float dip2px(Context context, float dpValue) {
        // A null context falls back to the system resources instead of failing.
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return dpValue * res.getDisplayMetrics().density;
    }

    /**
     * dp 转 px，按系统屏幕密度
     */
    public static float dp2px(float dpValue) {
        // No rounding is done: 1.5 dp at density 2 gives 3.0f.
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 把 from 的内容追加到 to 中
     */
    public static <T> void toAddList(List<? extends T> from, List<T> to) {
        // Either list being null makes this a no-op.
        if (from != null && to != null) {
            to.addAll(from);
        }
    }

    /**
     * 距上次通过已超过最短间隔时返回 true（并记下这次时间），连点时返回 false
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The first call passes because lastClickTime starts at 0. After a pass at 5000 ms, a call
        // at 5600 returns false without moving lastClickTime, so a call at 6000 passes again;
        // elapsedRealtime is unaffected by wall-clock changes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 去掉字符串两端属于 trimStr（正则字符组）的字符
     */
    public static String sideTrim(String stream, String trimStr) {
        if (TextUtils.isEmpty(stream) || TextUtils.isEmpty(trimStr)) {
            return stream;
        }
        // trimStr becomes the contents of a regex character class, so its characters keep their
        // class meanings; sideTrim(",,a,b,,", ",") gives "a,b", leaving interior characters alone.
        String set = "[" + trimStr + "]+";
        return stream.replaceAll("^" + set, "").replaceAll(set + "$", "");
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(key);
                // Values go through toString, so an integer meta-data value 123 comes back as
                // "123"; a missing key gives null.
                return value != null ? value.toString() : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断服务是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // The full class name must match exactly.
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
