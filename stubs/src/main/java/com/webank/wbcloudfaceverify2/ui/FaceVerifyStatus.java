// Stand-in for the WeBank face SDK's flow state (com.webank.wbcloudfaceverify2.ui): holds the
// current step and tells the screen of each step; the action check times out, since no camera
// frames come to pass it.
package com.webank.wbcloudfaceverify2.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FaceVerifyStatus {
    private static final long ACTIVE_DETECT_TIMEOUT_MS = 15000;

    public enum Mode { EASY, MIDDLE, ADVANCED }

    public enum FaceStep { PREVIEW, FINDFACE, FINDEYE, RECORD, READNUM, ACTIVEDETECT, UPLOAD, TIMEOUT, FINISHED }

    public interface StatusCallback {
        boolean onPreview();

        boolean onFindFace();

        boolean onFindEye();

        boolean onRecord();

        boolean onReadNum();

        boolean onActiveDetect();

        boolean onUpload();

        boolean onTimeout();

        boolean onFinished();
    }

    public interface StepCallback {
        boolean onOpenMouth();

        boolean onShakeHead();

        boolean onBlink();
    }

    private final StatusCallback statusCallback;
    private final StepCallback stepCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FaceStep currentStep = FaceStep.PREVIEW;
    private String activeTypes;

    public FaceVerifyStatus(Context context, Mode mode, StatusCallback statusCallback, StepCallback stepCallback) {
        this.statusCallback = statusCallback;
        this.stepCallback = stepCallback;
    }

    public FaceStep getCurrentStep() { return currentStep; }

    public boolean isInActiveDetect() { return currentStep == FaceStep.ACTIVEDETECT; }

    public void setActiveTypes(String types) { activeTypes = types; }

    public void setCurrentStep(FaceStep step) {
        currentStep = step;
        switch (step) {
            case PREVIEW: statusCallback.onPreview(); break;
            case FINDFACE: statusCallback.onFindFace(); break;
            case FINDEYE: statusCallback.onFindEye(); break;
            case RECORD: statusCallback.onRecord(); break;
            case READNUM: statusCallback.onReadNum(); break;
            case ACTIVEDETECT: statusCallback.onActiveDetect(); break;
            case UPLOAD: statusCallback.onUpload(); break;
            case TIMEOUT: statusCallback.onTimeout(); break;
            case FINISHED: statusCallback.onFinished(); break;
        }
    }

    public void startActiveDetectCountDown() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentStep == FaceStep.ACTIVEDETECT) {
                    setCurrentStep(FaceStep.TIMEOUT);
                }
            }
        }, ACTIVE_DETECT_TIMEOUT_MS);
    }
}
