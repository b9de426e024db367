// Stand-in for the TVK player SDK's device helper: reads the device's memory size.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceUtils2 {
    private DeviceUtils2() {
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
}
