/*
 * Applies the makeup stage. On first use it builds the filter from the item's resource path, sizes
 * it from that call, and sets the shared helper's model path to the same resource path. Each frame
 * it forwards the strength when it changes, then processes the texture.
 */
package com.dy.beautysdk.processor;

import android.os.Bundle;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.b.beauty.MeiZhuangFilter;
import com.dy.beautysdk.b.beauty.MeiZhuangHelper;

/**
 * 美妆处理器
 */
public class MeiZhuangProcessor implements EffectProcessor {
    // 美妆
    public MeiZhuangFilter meiZhuangFilter;
    /**
     * Starts at 0 while the bundle default is 100. The first frame with a bundle therefore always
     * sends a strength, and that strength is 100 when meizhuang_level is absent.
     */
    public int meiZhuangLevel = 0;
    public static final String MEIZHUANG_LOG_TAG = "MeiZhuangProcessor";

    @Override
    public int process(int inputTexture, EffectItem effectItem, int width, int height,
                       FrameData frameData, FaceFrame processFrame) {
        if (inputTexture == -1 || frameData == null || 
                frameData.width == 0 || frameData.height == 0 || effectItem == null) {
            return inputTexture;
        }
        
        if (meiZhuangFilter == null) {
            DYBeautyLog.debugWithTag(MEIZHUANG_LOG_TAG, "processMeiZhuangFilter : tex_in=" + inputTexture 
                + ", typeItem=" + effectItem + ", yuvBean=" + frameData + ", processYUVBean=" + processFrame);
            // The helper's model path is set only here, so a different resource path on a later
            // item is picked up only after destroy.
            meiZhuangFilter = new MeiZhuangFilter();
            meiZhuangFilter.onLoadResource(effectItem.resourcePath);
            meiZhuangFilter.onOutputSizeChanged(width, height, frameData);
            
            // 设置模型路径
            MeiZhuangHelper.getInstance().setModelPath(effectItem.resourcePath);
        }
        
        Bundle bundle = effectItem.bundle;
        if (bundle != null) {
            int meizhuang_level = bundle.getInt("meizhuang_level", 100);
            if (meizhuang_level != meiZhuangLevel) {
                meiZhuangFilter.setParam(4, new int[]{meizhuang_level}, false);
                meiZhuangLevel = meizhuang_level;
            }
        }
        
        meiZhuangFilter.processFrame(frameData, processFrame);
        return meiZhuangFilter.process(inputTexture, null, null);
    }

    @Override
    public void loadModels(Bundle modelPaths) {
        // 美妆不需要加载模型
    }

    @Override
    public void destroy() {
        DYBeautyLog.debugWithTag(MEIZHUANG_LOG_TAG, "destoryMeiZhuangFilter");
        if (meiZhuangFilter != null) {
            meiZhuangFilter.release();
            meiZhuangFilter = null;
        }
        // Reset to 0 so that the rebuilt filter again receives a strength on its first frame with
        // a bundle.
        meiZhuangLevel = 0;
    }
}
