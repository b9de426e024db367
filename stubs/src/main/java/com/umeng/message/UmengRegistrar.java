// Stand-in for the retired Umeng push registrar (no registry serves it). Push is not rebuilt:
// no device is registered, so the registration id is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return "";
    }
}
