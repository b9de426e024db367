/*
 * Reads and frees device memory through the system ActivityManager. getAvaiMemory reports
 * available memory in whole megabytes, and lowMemory reports the system's low-memory flag.
 * cleanMemory samples available memory, asks the system to kill background packages, samples again
 * and returns the change.
 */
package tv.douyu.misc.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class MemoryUtils {
    private static final String logTag = "ZC_MemoryUtils";
    public static final boolean DEBUG = false;

    /**
     * 清理后台进程
     * @param context 应用上下文环境
     * @return 清理前后可用内存的差值，单位MB
     */
    public static long cleanMemory(Context context) {
        // Memory is sampled before the kill loop so the returned difference covers what the loop
        // freed, plus any other change in between; the result can be zero or negative.
        long beforeMem = getAvaiMemory(context);
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
        if (infoList != null) {
            int count = infoList.size();
            for (int i = 0; i < count; ++i) {
                ActivityManager.RunningAppProcessInfo appInfo = infoList.get(i);
                String packageName = appInfo.processName;
                // Importance values grow as a process matters less, so this selects only processes
                // ranked below visible, and every package hosted in such a process is passed to
                // killBackgroundProcesses.
                if (appInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    String[] pkgList = appInfo.pkgList;
                    for (int j = 0; j < pkgList.length; j++) {
                        am.killBackgroundProcesses(pkgList[j]);
                    }

                }
            }
        }
        long afterMem = getAvaiMemory(context);
        Log.i(logTag, "[cleanMemory] afterMem:" + afterMem + ",diff:"+(afterMem-beforeMem));
        return afterMem - beforeMem;
    }

    /**
     * 获取可用内存
     * @param context 应用上下文环境
     * @return 可用内存大小，单位MB
     */
    public static long getAvaiMemory(Context context) {
        // Integer division by 1024 * 1024 truncates to whole megabytes; for example 1,610,612,736
        // bytes gives 1536, and anything under one megabyte gives 0.
        ActivityManager am = (ActivityManager)context.getSystemService(context.ACTIVITY_SERVICE);
        //创建MemoryInfo对象
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        //给MemoryInfo对象赋值
        am.getMemoryInfo(mi);
        //可用内存
        return mi.availMem / (1024 * 1024);
    }
    /**
     * 是否处于低内存状态
     * @param context 应用上下文环境
     * @return 是否处于低内存状态
     */
    public static boolean lowMemory(Context context){
        ActivityManager am = (ActivityManager)context.getSystemService(context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.lowMemory;
    }
}
