/*
 * Works out the name of the running process and compares it with the package name to tell whether
 * the code runs in the app's main process. The name lookup tries three sources in order and stops
 * at the first that answers.
 */
package com.tencent.tv.qie.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.BufferedReader
import java.io.FileReader

object ProcessUtils {

    /**
     * 获取当前进程名
     */
    private fun getCurrentProcessName(context: Context): String? {
        // On API 28 and above, the platform call answers directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }

        // 方法 1：读取 /proc/<pid>/cmdline
        val pid = Process.myPid()
        try {
            BufferedReader(FileReader("/proc/$pid/cmdline")).use { reader ->
                var line = reader.readLine()
                if (!line.isNullOrBlank()) {
                    // cmdline separates arguments with NUL characters, so only the text before the
                    // first NUL is the process name.
                    line = line.substringBefore('\u0000').trim()
                    return line
                }
            }
        } catch (e: Exception) {
            // ignore
        }

        // 方法 2：ActivityManager 兜底
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return null
        for (info in manager.runningAppProcesses) {
            if (info.pid == pid) {
                return info.processName
            }
        }
        return null
    }

    /**
     * 判断是否主进程
     */
    fun isMainProcess(context: Context): Boolean {
        val pkgName = context.packageName
        val processName = getCurrentProcessName(context)
        // The main process normally carries the package name, so any other name, or null, gives
        // false.
        return pkgName == processName
    }

}
