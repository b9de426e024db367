// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface): no camera
// or verification server is available here; the outcome of starting the SDK.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
