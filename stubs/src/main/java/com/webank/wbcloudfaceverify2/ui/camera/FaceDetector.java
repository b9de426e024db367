// Stand-in for the WeBank face SDK's camera, face detector and recorder
// (com.webank.wbcloudfaceverify2.ui.camera): no camera is available here, so starting the preview
// reports the camera error (-1) to the callback and nothing is ever recorded.
package com.webank.wbcloudfaceverify2.ui.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.TextView;

import com.webank.wbcloudfaceverify2.ui.FaceVerifyStatus;

public class FaceDetector {
    public interface DetectorCallback {
        void onDetectEvent(DetectorEvent event);
    }

    public static class DetectorEvent {
        private final int code;
        private final String message;

        public DetectorEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() { return code; }

        public String getMessage() { return message; }
    }

    public ImageView faceFrameBlue;
    public ImageView faceFrameRed;
    public TextView tipView;
    public TextView commandView;
    public ImageView eyeDetectView;
    public ImageView lightIconView;

    private final DetectorCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FaceDetector(Context context, DetectorCallback callback, boolean recordVideo, boolean capturePic, FaceVerifyStatus status) {
        this.callback = callback;
    }

    public static boolean isRecordStopped() { return true; }

    public void setMode(FaceVerifyStatus.Mode mode) {
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    public void startPreview() {
        notifyError(-1, "camera unavailable");
    }

    public void startRecord() {
        notifyError(-50, "recorder unavailable");
    }

    public void stopRecord() {
    }

    public String getMediaFile() { return null; }

    public String getCapturePicFile() { return null; }

    public void notifyError(final int code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDetectEvent(new DetectorEvent(code, message));
            }
        });
    }
}
