// Stand-in for the WeBank face verification SDK (com.webank.facelight): no camera or verification
// server is available here; the outcome of starting the SDK.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
