// Stand-in for the TVK download proxy's system info: the app's version and the network class
// (1 Wi-Fi, as DeviceUtils2 counts it).
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;

public class TVKVcSystemInfo {
    public static String getAppVersionName(Context context) {
        return context == null ? "" : DeviceUtils2.getAppVersionName(context);
    }

    public static int getNetworkClass(Context context) {
        return DeviceUtils2.getNetworkType(context);
    }
}
