/*
 * Runs one frame's texture through the enabled effects in turn, with each stage's output texture
 * id becoming the next stage's input. process takes a map from effect type to settings. Types 3, 4
 * and 5 first trigger face detection, and its result is passed to every stage. Types 1 or 2 first
 * run a shared blur stage. detectFaces also drives notifyFaceDetection, which keeps two flags
 * across frames so that a newly seen, still face is reported once. Processors are created once in
 * the constructor; the release methods destroy their filters while the processor objects stay
 * registered.
 */
package com.dy.beautysdk.processor;

import android.graphics.Rect;

import com.dy.beautysdk.IFaceDetectCallback;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.filter.face.FaceDetectManager;

import java.util.LinkedHashMap;
import java.util.Map;

import live.dymobileapi.DYMobile68;
import live.gles.decorate.DYFaceEffectCallback;
import live.gles.gesture.DYGLGestureCallback;

/**
 * 美颜滤镜处理管道
 * 专注于各种效果的处理流程
 */
public class BeautyFilterPipeline {

    // 每个效果对应的处理器
    public Map<Integer, EffectProcessor> processors;
    // 模糊处理器（独立处理）
    public BlurProcessor blurProcessor;
    
    // 回调接口
    public DYFaceEffectCallback faceEffectCallback;
    /**
     * Pushed into the GestureProcessor by applyCallbacks before each of its frames;
     * faceEffectCallback goes to the TieZhiProcessor the same way.
     */
    public DYGLGestureCallback gestureCallback;
    /**
     * Receives the report from notifyFaceDetection; it may be null, and the pending flag is still
     * cleared in that case.
     */
    public IFaceDetectCallback faceDetectCallback;
    
    // 人脸出现通知状态
    public boolean lastNoFace = false;
    /**
     * lastNoFace records whether the previous detected frame had no face. faceNotifyPending stays
     * set from the frame a face appears until a frame where the first face is not moving, so the
     * report waits until movement stops.
     */
    public boolean faceNotifyPending = false;

    /**
     * Registers one processor for each effect type key from 1 to 7; these keys must match those of
     * the effectItems map passed to process. The blur stage is built only when it is first needed.
     */
    public BeautyFilterPipeline() {
        // 初始化处理器映射
        processors = new LinkedHashMap<>();
        blurProcessor = null;
        processors.put(1, new MeiYanProcessor());
        processors.put(2, new LvJingProcessor());
        processors.put(3, new MeiZhuangProcessor());
        processors.put(4, new MeiXingProcessor());
        processors.put(5, new TieZhiProcessor());
        processors.put(6, new LegProcessor());
        processors.put(7, new GestureProcessor());
    }

    /**
     * 处理滤镜
     */
    public int process(int tex_in, Map<Integer, EffectItem> effectItems, int texWidth, int texHeight, FrameData yuvBean) {
        // All work for a frame runs under the instance lock, the same lock the release and setter
        // methods take, so those calls wait until the current frame is done.
        synchronized (this) {
            // When nothing is enabled, or the texture has zero size, the input texture id is
            // returned unchanged.
            if (effectItems == null || effectItems.size() == 0) {
                return tex_in;
            }
            
            if (texWidth <= 0 || texHeight <= 0) {
                return tex_in;
            }
            
            // Stays null unless type 3, 4 or 5 is enabled; other stages then get no face data.
            FaceFrame processFrame = null;
            
            // 检测人脸（美妆、美型、贴纸需要）
            if (effectItems.containsKey(3) || 
                effectItems.containsKey(4) ||
                effectItems.containsKey(5)) {
                processFrame = detectFaces(yuvBean);
            }
            
            // 有美颜或滤镜时先做模糊处理
            if (effectItems.containsKey(1) || 
                effectItems.containsKey(2)) {
                
                // When both 1 and 2 are present, type 1's item is used. For example, with only
                // type 2 the blur stage reads blur_level and clear_level from type 2's bundle. The
                // same item is also handed to its own processor in the loop below, so the texture
                // passes the blur stage first and then that processor.
                EffectItem blurItem = effectItems.get(1);
                if (blurItem == null) {
                    blurItem = effectItems.get(2);
                }
                
                if (blurItem != null) {
                    if (blurProcessor == null) {
                        blurProcessor = new BlurProcessor();
                    }
                    tex_in = blurProcessor.process(tex_in, blurItem, texWidth, texHeight, yuvBean, processFrame);
                }
            }
            
            // 处理其他效果
            for (Map.Entry<Integer, EffectItem> entry : effectItems.entrySet()) {
                // Stages run in the iteration order of the caller's map, not the constructor's
                // order, and keys without a registered processor are skipped.
                Integer typeKey = entry.getKey();
                EffectItem typeItem = entry.getValue();
                
                if (processors != null && processors.containsKey(typeKey)) {
                    EffectProcessor processor = processors.get(typeKey);
                    if (processor != null) {
                        // 设置回调（如果需要）
                        applyCallbacks(processor);
                        // Callbacks are reapplied on every frame, so a change made through the
                        // setters reaches the processor on its next frame.
                        tex_in = processor.process(tex_in, typeItem, texWidth, texHeight, yuvBean, processFrame);
                    }
                }
            }
            
            return tex_in;
        }
    }

