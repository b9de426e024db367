// Stand-in for the TVK module updater's name helper (moduleupdate): the prefix that keeps the
// module config files and settings of each app process apart.
package com.tencent.qqlive.moduleupdate;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class ModuleUtils {
    /** The part of the process name after ':', empty in the app's main process. */
    public static String getConfigPrefix(Context context) {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        int i = name == null ? -1 : name.indexOf(':');
        return i < 0 ? "" : name.substring(i + 1);
    }

    /** Prefix of the module config file name; the same as getPlatform, so a saved file is found again. */
    public static String getConfigFilePrefix(Context context) {
        return getConfigPrefix(context);
    }

    public static String getPlatform(Context context) {
        return getConfigPrefix(context);
    }
}
