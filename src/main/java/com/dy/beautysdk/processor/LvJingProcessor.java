/*
 * Applies the colour lookup stage with an adjustable strength. The filter is built on first use
 * from the item's resource path and sized from that call, and the strength is sent only when it
 * changes.
 */
package com.dy.beautysdk.processor;

import android.os.Bundle;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.effect.lut.StrengthLutFilter;

/**
 * 滤镜处理器
 */
public class LvJingProcessor implements EffectProcessor {
    // 滤镜
    public StrengthLutFilter lvJingFilter;
    /**
     * Starts at 100, the same as the bundle default. A bundle without lvjing_level therefore sends
     * nothing, and the filter's own starting strength stays in force.
     */
    public int lvJingLevel = 100;
    public static final String LVJING_LOG_TAG = "LvJingProcessor";

    @Override
    public int process(int inputTexture, EffectItem effectItem, int width, int height,
                       FrameData frameData, FaceFrame processFrame) {
        if (inputTexture == -1 || frameData == null || 
                frameData.width == 0 || frameData.height == 0 || effectItem == null) {
            return inputTexture;
        }
        
        if (lvJingFilter == null) {
            DYBeautyLog.debugWithTag(LVJING_LOG_TAG, "processLvJingFilter : tex_in=" + inputTexture 
                + ", typeItem=" + effectItem + ", yuvBean=" + frameData + ", processYUVBean=" + processFrame);
            lvJingFilter = new StrengthLutFilter();
            lvJingFilter.onLoadResource(effectItem.resourcePath);
            lvJingFilter.onOutputSizeChanged(width, height, frameData);
        }
        
        Bundle bundle = effectItem.bundle;
        if (bundle != null) {
            // Example: lvjing_level 60 sends 60 once; later frames with 60 send nothing.
            int lvjing_level = bundle.getInt("lvjing_level", 100);
            if (lvjing_level != lvJingLevel) {
                lvJingFilter.setParam(1, new int[]{lvjing_level}, false);
                lvJingLevel = lvjing_level;
            }
        }
        
        lvJingFilter.processFrame(frameData, processFrame);
        return lvJingFilter.process(inputTexture, null, null);
    }

    @Override
    public void loadModels(Bundle modelPaths) {
        // 滤镜不需要加载模型
    }

    @Override
    public void destroy() {
        DYBeautyLog.debugWithTag(LVJING_LOG_TAG, "destoryLvJingFilter");
        if (lvJingFilter != null) {
            lvJingFilter.release();
            lvJingFilter = null;
        }
        // Reset to 100 rather than 0, matching the bundle default once the filter is rebuilt.
        lvJingLevel = 100;
    }
}
