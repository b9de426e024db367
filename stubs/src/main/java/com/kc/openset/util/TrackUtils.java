// Stand-in for the OSET ad SDK trace helper (no registry serves the SDK).
package com.kc.openset.util;

import android.util.Log;

public class TrackUtils {
    public static String getTrackStr(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
