/*
 * Runs the gesture effect stage. On first use it builds a gesture filter from the item's resource
 * path. Each frame it reads gesture_paths and mirror from the item's params, loads one parameter
 * set per gesture type, and hands these, the mirror flag and the callback to the filter before
 * processing the texture. The callback comes from outside through setCallback, which the pipeline
 * calls before every frame. loadModels only forwards a model path to a shared helper.
 */
package com.dy.beautysdk.processor;

import android.os.Bundle;
import android.text.TextUtils;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.gesture.GestureGroupFilter;
import com.dy.beautysdk.gesture.GestureHelper;
import com.dy.beautysdk.gesture.GestureParam;
import com.dy.beautysdk.gesture.MobileGestureHelper;

import java.util.HashMap;
import java.util.Map;

import live.gles.gesture.DYGLGestureCallback;

/**
 * 手势识别处理器
 */
public class GestureProcessor implements EffectProcessor {
    // 动态手势
    public GestureGroupFilter gestureFilter;
    /**
     * Set by the pipeline before each process call; it reaches the filter only when gesture paths
     * are present.
     */
    public DYGLGestureCallback callback;
    public static final String GESTURE_LOG_TAG = "GestureProcessor";

    @Override
    public int process(int inputTexture, EffectItem effectItem, int width, int height,
                       FrameData frameData, FaceFrame processFrame) {
        // An invalid texture, an empty frame or a missing item returns the input texture.
        if (inputTexture == -1 || frameData == null || 
                frameData.width == 0 || frameData.height == 0 || effectItem == null) {
            return inputTexture;
        }
        
        // The filter is sized from the call that creates it only.
        if (gestureFilter == null) {
            DYBeautyLog.debugWithTag(GESTURE_LOG_TAG, "processGestureFilter : tex_in=" + inputTexture 
                + ", typeItem=" + effectItem + ", yuvBean=" + frameData + ", processYUVBean=" + processFrame);
            gestureFilter = new GestureGroupFilter();
            gestureFilter.onLoadResource(effectItem.resourcePath);
            gestureFilter.onOutputSizeChanged(width, height, frameData);
        }
        
        Map<String, Object> params = effectItem.params;
        if (params != null) {
            Map<Integer, String> gesturePaths = null;
            // gesture_paths must map gesture type numbers to parameter file paths; mirror defaults
            // to false when it is absent.
            if (params.containsKey("gesture_paths")) {
                gesturePaths = (Map<Integer, String>) params.get("gesture_paths");
            }
            
            boolean mirror = false;
            if (params.containsKey("mirror")) {
                mirror = (Boolean) params.get("mirror");
            }
            
            // Runs on every frame that has a non-empty map, so the parameter files are loaded
            // again on each such frame.
            if (gesturePaths != null && gesturePaths.size() > 0) {
                applyGesturePaths(gesturePaths, mirror, callback);
            }
        }
        
        gestureFilter.processFrame(frameData, processFrame);
        return gestureFilter.process(inputTexture, null, null);
    }
    
    /**
     * Builds the map from type to parameters, dropping entries whose file yields null, then sets
     * the callback, the parameters and the mirror flag on the filter.
     */
    public final void applyGesturePaths(Map<Integer, String> gesturePaths, boolean mirror, DYGLGestureCallback callback) {
        if (gesturePaths == null || gesturePaths.size() == 0) return;
        try {
            Map<Integer, GestureParam> params = new HashMap<>();
            for (Map.Entry<Integer, String> entry : gesturePaths.entrySet()) {
                Integer gestureType = entry.getKey();
                String path = entry.getValue();
                GestureParam gestureParam = GestureHelper.loadGestureParam(path);
                if (gestureParam != null) {
                    params.put(gestureType, gestureParam);
                }
            }
            // The load loop runs even when there is no filter; nothing is applied in that case.
            if (gestureFilter == null) return;
            gestureFilter.setCallback(callback);
            gestureFilter.setGestureParams(params);
            if (mirror) {
                gestureFilter.setMirror(true);
            } else {
                gestureFilter.setMirror(false);
            }
        } catch (Exception e) {
            // Any exception while loading or applying clears the filter's gesture parameters, so a
            // bad path leaves no gestures set instead of a partial set.
            if (gestureFilter != null) gestureFilter.clearParams();
        }
    }

    @Override
    public void loadModels(Bundle modelPaths) {
        // 手势模型路径设置
        if (modelPaths != null) {
            // A null or empty modelPath leaves the helper's current path unchanged.
            String c_model_path = modelPaths.getString("modelPath", null);
            if (!TextUtils.isEmpty(c_model_path))
                MobileGestureHelper.getInstance().setModelPath(c_model_path);
        }
    }

    @Override
    public void destroy() {
        DYBeautyLog.debugWithTag(GESTURE_LOG_TAG, "destoryGestureFilter");
        if (gestureFilter != null) {
            // Parameters are cleared before the filter is released.
            gestureFilter.clearParams();
            gestureFilter.release();
            gestureFilter = null;
        }
    }
    
    public void setCallback(DYGLGestureCallback callback) {
        this.callback = callback;
    }
}
