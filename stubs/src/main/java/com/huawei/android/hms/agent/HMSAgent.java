// Stand-in for the HMSAgent glue of Huawei Mobile Services (no registry serves it). HMS is not
// present here: the update check finds nothing and sign-out reports failure (no Huawei account).
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;

public final class HMSAgent {
    /** Return code handed to callbacks: the HMS service is missing. */
    public static final int RESULT_SERVICE_MISSING = -1;

    public static void checkUpdate(Activity activity) {
    }

    public static final class Hwid {
        public static void signOut(SignOutHandler handler) {
            if (handler != null) {
                handler.onResult(RESULT_SERVICE_MISSING, null);
            }
        }
    }
}
