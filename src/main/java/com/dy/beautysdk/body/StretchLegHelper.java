/*
 * Owns one shared DYMobileStretchLeg, the leg detector behind StretchLegFilter, with the same
 * lifecycle as FaceDetectHelper: set a model path, call createStretchLeg, call loadModelAsync to
 * init on the thread pool, then call detectStretch per frame until release. Loading, detection and
 * release all hold the lock, so release waits for a running init or detection to end. isModelReady
 * asks the detector itself, so it turns false as soon as release clears the field.
 */
package com.dy.beautysdk.body;

import android.os.Build;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.util.ThreadPoolManager;
import com.dy.beautysdk.util.YuvUtils;

import live.dymobileapi.DYMobileStretchLeg;

public class StretchLegHelper {

    public static final String TAG = "DYMobileStretchLegHelper";

    /**
     * Null before createStretchLeg and after release; every method here checks for that.
     */
    public DYMobileStretchLeg stretchLeg;

    /**
     * Shared by detectStretch, release and the loading task so they never overlap on the detector.
     */
    public Object lock = new Object();

    public enum StretchLegModelState {
        STATE_STRETCHLEGMODEL_NO,
        STATE_STRETCHLEGMODEL_LOADING,
        STATE_STRETCHLEGMODEL_FINISHED,
    }

    public StretchLegModelState modelState = StretchLegModelState.STATE_STRETCHLEGMODEL_NO;
    public String modelPath = null;

    /**
     * Returns the detector's array unchanged, or null when frameData is null, no detector exists
     * or detect throws. Unlike the face detector it gets the frame rotation and face_flag rather
     * than trackFlag; StretchLegFilter reads entries 0 to 2 of the result.
     */
    public int[] detectStretch(int trackFlag, FrameData frameData, int face_flag) {



        if (frameData == null) {
            return null;
        }

        synchronized (lock) {
        if (stretchLeg == null) {
            return null;
        }

        try {
            // 与人脸检测相同的分支判断，此处不修改 trackFlag
            if (Build.BRAND.equals("google")) {
                if (frameData.mirror) {

                    if ((frameData.rotation == 270) && ((trackFlag & 1) == 1)) {
                    } else if ((frameData.rotation == 90) && ((trackFlag & 1) == 1)) {
                    }
                }

            } else {
                if (frameData.mirror) {
                    if ((frameData.rotation == 270) && ((trackFlag & 1) == 1)) {
                    }
                }
            }

            // google 品牌且旋转90度时先处理数据再检测
            if (Build.BRAND.equals("google") && frameData.rotation == 90) {
                // Same rotate180 step as the face detector for Google-branded devices at rotation
                // 90, though the rotation value 90 is still passed to detect.
                byte[] data = YuvUtils.rotate180(frameData.data, frameData.width, frameData.height);
                return stretchLeg.detect(data, frameData.width, frameData.height, frameData.rotation, face_flag);
            } else {
                return stretchLeg.detect(frameData.data, frameData.width, frameData.height, frameData.rotation, face_flag);
            }
        } catch (Exception e) {

        }
        }

        return null;
    }

    /**
     * Must come before loadModelAsync, since the load task only inits an existing detector;
     * applies any path stored by setModelPath.
     */
    public void createStretchLeg() {
        DYBeautyLog.debug2("DYMobileStretchLegHelper init");
        stretchLeg = new DYMobileStretchLeg();
        if (modelPath != null) {
            stretchLeg.setModelPath(modelPath);
        }
    }

    /**
     * Only the detector and state are reset, as this helper caches no detection result.
     */
    public void release() {
        DYBeautyLog.debug2("DYMobileStretchLegHelper release start");
        // 异步初始化模型的过程中，有可能会调用到该方法，等待加载结束后再释放
        synchronized (lock) {
            if (stretchLeg != null) {
                stretchLeg.destory();
            }
            stretchLeg = null;

            modelState = StretchLegModelState.STATE_STRETCHLEGMODEL_NO;
        }
        DYBeautyLog.debug2("DYMobileStretchLegHelper release end");
    }

    public String getModelPath() {
        return modelPath;
    }

    /**
     * LOADING is set only when the task runs, so early repeat calls may queue extra tasks, and the
     * isInit check under the lock keeps init to once. A failed init sets the state back to NO so
     * it can be retried. With no stretchLeg, the state also goes back to NO.
     */
    public void loadModelAsync() {
        // 当模型状态不是STATE_STRETCHLEGMODEL_NO时说明模型已经加载结束或者正在加载中
        if (modelState != StretchLegModelState.STATE_STRETCHLEGMODEL_NO) {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                modelState = StretchLegModelState.STATE_STRETCHLEGMODEL_LOADING;

                synchronized (lock) {
                    // 当stretchLeg成员变量为空时说明release方法已经执行，不应继续调用没有初始化过的stretchLeg对象方法！
                    if (stretchLeg != null) {
                        if (!stretchLeg.isInit()) {
                            int ret = stretchLeg.init();
                            modelState = ret == 0 ? StretchLegModelState.STATE_STRETCHLEGMODEL_FINISHED : StretchLegModelState.STATE_STRETCHLEGMODEL_NO;
                        } else {
                            modelState = StretchLegModelState.STATE_STRETCHLEGMODEL_FINISHED;
                        }
                    } else {
                        modelState = StretchLegModelState.STATE_STRETCHLEGMODEL_NO;
                    }
                }
            }
        });
    }

    public boolean isModelReady() {
        if (stretchLeg != null) {
            return stretchLeg.isInit();
        }

        return false;
    }

    /**
     * INSTANCE is built once when this holder class is first loaded, which the JVM does
     * thread-safely.
     */
    public static class StretchLegHelperHolder {
        public static StretchLegHelper INSTANCE = new StretchLegHelper();

        public static StretchLegHelper get() {
            return INSTANCE;
        }
    }

    public static StretchLegHelper getInstance() {
        return StretchLegHelperHolder.get();
    }


    private StretchLegHelper() {

    }

    /**
     * Stored as well as applied, so a later createStretchLeg picks it up.
     */
    public void setModelPath(String modelPath) {
        DYBeautyLog.debugWithTag(TAG, "setStretchLegModelPath = " + modelPath);
        if (stretchLeg != null) {
            stretchLeg.setModelPath(modelPath);
        }
        this.modelPath = modelPath;
    }
}
