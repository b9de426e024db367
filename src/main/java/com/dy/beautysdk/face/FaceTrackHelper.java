/*
 * Wraps one multi-face tracker, shared through a lazily created singleton, and turns each camera
 * frame into a reused FaceFrame holding the face count, attributes, converted landmark points and
 * masks. Setup calls setModelPath, then init2 to create the tracker, then loadModelAsync to
 * initialize it on a thread pool while state moves from NO through LOADING to FINISHED or back to
 * NO. Per frame, trackFaces adjusts the rotation, runs the tracker and calls updateFaces, which
 * calls convertFace for each face. release destroys the tracker under the lock the loader also
 * holds, and resets state, so setup must run again.
 */
package com.dy.beautysdk.face;

import android.os.Build;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.util.ThreadPoolManager;
import com.dy.beautysdk.util.YuvUtils;

import live.dymobileapi.DYMobile68;
import live.dymobileapi.DYMobileMultiTrack68;
import live.dymobileapi.DYUtils;
import live.dymobileapi.FaceAttribute;

public class FaceTrackHelper {

    public static final String TAG = "MultiTrackHelper";

    /**
     * Null until init2 and after release; while it is null, trackFaces returns an empty frame.
     */
    public DYMobileMultiTrack68 tracker;
    /**
     * Held by loadModelAsync and release, so initialization and destruction of the tracker do not
     * interleave.
     */
    public Object lock = new Object();

    /**
     * Gates loadModelAsync, which starts only from STATE_FACEMODEL_NO.
     */
    public FaceModelState state = FaceModelState.STATE_FACEMODEL_NO;

    /**
     * One FaceFrame reused for every frame; callers get the same object each time, so the next
     * trackFaces call changes its contents.
     */
    public FaceFrame faceData = null;

    /**
     * Kept so init2 can pass it to a tracker created later.
     */
    public String modelPath = null;

    private FaceTrackHelper() {
        faceData = new FaceFrame();
    }

    /**
     * Each call first sets faceCount to 0, so an early return or failed tracking reports no faces
     * while older arrays remain in the object. ret starts at 1, so only a tracker result of 0
     * fills the frame.
     */
    public FaceFrame trackFaces(int rotate, FrameData frameData) {

        int ret = 1;

        if (faceData == null) {
            faceData = new FaceFrame();
        }

        FaceFrame frame = faceData;
        frame.faceCount = 0;

        if (frameData == null) {
            return frame;
        }

        if (tracker == null) {
            return frame;
        }

        try {
            String manufacturer = Build.BRAND;
            boolean isGoogle = manufacturer.equals("google");
            if (frameData.isFront) //front view
            {
                // For the front camera, an odd rotate (1 or 3) is XORed with 2, which swaps 1 and
                // 3, e.g. 1 becomes 3. This applies on google brand at orientation 270 or 90 and
                // on other brands at 270 only; even values pass unchanged.
                if (isGoogle && (frameData.orientation == 270) && (rotate & 1) == 1) {
                    rotate = rotate ^ 2;
                } else if (isGoogle && (frameData.orientation == 90) && (rotate & 1) == 1) {
                    rotate = rotate ^ 2;
                } else if (!isGoogle && (frameData.orientation == 270) && (rotate & 1) == 1) {
                    rotate = rotate ^ 2;
                }
            }
            // Google-brand devices at orientation 90, other than models named Pixel and Pixel XL,
            // have the image run through YuvUtils.convertPlanar before tracking; all other devices
            // pass the raw bytes.
            if (manufacturer.equals("google") && frameData.orientation == 90
                    && (!android.os.Build.MODEL.equals("Pixel")
                    && !android.os.Build.MODEL.equals("Pixel XL"))) {
                byte[] yuvNV21 = YuvUtils.convertPlanar(frameData.data, frameData.width, frameData.height);
                ret = tracker.track(yuvNV21, rotate, frameData.width, frameData.height);
            } else {
                ret = tracker.track(frameData.data, rotate, frameData.width, frameData.height);
            }

            if (ret == 0) {
                frame.faceCount = tracker.getFaceNum();
                if (frame.faceCount > 0) {
                    frame.attributes106 = tracker.getRefenceFaceAttribute106();
                    frame.attributes68 = tracker.getRefenceFaceAttribute68();

                    // fill faces and masks
                    updateFaces(frameData.isFront, frameData.isLandscape, frameData.width,
                            frameData.height);

                    // The frame keeps a reference to the camera byte array, not a copy.
                    frame.imageData = frameData.data;
                }
            }

        } catch (Exception e) {
            // Any exception, such as an index outside the faces arrays in updateFaces, is logged,
            // and the partly filled frame is still returned.
            DYBeautyLog.errorWithTag(TAG, "process Exception caught!");
        }

        return faceData;
    }

    /**
     * Creates a fresh tracker without initializing it; loadModelAsync does the initialization.
     */
    public void init2() {
        DYBeautyLog.debug2("DYMobileMultiTrackHelper init");
        tracker = new DYMobileMultiTrack68();
        if (modelPath != null) {
            tracker.setModelPath(modelPath);
        }
    }

