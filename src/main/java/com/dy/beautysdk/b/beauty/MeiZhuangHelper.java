/*
 * Singleton that owns the native makeup engine and tracks its model-loading state. setModelPath
 * and init create and configure the engine. loadModelAsync then initializes the model on a pool
 * thread, isReady reports whether the engine is initialized, and swapFace runs it on a frame.
 * engineLock guards engine creation, destruction and model init. modelState keeps loadModelAsync
 * from queuing another task once the state is LOADING or FINISHED.
 */
package com.dy.beautysdk.b.beauty;

import android.text.TextUtils;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.util.ThreadPoolManager;

import live.dymobileapi.DYMobileMeiZhuang;
import live.dymobileapi.FaceAttribute;
import live.dymobileapi.ImageBean;

public class MeiZhuangHelper {
    public static final String TAG = "DYMobileMeiZhuangHelper";

    /** 美妆模型路径 */
    public String modelPath = null;
    /** 引擎同步锁 */
    public Object engineLock = new Object();
    /** 美妆引擎 */
    public DYMobileMeiZhuang meiZhuangEngine;

    /**
     * 模型状态
     */
    public enum FaceModelState {
        /** 未开始获取 */
        STATE_FACEMODEL_NO,
        /** 模型获取中 */
        STATE_FACEMODEL_LOADING,
        /** 模型已获取 */
        STATE_FACEMODEL_FINISHED,
    }

    /** 模型文件之前状态，如果初始化模型失败修改为STATE_FACEMODEL_NO,如果初始化模型成功修改为STATE_FACEMODEL_FINISHED。 */
    public FaceModelState modelState = FaceModelState.STATE_FACEMODEL_NO;

    /**
     * Private so the only instance is the one held by HelperHolder.
     */
    private MeiZhuangHelper() {}

    /**
     * 单例静态类
     */
    public static class HelperHolder {
        /**
         * Built when HelperHolder is first loaded, which happens on the first getInstance call.
         */
        public static MeiZhuangHelper instance = new MeiZhuangHelper();

        public static MeiZhuangHelper getInstance() {
            return instance;
        }
    }

    /**
     * 获取实例
     * @return 实例
     */
    public static MeiZhuangHelper getInstance() {
        return HelperHolder.getInstance();
    }

    /**
     * 设置模型路径
     * @param path 路径
     */
    public void setModelPath(String path) {
        DYBeautyLog.debugWithTag(TAG, "setTrackerModelPath = " + path);
        // An empty path or a repeat of the current one is ignored, so repeated calls do not reset
        // the load state.
        if (TextUtils.isEmpty(path) || path.equals(modelPath)) {
            return;
        }

        if (meiZhuangEngine != null) {
            meiZhuangEngine.setModelPath(path);
        }
        modelPath = path;

        // Back to NO so the next loadModelAsync queues a load task again.
        modelState = FaceModelState.STATE_FACEMODEL_NO;
    }

    /**
     * 初始化引擎
     */
    public void init() {
        DYBeautyLog.debugWithTag(TAG, "init");
        synchronized (engineLock) {
            // A new engine is created on every call, and any path set earlier through setModelPath
            // is applied to it.
            meiZhuangEngine = new DYMobileMeiZhuang();
            if (modelPath != null) {
                meiZhuangEngine.setModelPath(modelPath);
            }
        }
    }

    /**
     * 销毁引擎
     */
    public void release() {
        DYBeautyLog.debugWithTag(TAG, "release start");
        synchronized (engineLock) {
            if (meiZhuangEngine != null) {
                meiZhuangEngine.destory();
            }
            meiZhuangEngine = null;
            // Reset under the lock so a later loadModelAsync can queue a new load.
            modelState = FaceModelState.STATE_FACEMODEL_NO;
        }

        DYBeautyLog.debugWithTag(TAG, "release end");
    }

    /**
     * 异步加载模型
     */
    public void loadModelAsync() {
        // Returns when loading is in progress or done. Only the NO state submits a task.
        if(modelState != FaceModelState.STATE_FACEMODEL_NO){
            return;
        }
        Runnable loadModelTask = new Runnable() {
            @Override
            public void run() {
                // LOADING is set when the task starts on the pool thread, not when it is
                // submitted.
                modelState = FaceModelState.STATE_FACEMODEL_LOADING;
                synchronized (engineLock) {
                    // A null engine returns the state to STATE_FACEMODEL_NO, so a call after init
                    // loads; an already-initialized one counts as loaded.
                    if (meiZhuangEngine != null && meiZhuangEngine.isInit() == false) {
                        // A result of 0 means success. Any other value returns the state to NO so
                        // the next call retries.
                        int result = meiZhuangEngine.init();
                        if (result == 0) {
                            //模型初始化成功
                            modelState = FaceModelState.STATE_FACEMODEL_FINISHED;
                        } else {
                            modelState = FaceModelState.STATE_FACEMODEL_NO;
                        }
                    } else {
                        modelState = meiZhuangEngine != null
                                ? FaceModelState.STATE_FACEMODEL_FINISHED : FaceModelState.STATE_FACEMODEL_NO;
                    }
                }
            }
        };
        ThreadPoolManager.getInstance().submitTask(loadModelTask);
    }

    /**
     * 引擎是否启动
     * @return 是否启动
     */
    public boolean isReady() {
        return meiZhuangEngine != null && meiZhuangEngine.isInit();
    }

    public ImageBean swapFace(byte[] imgBuff, int width, int height, int stride, FaceAttribute[] faceDatas, int faceCount){
        if (meiZhuangEngine != null){
            // Returns null when the engine exists but its model is not initialized. The filter
            // treats null as no overlay.
            if(!isReady()){
                return null;
            }
            return meiZhuangEngine.swap(imgBuff,width, height, stride, faceDatas,faceCount);
        }
        return null;
    }
}
