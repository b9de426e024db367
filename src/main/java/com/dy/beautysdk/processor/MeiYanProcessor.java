/*
 * Applies the beauty stage, driven by four levels from the item's bundle: blur, colour, red and
 * clear. The filter is built on first use from the item's resource path and sized from that call.
 * Each level is forwarded as a group-2 setParam call only when it differs from its cached value.
 */
package com.dy.beautysdk.processor;

import android.os.Bundle;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.filter.MeibaiFilterGroup;

/**
 * 美颜处理器
 */
public class MeiYanProcessor implements EffectProcessor {
    // 美颜：用于处理：磨皮、美白、红润、清晰度
    public MeibaiFilterGroup meiYanFilter;
    /**
     * Caches start at 0, the bundle default, so levels that are never set are not sent.
     */
    public int blurLevel = 0;
    public int colorLevel = 0;
    public int redLevel = 0;
    public int clearLevel = 0;
    public static final String MEIYAN_LOG_TAG = "MeiYanProcessor";

    @Override
    public int process(int inputTexture, EffectItem effectItem, int width, int height,
                       FrameData frameData, FaceFrame processFrame) {
        if (inputTexture == -1 || frameData == null || 
                frameData.width == 0 || frameData.height == 0 || effectItem == null) {
            return inputTexture;
        }
        
        if (meiYanFilter == null) {
            DYBeautyLog.debugWithTag(MEIYAN_LOG_TAG, "processMeiYanFilter : tex_in=" + inputTexture 
                + ", typeItem=" + effectItem + ", yuvBean=" + frameData + ", processYUVBean=" + processFrame);
            meiYanFilter = new MeibaiFilterGroup();
            meiYanFilter.onLoadResource(effectItem.resourcePath);
            meiYanFilter.onOutputSizeChanged(width, height, frameData);
        }
        
        // The pipeline hands this same item to its blur stage first. blur_level and clear_level
        // therefore also drive BlurProcessor, which sends them with the same codes 201 and 205.
        Bundle bundle = effectItem.bundle;
        if (bundle != null) {
            int blur_level = bundle.getInt("blur_level", 0);
            int color_level = bundle.getInt("color_level", 0);
            int red_level = bundle.getInt("red_level", 0);
            int clear_level = bundle.getInt("clear_level", 0);
            
            // Example: blur_level going from 0 to 70, with the other levels unchanged, sends only
            // the code-201 call.
            if (blur_level != blurLevel) {
                meiYanFilter.setParam(2, new int[]{201, blur_level}, false);
                blurLevel = blur_level;
            }
            if (clear_level != clearLevel) {
                meiYanFilter.setParam(2, new int[]{205, clear_level}, false);
                clearLevel = clear_level;
            }
            if (color_level != colorLevel) {
                meiYanFilter.setParam(2, new int[]{203, color_level}, false);
                colorLevel = color_level;
            }
            if (red_level != redLevel) {
                meiYanFilter.setParam(2, new int[]{204, red_level}, false);
                redLevel = red_level;
            }
        }
        
        meiYanFilter.processFrame(frameData, processFrame);
        return meiYanFilter.process(inputTexture, null, null);
    }

    @Override
    public void loadModels(Bundle modelPaths) {
        // 美颜不需要加载模型
    }

    @Override
    public void destroy() {
        DYBeautyLog.debugWithTag(MEIYAN_LOG_TAG, "destoryMeiYanFilter");
        if (meiYanFilter != null) {
            meiYanFilter.release();
            meiYanFilter = null;
        }
        // Reset together with the filter, so a rebuilt filter receives every nonzero level again.
        blurLevel = 0;
        colorLevel = 0;
        redLevel = 0;
        clearLevel = 0;
    }
}
