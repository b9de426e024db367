/*
 * Runs hand-gesture detection on each camera frame and drives two effect filters from the result.
 * onFrameData forwards the frame to both filters. When gesture params are configured and the
 * detector is ready, it then detects a gesture, converts its box to 0..1 coordinates for the
 * camera orientation, and passes the index and box to selectGesture. selectGesture enables the
 * background filter for params of type "gb" and the sticker filter for all others, and feeds the
 * chosen filter its param. drawFrame chains the sticker filter and then the background filter over
 * the input texture, passing the texture through untouched until the detection model is loaded.
 */
package com.dy.beautysdk.gesture;

import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.Surface;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.filter.EffectFilter;

import java.nio.FloatBuffer;
import java.util.Map;

import live.dymobileapi.GestureAttribute;
import live.gles.gesture.DYGLGestureCallback;

public class GestureGroupFilter implements EffectFilter {
    public static final String TAG = "DYGLGestureGroupFilter";


    public GestureFilter stickerFilter;
    public BackgroundEffectFilter backgroundFilter;
    /**
     * Receives onShow whenever the selected gesture id changes; clearParams drops it.
     */
    public DYGLGestureCallback callback=null;

    public GestureGroupFilter(){
        stickerFilter=new GestureFilter();
        backgroundFilter=new BackgroundEffectFilter();
    }

    @Override
    public void onFrameData(FrameData frameData, FaceFrame faceFrame) {
        if (stickerFilter != null) {
            stickerFilter.onFrameData(frameData,faceFrame);
        }
        if (backgroundFilter != null) {
            backgroundFilter.onFrameData(frameData,faceFrame);
        }
        // The frame is forwarded before this check, so both filters receive frame data even when
        // no gesture is configured.
        if (gestureParams == null||(gestureParams!=null&&gestureParams.size()<=0)) {
            return;
        }
        MobileGestureHelper helper=MobileGestureHelper.getInstance();
        if(helper.isReady()){
            if(frameData!=null) {
                // facedir serves both as the rotation passed to the detector and as the choice of
                // coordinate mapping below.
                int facedir = computeOrientation(frameData);
                int width = frameData.b;
                int height = frameData.c;
                //检测核心代码
                GestureAttribute gestureAttribute = helper.detect(frameData.a, width, height, facedir);
                float startX =0f ;
                float endX =0f ;
                float startY =0f ;
                float endY =0f;
                int position = -1;
                if (gestureAttribute != null) {
                    // For ROTATION_90 and ROTATION_270 the axes swap: x comes from rect[3] and
                    // rect[1] over height, mirrored, and y from rect[2] and rect[0] over width.
                    // With width 1280, height 720 and rect [100, 200, 300, 400], this gives startX
                    // 0.444, startY 0.234, endX 0.722 and endY 0.078.
                    if (facedir == Surface.ROTATION_90 || facedir == Surface.ROTATION_270) {//竖向
                        startX = (1.0f * gestureAttribute.rect[3] / height)*1.0f;
                        startY = (1.0f * gestureAttribute.rect[2] / width)*1.0f;
                        endX = (1.0f*gestureAttribute.rect[1] / height)*1.0f;
                        endY = (1.0f*gestureAttribute.rect[0] / width)*1.0f;
                        startX = 1.0f - startX;
                        endX = 1.0f - endX;
                    } else if (facedir == Surface.ROTATION_0 || facedir == Surface.ROTATION_180) {//横向
                        // Coordinates are filled in here only when frameData.f is set; otherwise
                        // all four stay 0. With frameData.e set, both axes are mirrored and x
                        // takes rect[2] then rect[0]; without it, only y is mirrored.
                        if(frameData.f){
                            if(frameData.e){
                                startX = (1.0f * gestureAttribute.rect[2] / width)*1.0f;
                                startY = (1.0f * gestureAttribute.rect[1] / height)*1.0f;
                                endX = (1.0f*gestureAttribute.rect[0] / width)*1.0f;
                                endY = (1.0f*gestureAttribute.rect[3] / height)*1.0f;
                                startX = 1.0f - startX ;
                                startY = 1.0f - startY ;
                                endX = 1.0f - endX ;
                                endY = 1.0f - endY ;
                            }else{
                                startX = (1.0f * gestureAttribute.rect[0] / width)*1.0f;
                                startY = (1.0f * gestureAttribute.rect[1] / height)*1.0f;
                                endX = (1.0f*gestureAttribute.rect[2] / width)*1.0f;
                                endY = (1.0f*gestureAttribute.rect[3] / height)*1.0f;
                                startY = 1.0f - startY ;
                                endY = 1.0f - endY ;
                            }
                        }

                    }else {
                        startX = (1.0f * gestureAttribute.rect[0] / height)*1.0f;
                        startY = (1.0f * gestureAttribute.rect[1] / width)*1.0f;
                        endX = (1.0f*gestureAttribute.rect[2] / height)*1.0f;
                        endY = (1.0f*gestureAttribute.rect[3] / width)*1.0f;
                    }
                    // position stays -1 when nothing is detected, and selectGesture then receives
                    // a null box.
                    position = gestureAttribute.index;
                }
                selectGesture(position, position == -1 ? null : new RectF(startX, startY, endX, endY));
            }
        }
    }

