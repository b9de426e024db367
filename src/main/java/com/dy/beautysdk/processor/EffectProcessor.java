package com.dy.beautysdk.processor;

import android.os.Bundle;

import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;

/**
 * 效果处理器接口
 * 所有效果处理器都需要实现此接口
 */
public interface EffectProcessor {
    /**
     * 处理单个效果
     *
     * @param inputTexture 输入纹理ID
     * @param effectItem 效果项
     * @param width 纹理宽度
     * @param height 纹理高度
     * @param frameData 帧数据
     * @param processFrame 人脸检测结果（可能为空）
     * @return 处理后的纹理ID
     */
    int process(int inputTexture, EffectItem effectItem, int width, int height, 
               FrameData frameData, FaceFrame processFrame);
    
    /**
     * 加载模型
     *
     * @param modelPaths 模型路径参数
     */
    void loadModels(Bundle modelPaths);
    
    /**
     * 销毁资源
     */
    void destroy();
}
