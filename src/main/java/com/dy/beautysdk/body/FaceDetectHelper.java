/*
 * Wraps one shared DYMobileDetectFace so the render pipeline can find a face in camera frames. A
 * caller sets a model path and calls createDetector, then loadModelAsync runs the detector's init
 * on the thread pool. detectFace runs under the same lock that guards loading and release, and
 * caches its outcome in faceDetected and lastFaceRect for getFaceFlag and getLastFaceRect. release
 * destroys the detector and sets the state back to NO, so the cycle can start again with
 * createDetector.
 */
package com.dy.beautysdk.body;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.util.ThreadPoolManager;
import com.dy.beautysdk.util.YuvUtils;

import live.dymobileapi.DYMobileDetectFace;

public class FaceDetectHelper {

    public static final String TAG = "DYMobileFaceDetectHelper";

    public DYMobileDetectFace detector;

    public PointF[] facePoints = null;

    public boolean modelReady = false;

    public boolean faceDetected = false;

    public Rect lastFaceRect = null;

    /**
     * Held by detectFace, release and the loading task, so the detector is never destroyed while
     * it is being initialised or run.
     */
    public Object lock = new Object();

    public enum FaceModelState {
        STATE_FACEMODEL_NO,
        STATE_FACEMODEL_LOADING,
        STATE_FACEMODEL_FINISHED
    }

    public FaceModelState modelState = FaceModelState.STATE_FACEMODEL_NO;
    public String modelPath = null;

    /**
     * Must run before loadModelAsync, because the load task only inits an existing detector and
     * otherwise sets the state back to NO. A path stored earlier by setModelPath is applied here.
     */
    public void createDetector() {
        detector = new DYMobileDetectFace();
        if (modelPath != null) {
            detector.setModelPath(modelPath);
        }
    }

    public void release() {
        DYBeautyLog.debug2("DYMobileFaceDetectHelper release start");
        // 异步初始化模型的过程中，有可能会调用到该方法，等待加载结束后再释放
        synchronized (lock) {
            if (detector != null) {
                detector.destory();
            }
            detector = null;
            facePoints = null;

            modelState = FaceModelState.STATE_FACEMODEL_NO;
            modelReady = false;
        }
        DYBeautyLog.debug2("DYMobileFaceDetectHelper release end");
    }

    /**
     * Returns the face rectangle, or null when frameData is null, no detector exists, detect
     * throws or no face is found. The first two cases and a throw leave faceDetected and
     * lastFaceRect as they were.
     */
    public Rect detectFace(int trackFlag, FrameData frameData) {

        Rect faceRect = null;

        if (frameData == null) {
            return faceRect;
        }

        synchronized (lock) {
        if (detector == null) {
            return faceRect;
        }

        try {
            // A mirrored frame with bit 1 of trackFlag set has bit 2 flipped: on Google-branded
            // devices at rotation 270 or 90, elsewhere only at 270. Example: trackFlag 1 becomes
            // 3, and 3 becomes 1.
            if (Build.BRAND.equals("google")) {
                if (frameData.mirror) {

                    if ((frameData.rotation == 270) && ((trackFlag & 1) == 1)) {
                            trackFlag ^= 2;
                    } else if ((frameData.rotation == 90) && ((trackFlag & 1) == 1)) {
                            trackFlag ^= 2;
                    }
                }

            } else {
                if (frameData.mirror) {
                    if ((frameData.rotation == 270) && ((trackFlag & 1) == 1)) {
                            trackFlag ^= 2;
                    }
                }
            }

            // google 品牌且旋转90度时先处理数据再检测
            if (Build.BRAND.equals("google") && frameData.rotation == 90) {
                // Detection runs on the copy from rotate180 instead of frameData.data, with the
                // same width and height.
                byte[] data = YuvUtils.rotate180(frameData.data, frameData.width, frameData.height);
                faceRect = detector.detect(data, trackFlag, frameData.width, frameData.height);
            } else {
                faceRect = detector.detect(frameData.data, trackFlag, frameData.width, frameData.height);
            }

            if (faceRect != null) {
                // The rectangle is copied, so changes a caller makes to the returned Rect do not
                // reach the cached one.
                lastFaceRect = new Rect(faceRect);
                faceDetected = true;
            } else {
                faceDetected = false;
                lastFaceRect = null;
            }
        } catch (Exception e) {

        }
        }

        return faceRect;
    }

    /**
     * 1 if the last completed detection found a face, else 0; StretchLegFilter passes this to
     * StretchLegHelper.detectStretch as face_flag.
     */
    public int getFaceFlag() {
        return faceDetected ? 1 : 0;
    }

    public String getModelPath() {
        return modelPath;
    }


    /**
     * The state turns LOADING only when the task runs, so calls made before that may queue extra
     * tasks. The isInit check under the lock keeps init from running twice. A failed init sets the
     * state back to NO, so the next call retries, as does a call made while there is no detector.
     */
    public void loadModelAsync() {
        // 当模型状态不是STATE_FACEMODEL_NO时说明模型已经加载结束或者正在加载中
        if (modelState != FaceModelState.STATE_FACEMODEL_NO) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                modelState = FaceModelState.STATE_FACEMODEL_LOADING;

                synchronized (lock) {
                    // 当detector成员变量为空时说明release方法已经执行，不应继续调用没有初始化过的detector对象方法！
                    if (detector != null) {
                        if (!detector.isInit()) {
                            int ret = detector.init();
                            modelState = ret == 0 ? FaceModelState.STATE_FACEMODEL_FINISHED : FaceModelState.STATE_FACEMODEL_NO;
                        } else {
                            modelState = FaceModelState.STATE_FACEMODEL_FINISHED;
                        }
                    } else {
                        modelState = FaceModelState.STATE_FACEMODEL_NO;
                    }
                }
            }
        });
    }

    /**
     * Asks the detector itself rather than modelState, so this is false before createDetector,
     * after release and until init succeeds.
     */
    public boolean isModelReady() {
        return detector != null ? detector.isInit() : false;
    }

    public Rect getLastFaceRect() {
        return lastFaceRect;
    }

    /**
     * INSTANCE is built when this holder class is first loaded, which the JVM does once and
     * thread-safely.
     */
    public static class FaceDetectHelperHolder {
        public static FaceDetectHelper INSTANCE = new FaceDetectHelper();

        public static FaceDetectHelper get() {
            return INSTANCE;
        }
    }

    public static FaceDetectHelper getInstance() {
        return FaceDetectHelperHolder.get();
    }


    private FaceDetectHelper() {

    }

    /**
     * Applies the path to an existing detector at once and stores it for a later createDetector.
     */
    public void setModelPath(String modelPath) {
        DYBeautyLog.debugWithTag(TAG, "setFaceDetectModelPath = " + modelPath);
        if (detector != null) {
            detector.setModelPath(modelPath);
        }
        this.modelPath = modelPath;
    }
}
