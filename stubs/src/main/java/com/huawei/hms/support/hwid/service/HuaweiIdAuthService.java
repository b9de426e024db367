// Stand-in for the Huawei ID sign-in service (no registry serves HMS). Sign-in is not rebuilt: the
// sign-in intent names no installed activity, so no account ever comes back.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.support.hwid.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
