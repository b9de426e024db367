// Stand-in for the QQ Connect SDK (com.tencent.tauth, com.tencent.open): QQ sign-in and share are
// not rebuilt here: QQ is not installed, there is never a session, and sign-in and share requests
// end with an error through the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.open.apireq.BaseResp;
import com.tencent.open.apireq.IApiCallback;

public class Tencent {
    static final int ERROR_UNAVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
    }

    public static boolean isSupportShareToQQ(Context context) {
        return false;
    }

    public static boolean isSupportPushToQZone(Context context) {
        return false;
    }

    /** No QQ activity was ever started, so no result belongs to the SDK. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return fail(listener);
    }

    public void logout(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void startAuthManagePage(Activity activity, IApiCallback callback) {
        if (callback != null) {
            callback.onResp(new BaseResp(ERROR_UNAVAILABLE, "QQ is not available"));
        }
    }

    private static int fail(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available", null));
        }
        return ERROR_UNAVAILABLE;
    }
}
