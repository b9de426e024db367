/*
 * Applies the blur and clarity adjustment that the pipeline runs ahead of the other stages when
 * type 1 or 2 is enabled. The filter is built on first use and sized once, from that call. Each
 * level is sent to the filter only when it differs from the cached value.
 */
package com.dy.beautysdk.processor;

import android.os.Bundle;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.blur.CompositeBlurFilter;

/**
 * 模糊处理器
 */
public class BlurProcessor implements EffectProcessor {
    // 模糊：用于处理：虚化、清晰度
    public CompositeBlurFilter blurFilter;
    /**
     * Cached last-sent levels. 0 matches the bundle default, so a missing key sends nothing until
     * a nonzero level arrives.
     */
    public int blurLevel = 0;
    public int clearLevel = 0;
    public static final String BLUR_LOG_TAG = "BlurProcessor";

    @Override
    public int process(int inputTexture, EffectItem effectItem, int width, int height,
                       FrameData frameData, FaceFrame processFrame) {
        // A texture id of -1 or an empty frame returns the input unchanged. effectItem must be
        // non-null here; the pipeline passes only a non-null item.
        if (inputTexture == -1 || frameData == null || 
                frameData.width == 0 || frameData.height == 0)
            return inputTexture;
        
        if (blurFilter == null) {
            blurFilter = new CompositeBlurFilter();
            blurFilter.onLoadResource(null);
            blurFilter.onOutputSizeChanged(width, height, frameData);
        }
        
        Bundle bundle = effectItem.bundle;
        if (bundle != null) {
            int blur_level = bundle.getInt("blur_level", 0);
            int clear_level = bundle.getInt("clear_level", 0);
            // Example: blur_level 40 on two frames in a row sends one setParam call.
            if (blur_level != blurLevel) {
                blurFilter.setParam(2, new int[]{201, blur_level}, false);
                blurLevel = blur_level;
            }
            if (clear_level != clearLevel) {
                blurFilter.setParam(2, new int[]{205, clear_level}, false);
                clearLevel = clear_level;
            }
        }
        
        // Frame and face data are handed over before the texture pass; the face data may be null.
        blurFilter.processFrame(frameData, processFrame);
        return blurFilter.process(inputTexture, null, null);
    }

    @Override
    public void loadModels(Bundle modelPaths) {
        // 模糊不需要加载模型
    }

    @Override
    public void destroy() {
        DYBeautyLog.debugWithTag(BLUR_LOG_TAG, "destoryBlurFilter");
        if (blurFilter != null) {
            blurFilter.release();
            blurFilter = null;
        }
        // Levels are reset together with the filter, so a rebuilt filter receives any nonzero
        // levels again.
        blurLevel = 0;
        clearLevel = 0;
    }
}
