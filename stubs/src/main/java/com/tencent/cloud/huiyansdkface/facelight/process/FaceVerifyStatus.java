// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface): no camera
// or verification server is available here; the verification modes.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