    /**
     * Derives a Surface rotation constant from frameData.f, frameData.e and frameData.d alone. It
     * returns 0 when frameData.f is set, and otherwise 1. The 1 is raised to 3 when frameData.e is
     * set and frameData.d is 270; for the brand checked, a frameData.d of 90 also qualifies.
     * backwards ^ 1 yields 0 or 1, and backwards ^ 3 with backwards 0 yields 3.
     */
    public final int computeOrientation(FrameData frameData) {
        if(frameData==null)return 0;
        boolean isFront = frameData.f;
        int backwards = isFront == true ? 1 : 0;
        int facedir = backwards ^ 1;
        if (Build.BRAND.equals("google")) {
            if (frameData.e == true && ((frameData.d == 270 && facedir == 1) || frameData.d == 90 && facedir == 1)) {
                facedir = backwards ^ 3;
            }
        } else if (frameData.e == true && frameData.d == 270 && facedir == 1) {
            facedir = backwards ^ 3;
        }
        return facedir;
    }

    @Override
    public void setSurfaceView(GLSurfaceView view) {

    }

    @Override
    public void setTransformMatrix(float[] transformMatrix) {

    }

    @Override
    public int drawFrame(int inputTexture, FloatBuffer cubeBuffer, FloatBuffer textureCubeBuffer) {
        MobileGestureHelper helper = MobileGestureHelper.getInstance();
        if(!helper.isReady()){
            // Each frame drawn before the model is ready calls initAsync. initAsync returns at
            // once while a load is under way or finished, but a failed load is retried on later
            // frames.
            helper.initAsync();
            // 模型未加载完时直接透传输入纹理
            return inputTexture;
        }
        // The order matters: the background effect is drawn over the sticker filter's output.
        if (stickerFilter != null) {
            inputTexture = stickerFilter.drawFrame(inputTexture, null, null);
        }
        if (backgroundFilter != null) {
            inputTexture = backgroundFilter.drawFrame(inputTexture, null, null);
        }
        return inputTexture;
    }

    @Override
    public void setEffectParams(int type, int[] params, boolean isDoubleInput) {
    }

    @Override
    public void init(String path) {
        DYBeautyLog.debug2("init : " + this+", resource="+path);
        if (this.stickerFilter != null) {
            stickerFilter.init(path);
        }
        if (this.backgroundFilter != null) {
            backgroundFilter.init(path);
        }
    }

    @Override
    public void onSizeChanged(int textureWidth, int textureHeight, FrameData frameData) {
        if (this.stickerFilter != null) {
            stickerFilter.onSizeChanged(textureWidth, textureHeight,frameData);
        }
        if (this.backgroundFilter != null) {
            backgroundFilter.onSizeChanged(textureWidth, textureHeight,frameData);
        }
    }

