// Stand-in for the YouTu face-liveness SDK's helpers (com.tencent.youtufacelive.tools).
package com.tencent.youtufacelive.tools;

import com.tencent.youtuface.DataPack;
import com.tencent.youtufacelive.model.YTDataPack;

public final class YTUtils {
    private YTUtils() {
    }

    /** Capture time in milliseconds. */
    public static long getTimeval() {
        return System.currentTimeMillis();
    }

    public static YTDataPack translation(DataPack pack) {
        YTDataPack result = new YTDataPack();
        if (pack != null) {
            result.log = pack.log;
        }
        return result;
    }
}
