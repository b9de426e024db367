// Stand-in for the WeBank face verification SDK (com.webank.facelight): no camera or verification
// server is available here; the outcome of a verification.
package com.webank.facelight.contants;

public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;
    private String liveRate;
    private String similarity;

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() { return success; }
    public WbFaceError getError() { return error; }
    public String getLiveRate() { return liveRate; }
    public String getSimilarity() { return similarity; }
}
