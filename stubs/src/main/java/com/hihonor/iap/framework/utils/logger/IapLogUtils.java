// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// payment never starts; the SDK's log, written to the Android log.
package com.hihonor.iap.framework.utils.logger;

import android.util.Log;

public final class IapLogUtils {
    private IapLogUtils() {
    }

    public static void printlnError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
