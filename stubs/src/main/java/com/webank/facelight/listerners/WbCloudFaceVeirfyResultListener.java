// Stand-in for the WeBank face verification SDK (com.webank.facelight): no camera or verification
// server is available here; the outcome of a verification.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVeirfyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
