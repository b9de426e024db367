// Stand-in for the WeBank face SDK's state holder (com.webank.wbcloudfaceverify2.tools): holds the
// mode, colours, listeners and paths of one verification. Nothing here starts a verification; the
// camera, recorder and server stand-ins end every one failed through these listeners.
package com.webank.wbcloudfaceverify2.tools;

import com.webank.wbcloudfaceverify2.ui.FaceVerifyStatus;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static String netType;

    public interface FaceVerifyResultListener {
        void onFinish(int errorCode, boolean showGuide, String faceCode, String faceMsg);
    }

    public interface FaceVerifyResultForSecureListener {
        void onFinish(int errorCode, boolean showGuide, String faceCode, String faceMsg, String sign, String extra);
    }

    private FaceVerifyStatus.Mode faceMode = FaceVerifyStatus.Mode.MIDDLE;
    private String colorMode = "black";
    private FaceVerifyResultListener resultListener;
    private FaceVerifyResultForSecureListener secureListener;
    private boolean showGuide;
    private boolean showSuccessPage;
    private boolean checkVideo = true;
    private boolean destroyed;
    private boolean finishedVerify;
    private String activityTypes;
    private String lipString;
    private String videoPath;
    private String picPath;

    public static WbCloudFaceVerifySdk getInstance() { return INSTANCE; }

    public static void setNetType(String type) { netType = type; }

    public FaceVerifyStatus.Mode getFaceMode() { return faceMode; }

    public String getColorMode() { return colorMode; }

    public FaceVerifyResultListener getFaceVerifyResultListener() { return resultListener; }

    public FaceVerifyResultForSecureListener getFaceVerifyResultForSecureListener() { return secureListener; }

    public boolean isShowGuide() { return showGuide; }

    public boolean isShowSuccessPage() { return showSuccessPage; }

    public boolean isCheckVideo() { return checkVideo; }

    public boolean isDestroyed() { return destroyed; }

    public void setIsDestroyed(boolean destroyed) { this.destroyed = destroyed; }

    public void setIsFinishedVerify(boolean finished) { finishedVerify = finished; }

    public String getActivityTypes() { return activityTypes; }

    public void setActivityTypes(String types) { activityTypes = types; }

    public String getLipString() { return lipString; }

    public void setLipString(String lips) { lipString = lips; }

    public void setVideoPath(String path) { videoPath = path; }

    public void setPicPath(String path) { picPath = path; }
}
