// Stand-in for the WeBank face verification SDK (com.webank.facelight): no camera or verification
// server is available here; the verification modes.
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode {
        ACT
    }
}