    @Override
    public void destroy() {
        DYBeautyLog.debug2("destory : " + this);
        if (this.stickerFilter != null) {
            stickerFilter.destroy();
        }
        if (this.backgroundFilter != null) {
            backgroundFilter.destroy();
        }

    }

    @Override
    public void setTextureFlipped(boolean textureFlipped) {
        if (this.stickerFilter != null) {
            stickerFilter.setTextureFlipped(textureFlipped);
        }
    }

    public Map<Integer, GestureParam> gestureParams;

    /**
     * The previously held map is cleared in place before it is replaced, which also empties it for
     * any other holder of that map.
     */
    public void setGestureParams(Map<Integer, GestureParam> params) {
        if (gestureParams != null) {
            gestureParams.clear();
            gestureParams=null;
        }
        gestureParams=params;
    }

    /**
     * The last index passed to selectGesture, kept so that onShow fires only when the index
     * changes; clearParams sets it back to -1.
     */
    public int currentGestureId=-1;
    public void clearParams(){
        DYBeautyLog.debugWithTag(TAG,"clearParams");
        // An exception during the reset is logged rather than thrown, and the steps after the
        // failing one are skipped.
        try{
            if(gestureParams!=null){
                gestureParams.clear();
                gestureParams=null;
            }
            if (stickerFilter != null) {
                stickerFilter.resetGestureParam();
            }
            if (backgroundFilter != null) {
                backgroundFilter.clearGestureParam();
            }
            currentGestureId=-1;
            callback = null;
        }catch (Exception e){
            DYBeautyLog.errorWithTag(TAG,"clearParams e = "+e);
        }
    }

    public void setCallback(DYGLGestureCallback callback){
        this.callback=callback;
        if (backgroundFilter != null) {
            backgroundFilter.setGestureCallback(callback);
        }
        if (stickerFilter != null) {
            stickerFilter.setCallback(callback);
        }
    }
    /**
     * A configured index switches to that gesture's filter and re-sends the param, rect and a loop
     * flag of false on every call; in the background filter, that flag restarts playback while the
     * gesture is held. An unconfigured index, including -1 for no detection, sets the loop flag to
     * true on both filters, which in the background filter stops playback after the last frame.
     */
    public void selectGesture(int gestureIndex, RectF rect){
        if(gestureParams==null||(gestureParams!=null&&gestureParams.size()<=0)){
            return;
        }
        if(gestureParams.containsKey(gestureIndex)){
            //新的手势，加载
            GestureParam gestureParam= gestureParams.get(gestureIndex);
            if("gb".equals(gestureParam.type)){
                if (stickerFilter != null) {
                    stickerFilter.setEnabled(false);
                }
                if (backgroundFilter != null) {
                    backgroundFilter.setEnabled(true);
                    backgroundFilter.setGestureParam(gestureParam);
                    backgroundFilter.setGestureRect(gestureIndex,rect);
                    backgroundFilter.setLoopPlayback(false);
                }
            }else{
                if (backgroundFilter != null) {
                    backgroundFilter.setEnabled(false);
                }
                if (stickerFilter != null) {
                    stickerFilter.setEnabled(true);
                    stickerFilter.setGestureParam(gestureParam);
                    stickerFilter.setRect(gestureIndex,rect);
                    stickerFilter.setLoop(false);
                }
            }
            // currentGestureId still holds the previous index here, because it is updated only at
            // the end of the method, so onShow fires once per change rather than on every frame.
            if(currentGestureId!=gestureIndex){
                if(callback!=null){
                    callback.onShow(gestureIndex,gestureParam.name);
                }
            }
        }else{
            //未识别到已配置的手势，播完当前序列帧后停止
            if (backgroundFilter != null) {
                backgroundFilter.setLoopPlayback(true);
            }
            if (stickerFilter != null) {
                stickerFilter.setLoop(true);
            }
        }
        currentGestureId=gestureIndex;
    }


}
