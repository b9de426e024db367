/*
 * Holds process-wide app metadata in static fields filled by the two setInfo overloads. It also
 * finds the name of a process, so callers can tell which process they run in.
 */
package com.tencent.tv.qie.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class ApplicationUtil {
    public static String versionName;
    public static String versionCode;
    public static String deviceToken;

    public static String channel;

    public static boolean debug;

    public static Context context;

    public static String getProcessName(Context context, int pid) {
        // From API 28 the platform returns the current process name directly, ignoring both
        // context and pid, so the pid search below only runs on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }
        // Linear scan of the running processes; null is returned when no entry has the pid.
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public static boolean isAppProcessName(Context context, String processName) {
        // A null name, for example when the process list is unavailable, counts as not matching.
        String currentProcessName = getProcessName(context, android.os.Process.myPid());
        if (currentProcessName != null) {
            return currentProcessName.equals(processName);
        }
        return false;
    }

    public static void setInfo(String versionName, String versionCode, String deviceToken,String channel){
        ApplicationUtil.versionCode = versionCode;
        ApplicationUtil.versionName = versionName;
        ApplicationUtil.deviceToken = deviceToken;
        ApplicationUtil.channel = channel;
    }

    public static void setInfo(Context context, boolean debug){
        ApplicationUtil.context = context;
        ApplicationUtil.debug = debug;
    }
}
