// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it). Carrier
// authentication is not rebuilt: no carrier check runs, so no authentication result and no order
// links are ever reported; only the debug mode is kept.
package com.unicom.xiaowo.inner.core.auth;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import com.unicom.xiaowo.inner.tools.interf.AuthCallback;
import com.unicom.xiaowo.inner.tools.interf.SdkResult;

public class AuthControl {
    private static final SparseArray<AuthControl> BY_TYPE = new SparseArray<>();

    private int debugMode;

    public static synchronized AuthControl getInstance(Context context, int sdkType) {
        return forSdkType(sdkType);
    }

    public static synchronized AuthControl forSdkType(int sdkType) {
        AuthControl control = BY_TYPE.get(sdkType);
        if (control == null) {
            control = new AuthControl();
            BY_TYPE.put(sdkType, control);
        }
        return control;
    }

    public void init(Activity activity, String appId, String appKey, String appSecret, String phoneNumber,
            boolean showUi, AuthCallback callback) {
    }

    public void getUrlList(Context context, int sdkType, String appId, String appKey, String appSecret,
            SdkResult callback) {
    }

    public void reAuthWithOrderType(Context context, int orderType, int result, String phoneNumber, String key) {
    }

    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
    }

    public int getDebugMode(Context context) {
        return debugMode;
    }

    public void setDebugMode(Context context, int debugMode) {
        this.debugMode = debugMode;
    }
}
