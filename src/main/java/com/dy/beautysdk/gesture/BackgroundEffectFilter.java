/*
 * Blends an animated frame sequence over the centre of the camera frame while a "gb" gesture
 * effect is active. setGestureParam loads the sequence's PNG frames into frameBitmaps on a pool
 * thread. On each frame, shouldRender advances playback by wall-clock time, uploads the due bitmap
 * into stickerTextureId and reports whether there is nothing to blend. onSetUniforms then binds
 * that texture to unit 3 for the fragment shader. paramLock guards the bitmap list between the
 * loader and clearFrames, and clearGestureParam resets all playback state.
 */
package com.dy.beautysdk.gesture;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.filter.BaseFilter2;
import com.dy.beautysdk.b.math.GlHelper;
import com.dy.beautysdk.sticker.util.FileUtil2;
import com.dy.beautysdk.util.ThreadPoolManager;

import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

import live.gles.gesture.DYGLGestureCallback;

public class BackgroundEffectFilter extends BaseFilter2 {

    public static final String TAG = "DYGLBackgroundEffectFilter";

    public int texture2Location;

    /**
     * Held by the loader thread while it fills frameBitmaps and by clearFrames while it recycles
     * them, so a clear waits for a load already in progress.
     */
    public ReentrantLock paramLock = new ReentrantLock();
    public int alphaLocation;
    public int aspectRatioLocation;
    public int yFactorLocation;

    /**
     * Index of the next bitmap to upload. It advances only once a frame's duration has elapsed,
     * and reaching frameBitmaps.size() makes shouldRender either stop or restart playback.
     */
    public int frameIndex=0;
    public LinkedList<Bitmap> frameBitmaps=new LinkedList<>();
    /**
     * elapsedMillis and lastFrameTime hold the time banked toward the current frame; -1 in
     * lastFrameTime makes the next timing call start a fresh count.
     */
    public long elapsedMillis=0;
    public long lastFrameTime =-1;

    public RectF gestureRect=null;
    public int gestureIndex=-1;
    /**
     * Id of the GL texture holding the current frame; -1 means none exists, which
     * releaseStickerTexture, shouldRender and onSetUniforms all test for.
     */
    public int stickerTextureId;
    public GestureParam gestureParam=null;
    /**
     * Set by the loader thread only after every frame file has been tried, so shouldRender waits
     * instead of playing a partly loaded list.
     */
    public boolean paramsLoaded = false;
    /**
     * True makes playback stop after the last frame; false makes it restart from frame 0.
     */
    public boolean loopPlayback=false;
    public DYGLGestureCallback callback=null;
    public int flipLocation;
    public boolean enabled=false;

