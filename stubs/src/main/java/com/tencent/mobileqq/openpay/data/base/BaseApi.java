// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay): QQ is not installed here, so
// nothing is paid; the base of every request, with the fields all requests share.
package com.tencent.mobileqq.openpay.data.base;

import android.text.TextUtils;

public abstract class BaseApi {
    public String appId;
    public String callbackScheme;

    /** Whether the request has every field it needs. */
    public boolean checkParams() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(callbackScheme);
    }

    protected static boolean allSet(String... values) {
        for (String v : values) {
            if (TextUtils.isEmpty(v)) {
                return false;
            }
        }
        return true;
    }
}