    /**
     * 检测人脸
     */
    public final FaceFrame detectFaces(FrameData yuvBean) {
        // Returns null when the frame has no data or size, or when the detector is not ready. In
        // those cases the face notification is skipped entirely and lastNoFace keeps its old
        // value.
        if (yuvBean == null) {
            return null;
        }
        
        if (yuvBean.data == null || yuvBean.width == 0 || 
                yuvBean.height == 0 || !FaceDetectManager.getInstance().isReady())
            return null;
        
        FaceFrame processFrame = null;
        // Mirrored frames are passed to the detector as 0, and all others as 1.
        boolean front = !yuvBean.mirrored;
        processFrame = FaceDetectManager.getInstance().detect(front ? 1 : 0, yuvBean);
        
        // 处理人脸检测回调
        notifyFaceDetection(yuvBean, processFrame);
        
        return processFrame;
    }
    
    /**
     * 处理人脸检测回调：人脸新出现且未移动时通知一次
     */
    public final void notifyFaceDetection(FrameData yuvBean, FaceFrame processFrame) {
        // A null result or a zero face count is treated as no face and cancels any pending report.
        boolean noFace;
        
        if (processFrame == null){
            noFace = true;
            faceNotifyPending = false;
        }else {
            if (processFrame.faces != null && processFrame.faceCount > 0) {
                noFace = false;
            }else{
                noFace = true;
                faceNotifyPending = false;
            }
        }
        // Example: a frame with no face, then one with a moving face, then one with a still face.
        // The second frame sets the flag (lastNoFace true, noFace false), and the third reports
        // and clears it. Because lastNoFace starts false, a face in the very first detected frame
        // sets nothing.
        if (!noFace && lastNoFace != noFace) {
            faceNotifyPending = true;
        }
        
        if (faceNotifyPending && processFrame != null &&
                processFrame.faces != null && processFrame.faceCount > 0) {
            // Only the first face is considered.
            DYMobile68 face = processFrame.faces[0];
            if (!face.move) {
                Rect faceRect = face.faceRect;
                // With no rectangle, the report carries 0, 0 and a width of 0. Otherwise it
                // carries the rectangle's centre: left 100, right 300, top 200 and bottom 400 give
                // 200, 300 and a width of 200.
                int noseX = 0;
                int noseY = 0;
                int faceWidth = 0;
                if (faceRect != null) {
                    noseX = (faceRect.left + faceRect.right) / 2;
                    noseY = (faceRect.top + faceRect.bottom) / 2;
                    faceWidth = faceRect.width();
                }
                
                int imageWidth;
                int imageHeight;
                // Mirrored frames report the longer side as the width, others the shorter side. A
                // 720 by 1280 buffer reports 1280 by 720 when mirrored and 720 by 1280 otherwise.
                if (yuvBean.mirrored) {
                    imageWidth = Math.max(yuvBean.width, yuvBean.height);
                    imageHeight = Math.min(yuvBean.width, yuvBean.height);
                } else {
                    imageWidth = Math.min(yuvBean.width, yuvBean.height);
                    imageHeight = Math.max(yuvBean.width, yuvBean.height);
                }
                
                if (faceDetectCallback != null) {
                    faceDetectCallback.onDetectedFace(true, noseX, noseY, faceWidth,
                            imageWidth, imageHeight, yuvBean.mirrored, yuvBean.rotation != 0);
                }
                // The flag is cleared even when no callback is set, so a later report needs a new
                // change from no face to face.
                faceNotifyPending = false;
            }
        }
        lastNoFace = noFace;
    }

    /**
     * 设置回调到相应的处理器
     */
    public final void applyCallbacks(EffectProcessor processor) {
        if (processor == null) return;
        
        // Only TieZhiProcessor and GestureProcessor take callbacks; a null callback field is
        // passed through unchanged.
        if (processor instanceof TieZhiProcessor) {
            ((TieZhiProcessor) processor).setCallback(faceEffectCallback);
        }
        if (processor instanceof GestureProcessor) {
            ((GestureProcessor) processor).setCallback(gestureCallback);
        }
    }
    

    /**
     * 释放所有资源
     */
    public synchronized void releaseAll() {
        // Processors stay registered after destroy. Those that null their filter in destroy
        // rebuild it on their next process call.
        if (processors != null) {
            for (Map.Entry<Integer, EffectProcessor> entry : processors.entrySet()) {
                EffectProcessor processor = entry.getValue();
                if (processor == null) continue;
                processor.destroy();
            }
        }
        if (blurProcessor != null) {
            blurProcessor.destroy();
        }
    }

    /**
     * 释放指定效果对应的滤镜
     */
    public synchronized void releaseProcessor(int effectType) {
        if (processors != null && processors.containsKey(effectType)) {
            EffectProcessor processor = processors.get(effectType);
            if (processor != null) {
                processor.destroy();
            }
        }
        
        // 模糊处理器随美颜、滤镜一起释放
        if (2 == effectType || 1 == effectType) {
            // The blur stage is destroyed when either type 1 or type 2 is released, even if the
            // other is still enabled. BlurProcessor then rebuilds its filter on the next frame
            // that needs it.
            if (blurProcessor != null) {
                blurProcessor.destroy();
            }
        }
    }

    // ==================== 回调设置方法 ====================
    
    public synchronized void setFaceEffectCallback(DYFaceEffectCallback faceEffectCallback) {
        // The setters take the same lock as process, so a new callback first takes effect on the
        // next process call.
        this.faceEffectCallback = faceEffectCallback;
    }

    public synchronized void setGestureCallback(DYGLGestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }
    
    public synchronized void setFaceDetectCallback(IFaceDetectCallback faceDetectCallback) {
        this.faceDetectCallback = faceDetectCallback;
    }
}