    public BackgroundEffectFilter() {
        // Inside a centred box 0.575*aspectRatio wide and yFactor tall, the fragment shader remaps
        // the pixel to 0..1 sticker coordinates, flipping y when flipSticker is 1. blendNormal
        // adds the sticker colour as is to the camera colour, which is scaled by its own alpha and
        // by one minus the sticker alpha. alpha then mixes that result with the plain camera
        // colour. With aspectRatio 0.5625 the box spans x in (0.338, 0.662]; pixels outside it
        // pass through unchanged.
        super("" +
                        "precision highp float;\n" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}" +
                        "",
                "" +
                        "precision lowp float;\n" +
                        "varying lowp vec2 textureCoordinate;\n" +
                        "\n" +
                        "uniform lowp sampler2D inputImageTexture;\n" +
                        "uniform lowp sampler2D inputImageTexture2;\n" +
                        "uniform int flipSticker;\n" +
                        "uniform float aspectRatio; // ratio=height/width\n" +
                        "uniform float alpha;\n" +
                        "uniform float yFactor;\n" +
                        "\n" +
                        "    vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
                        "        vec4 outputColor;\n" +
                        "        outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
                        "        outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
                        "        outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
                        "        outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
                        "        return outputColor;\n" +
                        "    }\n" +
                        "\n" +
                        "    void main(){\n" +
                        "        gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n" +
                        "        vec2 resize = vec2(0.575*aspectRatio,yFactor);\n" +
                        "        vec2 target = vec2(0.5, 0.5);\n" +
                        "\n" +
                        "        if(textureCoordinate.x<=(target.x+resize.x*0.5) && textureCoordinate.x>(target.x-resize.x*0.5) &&\n" +
                        "                textureCoordinate.y<=(target.y+resize.y*0.5) && textureCoordinate.y>(target.y-resize.y*0.5) )\n" +
                        "        {\n" +
                        "            float x_coord = (textureCoordinate.x-target.x+resize.x*0.5)/resize.x;\n" +
                        "            float y_coord = (textureCoordinate.y-target.y+resize.y*0.5)/resize.y;\n" +
                        "            vec2 coordUse;  if (flipSticker == 1) {\n" +
                        "            coordUse = vec2( x_coord, 1.0 - y_coord );\n" +
                        "        } else {\n" +
                        "            coordUse = vec2( x_coord, y_coord );\n" +
                        "        }\n" +
                        "            vec4 pickSample = texture2D(inputImageTexture2, coordUse);\n" +
                        "            gl_FragColor = mix(gl_FragColor, blendNormal(pickSample, gl_FragColor), alpha);\n" +
                        "        }\n" +
                        "    }\n");
    }


    /**
     * Accumulates wall-clock time across calls and returns true once the total reaches the given
     * duration, then restarts the count. The first call after a reset adds nothing. With a 40 ms
     * duration and calls at 1000, 1016, 1033 and 1050 ms, the totals are 0, 16, 33 and 50, so only
     * the last call returns true, and the 10 ms overshoot is dropped rather than carried forward.
     */
    private boolean isFrameTimeReached(long nowDurationMills) {

        final long current = System.currentTimeMillis();
        if (lastFrameTime == -1) {
            lastFrameTime = current;
        }
        elapsedMillis += current - lastFrameTime;

        if (elapsedMillis >= nowDurationMills) {
            elapsedMillis = 0;
            lastFrameTime = -1;
            return true;
        } else {
            lastFrameTime = current;
            return false;
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // The uniform lookups need the program that super.onInit has just set up, hence the order.
        texture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        flipLocation = GLES20.glGetUniformLocation(program, "flipSticker");
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha");
        aspectRatioLocation = GLES20.glGetUniformLocation(program, "aspectRatio");
        yFactorLocation = GLES20.glGetUniformLocation(program, "yFactor");
    }

    public void setEnabled(boolean isEnable) {
        this.enabled=isEnable;
    }

    /**
     * Recycles each bitmap that is not already recycled and empties the list under paramLock; an
     * exception is logged, and the lock is still released in finally.
     */
    public void clearFrames() {
        paramLock.lock();

        try {
            if (frameBitmaps != null && frameBitmaps.size() > 0) {
                for (Bitmap obj : frameBitmaps) {
                    if (obj != null && !obj.isRecycled()) {
                        obj.recycle();
                    }
                }
                frameBitmaps.clear();
            }
        } catch (Exception e) {
            DYBeautyLog.errorWithTag(TAG, "clearParams : " + e.toString());
        } finally {
            paramLock.unlock();
        }

    }
    /**
     * Returns the filter to its unloaded state: playback counters back to zero, the loop flag off,
     * the callback dropped, the bitmaps recycled and the GL texture deleted.
     */
    public void clearGestureParam(){
        DYBeautyLog.debugWithTag(TAG,"clearGestureParam");

        this.paramsLoaded=false;
        this.gestureParam=null;
        lastFrameTime = -1;
        elapsedMillis = 0;
        frameIndex=0;
        loopPlayback=false;
        this.callback=null;
        clearFrames();
        releaseStickerTexture();
    }

    /**
     * Resetting the id to -1 keeps later calls from deleting the same texture again and tells
     * onSetUniforms there is nothing to bind.
     */
    private void releaseStickerTexture() {
        if (stickerTextureId != -1) {
            GlHelper.deleteTexture(stickerTextureId);
            stickerTextureId=-1;
        }
    }

    public boolean isEnabled(){
        return enabled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseStickerTexture();
    }

    /**
     * Uploads the next bitmap when its frame time has come. With no bitmaps or no param it sets
     * the id to -1 so that shouldRender reports nothing to draw. Between uploads, the previous
     * frame's texture stays current.
     */
    private void updateFrame(int gestureIndex,GestureParam param) {
        if(frameBitmaps==null||frameBitmaps.size()==0){
            stickerTextureId=-1;
            return;
        }
        if(param==null){
            stickerTextureId=-1;
            return;
        }
        boolean isReached = isFrameTimeReached(param.frameDurationMillis);
        if (isReached) {
            // onShow is raised only when frame 0 is uploaded, which happens once at the start of
            // each pass through the sequence.
            if(frameIndex==0) {
                if (callback != null) {
                    callback.onShow(gestureIndex, param.name);
                }
            }
            Bitmap frameBitmap = frameBitmaps.get(frameIndex);
            // 创建纹理
            stickerTextureId = GlHelper.uploadBitmapToTexture(frameBitmap, stickerTextureId, false);

            frameIndex+=1;
        }
    }

    @Override
    public boolean shouldRender() {
        
        if(!enabled){
            return true;
        }
        
        if (gestureParam == null) {
            return true;
        }
        if (!paramsLoaded) {
            return true;
        }
        if (frameIndex >= frameBitmaps.size()) {
            if (loopPlayback) {
                return true;
            } else {
                frameIndex = 0;
            }
        }
        updateFrame(gestureIndex,gestureParam);
        if(stickerTextureId== -1){
            return true;
        }

        return false;
    }

    public void setGestureCallback(DYGLGestureCallback callback){
    }

    public void setLoopPlayback(boolean loopPlayback){
        this.loopPlayback=loopPlayback;
    }

    /**
     * Ignores null, and ignores a param whose folderPath matches the current one, so the same
     * gesture detected on every frame is not reloaded. Any other param drops the old texture and
     * bitmaps, becomes current, and has its frames loaded on a pool thread.
     */
    public void setGestureParam(final GestureParam param){
        if(param==null) return;
        if (this.gestureParam != null && this.gestureParam.folderPath.equals(param.folderPath)) {
            return;
        }
        paramsLoaded = false;
        releaseStickerTexture();
        clearFrames();

        this.gestureParam=param;
        frameIndex=0;

        DYBeautyLog.debugWithTag(TAG,"setGestureParam param: "+param.toString());
        // 加载序列帧
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Loads the argument only while it is still the current param. If the param was
                // cleared or replaced first, nothing loads.
                if(gestureParam!=param){
                    return;
                }
                paramLock.lock();
                try{
                    paramsLoaded=false;
                    int frameSize = param.frameCount;
                    // Frame files are named folderName plus a three-digit index, so index 7 of
                    // "wave" reads "wave_007.png". Files that fail to load are skipped, so the
                    // list can end up shorter than frameCount.
                    for (int i = 0; i < frameSize; i++) {
                        Bitmap frameBitmap = FileUtil2.loadBitmapSafely(String.format(param.folderPath + "/" + param.folderName + "_%03d.png", i));
                        if(frameBitmap!=null){
                            frameBitmaps.addLast(frameBitmap);
                        }
                    }
                    paramsLoaded = true;

                } catch (Exception e) {
                    DYBeautyLog.errorWithTag(TAG, "setParam : " + e.toString());
                } finally {
                    paramLock.unlock();
                }
            }
        });
    }

    public void setGestureRect(int gestureIndex, RectF rect){
        this.gestureRect=rect;
        this.gestureIndex=gestureIndex;
    }

    @Override
    public void onSetUniforms(){
        super.onSetUniforms();
        //flipSticker 表明参数坐标系 1：左下 -1:左上
        GLES20.glUniform1i(flipLocation, 1);
        GLES20.glUniform1f(alphaLocation, 1.0f);

        // aspectRatio is width over height, swapped when textureFlipped is set; an unflipped
        // 720x1280 frame gives 0.5625.
        float ar = textureFlipped ? ((float) frameHeight) / frameWidth : ((float) frameWidth) / frameHeight;
        // yFactor 固定为1.0f
        float yFactor = 1.0f;
        GLES20.glUniform1f(yFactorLocation, yFactor);
        GLES20.glUniform1f(aspectRatioLocation, ar);
        // With no texture, the second sampler uniform is left unchanged.
        if (stickerTextureId!=-1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, stickerTextureId);
            GLES20.glUniform1i(texture2Location, 3);
        }
    }

    @Override
    public void onDraw(){
        super.onDraw();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
    }

}
