// Stand-in for the HMS availability helper (no registry serves HMS). HMS is missing here and no
// error can be resolved by the user.
package com.huawei.hms.api;

import android.app.Activity;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public boolean resolveError(Activity activity, int errorCode, int requestCode) {
        return false;
    }
}
