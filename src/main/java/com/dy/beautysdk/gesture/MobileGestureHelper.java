/*
 * Owns a single process-wide gesture detector, held in a holder-class singleton. init creates the
 * detector and applies any stored model path. initAsync runs the detector's model init on a pool
 * thread, while state moves between not started, loading and finished. detect works only once
 * isReady sees an initialized detector. release destroys the detector and sets state back to not
 * started; lock serialises creation, model init and release.
 */
package com.dy.beautysdk.gesture;

import android.text.TextUtils;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.util.ThreadPoolManager;

import live.dymobileapi.DYMobileGesture;
import live.dymobileapi.GestureAttribute;

public class MobileGestureHelper {

    public static final String TAG = "DYMobileGestureHelper";


    public DYMobileGesture gesture;


    public Object lock = new Object();

    public enum FaceModelState {
        STATE_FACEMODEL_NO, // 尚未开启加载
        STATE_FACEMODEL_LOADING, // 模型加载中
        STATE_FACEMODEL_FINISHED, // 加载完毕
    }
    private MobileGestureHelper() {

    }

    public FaceModelState state = FaceModelState.STATE_FACEMODEL_NO;
    public String modelPath = null;

    public static class SingletonHolder {
        public static MobileGestureHelper instance = new MobileGestureHelper();

        public static MobileGestureHelper getInstance() {
            return instance;
        }
    }

    public static MobileGestureHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Empty or null paths are ignored. A new path is passed to any existing detector and resets
     * state, so the next initAsync call schedules work again.
     */
    public void setModelPath(String path) {
        DYBeautyLog.debugWithTag(TAG, "setTrackerModelPath = " + path);
        if (TextUtils.isEmpty(path)) return;
        if (gesture != null) {
            gesture.setModelPath(path);
        }
        modelPath = path;
        state = FaceModelState.STATE_FACEMODEL_NO;
    }
    /**
     * initAsync depends on this having run: with no detector, its task just sets state back to not
     * started.
     */
    public void init(){

        DYBeautyLog.debugWithTag(TAG, "init");
        synchronized (lock) {
            gesture = new DYMobileGesture();
            if (modelPath != null) {
                gesture.setModelPath(modelPath);
            }
        }
    }

    /**
     * The row stride passed is the width, so the data must have tightly packed rows. Only the
     * first result is returned, and null comes back when the detector is not ready, the return
     * code is non-zero, or there are no results.
     */
    public GestureAttribute detect(byte[] data, int width, int height, int rotation){
        if (gesture != null &&isReady()) {
            int ret=gesture.process(data,width,height,width,rotation);
            if(ret==0){
                int  size = gesture.getptrToSize();
                GestureAttribute[] gestureAttributes = gesture.getPtrToArray();
                if(size>0){
                    return gestureAttributes[0];
                }
            }
        }
        return null;
    }

    public void initAsync() {
        // Only the not-started state schedules work, so calls made while loading or after
        // finishing return at once. A failed init sets state back to not started, so it is retried
        // on the next call.
        if (state != FaceModelState.STATE_FACEMODEL_NO) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                state = FaceModelState.STATE_FACEMODEL_LOADING;
                synchronized (lock) {
                    if (gesture == null) {
                        state = FaceModelState.STATE_FACEMODEL_NO;
                        return;
                    }
                    if (gesture.isInit()) {
                        state = FaceModelState.STATE_FACEMODEL_FINISHED;
                        return;
                    }
                    int ret = gesture.init();
                    if (ret == 0) {
                        state = FaceModelState.STATE_FACEMODEL_FINISHED;
                    } else {
                        state = FaceModelState.STATE_FACEMODEL_NO;
                    }
                }
            }
        });
    }

    public void release() {
        DYBeautyLog.debugWithTag(TAG, "release start");
        synchronized (lock) {
            if (gesture != null) {
                gesture.destory();
            }

            gesture = null;

            state = FaceModelState.STATE_FACEMODEL_NO;

        }
        DYBeautyLog.debugWithTag(TAG, "release end");
    }

    /**
     * Readiness comes from the detector itself, not from state.
     */
    public boolean isReady(){
        return gesture != null && gesture.isInit();
    }
    public String getModelPath(){
        return modelPath;
    }
}