    /**
     * After this, trackFaces recreates an empty FaceFrame but reports no faces until init2 and
     * loadModelAsync run again.
     */
    public void release() {

        DYBeautyLog.debug2("DYMobileMultiTrackHelper release start");

        synchronized (lock) {
            if (tracker != null) {
                tracker.destory();
            }
            faceData = null;
            tracker = null;
            state = FaceModelState.STATE_FACEMODEL_NO;
        }

        DYBeautyLog.debug2("DYMobileMultiTrackHelper release end");
    }

    /**
     * Fills the first faceCount slots of faces from attributes68 in the same order, so both arrays
     * must hold at least faceCount entries. Each mask is requested by the tracker's face ID after
     * that face's points are converted.
     */
    public final void updateFaces(boolean front, boolean landscape, int w, int h) {
        int i = 0;
        if (faceData != null) {
            for (i = 0; i < faceData.faceCount; i++) {
                convertFace(front, landscape, w, h, faceData.faces[i],
                        faceData.attributes68[i]);

                // fill the face's mask
                tracker.getMasks(w, h, faceData.attributes68[i].ID,
                        faceData.faces[i].mMaskInfo);
            }
        }
    }

    /**
     * Copies the scalar attributes, then reads landmark i from points_array at 2i and 2i+1 and
     * rotates it with one of four DYUtils helpers chosen by flip and landscape, passing screen
     * height before width. roll is rewritten from trackerFace.roll for every point, so each pass
     * gives the same value. It stays unchanged for flip portrait, becomes roll + 90 for flip
     * landscape, 270 - roll for other landscape and 180 - roll for other portrait, e.g. 10 becomes
     * 170. With no points, roll keeps its previous value.
     */
    public final void convertFace(boolean flip, boolean landscape, int screenW,
                                  int screenH, DYMobile68 face, FaceAttribute trackerFace) {
        int i;
        face.eye_dist = trackerFace.eye_dist;
        face.move = trackerFace.move;
        face.pitch = trackerFace.pitch;
        face.yaw = trackerFace.yaw;
        face.score = trackerFace.score;

        face.faceRect = trackerFace.getRect();
        face.ID = trackerFace.ID;

        for (i = 0; i < face.mPoints.length; i++) {
            face.mPoints[i].x = trackerFace.points_array[i * 2];
            face.mPoints[i].y = trackerFace.points_array[i * 2 + 1];

            if (flip) {

                face.roll = trackerFace.roll;

                // 横屏时交换 pitch 与 yaw
                if (landscape) {
                    face.roll = face.roll + 90.0F;
                    face.yaw = trackerFace.pitch;
                    face.pitch = trackerFace.yaw;
                    face.mPoints[i] = DYUtils.RotateDegLand90V(face.mPoints[i], screenH, screenW);
                } else {
                    face.mPoints[i] = DYUtils.RotateDeg(face.mPoints[i], screenH, screenW);
                }

            } else {
                face.roll = trackerFace.roll;

                // 横屏时交换 pitch 与 yaw
                if (landscape) {
                    face.roll = 270.0F - face.roll;
                    face.yaw = trackerFace.pitch;
                    face.pitch = trackerFace.yaw;
                    face.mPoints[i] = DYUtils.RotateDegLand90(face.mPoints[i], screenH, screenW);
                } else {
                    face.roll = 180.0F - face.roll;
                    face.mPoints[i] = DYUtils.RotateDegV(face.mPoints[i], screenH, screenW);
                }
            }
        }
    }

    /**
     * Reflects the tracker itself rather than the state field.
     */
    public boolean isReady() {
        return tracker != null && tracker.isInit();
    }

    public String getModelPath() {
        return modelPath;
    }

    /**
     * Applies the path to a live tracker at once and stores it for a tracker that init2 creates
     * later.
     */
    public void setModelPath(String modelPath) {
        DYBeautyLog.debugWithTag(TAG, "setModelPath = " + modelPath);

        if (tracker != null) {
            tracker.setModelPath(modelPath);
        }
        this.modelPath = modelPath;
    }

    /**
     * A failed init (a non-zero result) returns state to NO, so a later call can retry. An already
     * initialized tracker goes straight to FINISHED, and a missing tracker (init2 not called)
     * leaves state at NO.
     */
    public void loadModelAsync() {
        if (state != FaceModelState.STATE_FACEMODEL_NO) {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                state = FaceModelState.STATE_FACEMODEL_LOADING;
                synchronized (lock) {
                    if (tracker != null && !tracker.isInit()) {
                        int ret = tracker.init();
                        state = ret == 0 ?
                            FaceModelState.STATE_FACEMODEL_FINISHED :
                            FaceModelState.STATE_FACEMODEL_NO;
                    } else {
                        state = tracker != null ?
                            FaceModelState.STATE_FACEMODEL_FINISHED :
                            FaceModelState.STATE_FACEMODEL_NO;
                    }
                }
            }
        });
    }

    public enum FaceModelState {
        STATE_FACEMODEL_NO,
        STATE_FACEMODEL_LOADING,
        STATE_FACEMODEL_FINISHED,
    }

    /**
     * 单例持有类
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized on first access; JVM class
         * initialization makes that creation happen once.
         */
        public static FaceTrackHelper INSTANCE = new FaceTrackHelper();

        public static FaceTrackHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static FaceTrackHelper getInstance() {
        return SingletonHolder.getInstance();
    }
}
