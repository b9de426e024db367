/*
 * Runs one camera frame through the effect renderer. processFrame checks its input and builds a
 * FrameData from the facing, rotation and screen orientation kept in the shared BeautyDatabase. It
 * then sizes the GL viewport, gathers the requested items by slot and hands them to
 * BeautyFilterPipeline. Before each render it pushes any changed AI model paths from the database
 * into the four detector singletons. After release the pipeline reference is null, so the listener
 * setters and destroy calls return at once and processFrame gives back the input texture.
 */
package com.dy.beautysdk;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.dy.beautysdk.body.FaceDetectHelper;
import com.dy.beautysdk.body.StretchLegHelper;
import com.dy.beautysdk.face.FaceTrackHelper;
import com.dy.beautysdk.gesture.MobileGestureHelper;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.processor.BeautyFilterPipeline;

import java.util.HashMap;
import java.util.Map;

import live.gles.decorate.DYFaceEffectCallback;
import live.gles.gesture.DYGLGestureCallback;

/**
 * 绘制处理逻辑处理类
 */
public class BeautyLogic {

    public static final String LOG_TAG = "DYBeautyLogic";
    /**
     * Scratch buffer for the caller's viewport (x, y, width, height), filled before rendering and
     * used to restore it afterwards.
     */
    public int[] savedViewport = new int[4];
    public BeautyDatabase database;
    public BeautyFilterPipeline renderer;

    /**
     * 逻辑处理类
     * @param database 数据库
     */
    public BeautyLogic(final BeautyDatabase database) {
        this.database = database;
        this.renderer = new BeautyFilterPipeline();
    }

    /**
     * 设置特效回调
     */
    public synchronized void setStickerListener(DYFaceEffectCallback listener) {
        if (null == renderer) return;
        renderer.setFaceEffectCallback(listener);
    }

    /**
     * 设置手势回调
     */
    public synchronized void setGestureListener(DYGLGestureCallback listener) {
        if (null == renderer) return;
        renderer.setGestureCallback(listener);
    }

    /**
     * 设置人脸检测回调
     */
    public synchronized void setFaceDetectListener(final IFaceDetectCallback listener) {
        if (null == renderer) return;
        renderer.setFaceDetectCallback(listener);
    }

    /**
     * 销毁特效道具
     */
    public synchronized void destroyItem(int index) {
        DYBeautyLog.debugWithTag(LOG_TAG, "dyDestroyItem\uff1a index=" + index);
        if (null == renderer) return;
        renderer.releaseProcessor(index);
    }

    /**
     * 销毁全部特效道具
     */
    public synchronized void destroyAllItems() {
        DYBeautyLog.debugWithTag(LOG_TAG, "dyDestroyAllItems");
        if (null == renderer) return;
        renderer.releaseAll();
    }

    /**
     * 绘制处理逻辑处理方法
     * @param imageData 相机数据
     * @param textureId 帧图片
     * @param format 数据格式
     * @param width 宽
     * @param height 高
     * @param stride 行跨度
     * @param effectIds 道具id集合
     * @return 绘制结果帧图片
     */
    public synchronized int processFrame(final byte[] imageData, final int textureId, final int format,
                                         final int width, final int height, final int stride, final int[] effectIds) {
        // On invalid input the incoming texture id is returned untouched, so the caller still has
        // a texture to draw.
        if (null == effectIds || effectIds.length <= 0 || width <= 0 || height <= 0) {
            return textureId;
        }
        if (null == imageData || imageData.length <= 0) {
            return textureId;
        }
        if (null == database) return textureId;
        // Facing value 1 is treated as the front camera.
        boolean isFacing = database.getCameraFacing() == 1;
        int rotationMode = database.getRotationMode();
        FrameData frame = new FrameData(imageData, width, height, rotationMode,
                isFacing, database.screenOrientation != 0);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, savedViewport, 0);
        // swapRatio decides which way the target is oriented, whatever order the sizes arrive in.
        // For a 720x1280 frame, true gives 1280x720 and false gives 720x1280.
        int targetWidth = frame.swapRatio ? Math.max(width, height) : Math.min(width, height);
        int targetHeight = frame.swapRatio ? Math.min(width, height) : Math.max(width, height);
        GLES20.glViewport(0, 0, targetWidth, targetHeight);
        // Ids with no item in the database are skipped, and a repeated id collapses into one map
        // entry, so the pipeline sees each slot at most once.
        Map<Integer, EffectItem> effectItems = new HashMap<>();
        for (int i = 0; i < effectIds.length; i++) {
            int index = effectIds[i];
            EffectItem item = database.getItem(index);
            if (item != null) {
                effectItems.put(index, item);
            }
        }
        // 同步模型路径
        applyModelPaths();
        int res = textureId;
        // 分布到子类渲染图片
        if (null != renderer) {
            res = renderer.process(textureId, effectItems, targetWidth, targetHeight, frame);
        }
        // Puts back the caller's viewport, so the caller's later drawing is not stuck at the
        // target size the pipeline used.
        GLES20.glViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
        return res;
    }

    /**
     * 应用模型路径
     */
    public final void applyModelPaths() {
        // Model types map to detectors as 1 face tracking, 2 face detection, 3 gesture and 4 leg
        // stretch. A path is pushed only when it is non-empty and differs from the detector's
        // current path, so this per-frame call does not set an unchanged path again.
        if (null == database) return;
        String path;
        path = database.getAiModelPath(1);
        if (!TextUtils.isEmpty(path) && !path.equals(FaceTrackHelper.getInstance().getModelPath()))
            FaceTrackHelper.getInstance().setModelPath(path);
        path = database.getAiModelPath(3);
        if (!TextUtils.isEmpty(path) && !path.equals(MobileGestureHelper.getInstance().getModelPath()))
            MobileGestureHelper.getInstance().setModelPath(path);
        path = database.getAiModelPath(2);
        if (!TextUtils.isEmpty(path) && !path.equals(FaceDetectHelper.getInstance().getModelPath()))
            FaceDetectHelper.getInstance().setModelPath(path);
        path = database.getAiModelPath(4);
        if (!TextUtils.isEmpty(path) && !path.equals(StretchLegHelper.getInstance().getModelPath()))
            StretchLegHelper.getInstance().setModelPath(path);
    }

    /**
     * 释放回调监听
     */
    public void release() {
        // The three callbacks are detached from the pipeline object before this class lets go of
        // it.
        if (null != renderer) {
            renderer.setFaceDetectCallback(null);
            renderer.setFaceEffectCallback(null);
            renderer.setGestureCallback(null);
        }
        renderer = null;
    }
}
