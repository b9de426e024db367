/*
 * Applies the leg-stretch stage. It builds the filter on first use from the item's resource path,
 * forwards leg_level when it changes, and handles a one-shot reset request carried in the same
 * bundle. loadModels sets face and leg model paths on two shared helpers.
 */
package com.dy.beautysdk.processor;

import android.os.Bundle;
import android.text.TextUtils;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.body.FaceDetectHelper;
import com.dy.beautysdk.body.StretchLegFilter;
import com.dy.beautysdk.body.StretchLegHelper;

/**
 * 腿部处理器
 */
public class LegProcessor implements EffectProcessor {
    // 腿部
    public StretchLegFilter legFilter;
    /**
     * Cached last-sent level; 0 matches the bundle default, so an absent key sends nothing at
     * first.
     */
    public int legLevel = 0;
    public static final String LEG_LOG_TAG = "LegProcessor";

    @Override
    public int process(int inputTexture, EffectItem effectItem, int width, int height,
                       FrameData frameData, FaceFrame processFrame) {
        if (inputTexture == -1 || frameData == null || 
                frameData.width == 0 || frameData.height == 0 || effectItem == null) {
            return inputTexture;
        }
        
        if (legFilter == null) {
            DYBeautyLog.debugWithTag(LEG_LOG_TAG, "processLegFilter : tex_in=" + inputTexture 
                + ", typeItem=" + effectItem + ", yuvBean=" + frameData + ", processYUVBean=" + processFrame);
            legFilter = new StretchLegFilter();
            legFilter.onLoadResource(effectItem.resourcePath);
            legFilter.onOutputSizeChanged(width, height, frameData);
        }
        
        Bundle bundle = effectItem.bundle;
        if (bundle != null) {
            int leg_level = bundle.getInt("leg_level", 0);
            // Example: leg_level 30 on two frames sends one setParam call, and a later return to 0
            // sends 0.
            if (leg_level != legLevel) {
                legFilter.setParam(5, new int[]{leg_level}, false);
                legLevel = leg_level;
            }
            
            // leg_reset is a one-shot flag. After resetStretchRatio, it is written back as false
            // into the item's own bundle, so the next frame does not reset again unless the caller
            // sets the flag anew.
            boolean legReset = bundle.getBoolean("leg_reset", false);
            if (legReset) {
                legFilter.resetStretchRatio();
                effectItem.bundle.putBoolean("leg_reset", false);
            }
        }
        
        legFilter.processFrame(frameData, processFrame);
        return legFilter.process(inputTexture, null, null);
    }

    @Override
    public void loadModels(Bundle modelPaths) {
        if (modelPaths != null) {
            // Each path is applied only when it is non-empty; either key may be absent.
            String c_face_model_path = modelPaths.getString("faceModelPath", null);
            if (!TextUtils.isEmpty(c_face_model_path))
                FaceDetectHelper.getInstance().setModelPath(c_face_model_path);

            String c_leg_model_path = modelPaths.getString("legModelPath", null);
            if (!TextUtils.isEmpty(c_leg_model_path))
                StretchLegHelper.getInstance().setModelPath(c_leg_model_path);
        }
    }

    @Override
    public void destroy() {
        DYBeautyLog.debugWithTag(LEG_LOG_TAG, "destoryTieZhiFilter");
        if (legFilter != null) {
            legFilter.release();
            legFilter = null;
        }
        // Reset so that a rebuilt filter receives a nonzero level again.
        legLevel = 0;
    }
}
