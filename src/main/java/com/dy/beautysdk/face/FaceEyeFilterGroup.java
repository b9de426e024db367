/*
 * Groups the face-shaping and under-eye filters behind a readiness check on the shared
 * FaceTrackHelper. Rendering and initialization both wait until its model is loaded, and
 * renderFrame starts an asynchronous load while waiting. needsInit stays true until the tracker is
 * ready and all six filter fields are non-null and initialized. release frees the base group first
 * and then each filter, and resetFaceFilters sends the reset command to every filter in mFilters.
 */
package com.dy.beautysdk.face;

import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.filter.EffectFilter;
import com.dy.beautysdk.filter.FilterGroupBase;

/**
 * 眼睛特效处理Group，管理特效处理滤镜的初始化和释放
 */
public class FaceEyeFilterGroup extends FilterGroupBase {

    public boolean ready = false;

    public NaturalOrNvFilter faceShapeFilter = new NaturalOrNvFilter();

    public FaceCheckboneFilter checkboneFilter = new FaceCheckboneFilter();

    public FaceSmallFaceFilter smoothFilter = new FaceSmallFaceFilter();

    public FaceLowerboneFilter whiteningFilter = new FaceLowerboneFilter();

    public FaceSlimFilter lipFilter = new FaceSlimFilter();

    public FaceEyeBlackFilter eyeBlackFilter = new FaceEyeBlackFilter();


    /**
     * 渲染方法，重写
     */
    @Override
    public void renderFrame(FrameData frame, FaceFrame result) {
        // While the model is not ready, each frame only requests an async load and draws nothing,
        // so loadModelAsync is called again on every such frame.
        if (!FaceTrackHelper.getInstance().isReady()) {
            FaceTrackHelper.getInstance().loadModelAsync();
            return;
        }

        super.renderFrame(frame, result);
    }

    @Override
    public boolean needsInit() {
        if (!FaceTrackHelper.getInstance().isReady()) {
            return true;
        }

        //判断是否资源数据初始化
        boolean notReady = (null == faceShapeFilter || null == checkboneFilter ||
                null == smoothFilter || null == whiteningFilter ||
                null == lipFilter || null == eyeBlackFilter ||
                !faceShapeFilter.isInitialized() || !checkboneFilter.isInitialized() ||
                !smoothFilter.isInitialized() || !whiteningFilter.isInitialized() ||
                !lipFilter.isInitialized() || !eyeBlackFilter.isInitialized());
        return notReady;
    }

    @Override
    public void release() {
        super.release();
        releaseFilter(eyeBlackFilter);
        releaseFilter(faceShapeFilter);
        releaseFilter(checkboneFilter);
        releaseFilter(smoothFilter);
        releaseFilter(whiteningFilter);
        releaseFilter(lipFilter);
    }

    public void resetFaceFilters() {
        if (mFilters != null && mFilters.size() > 0) {
            for (int i = 0; i < mFilters.size(); i++) {
                EffectFilter filter = mFilters.get(i);
                // 115: 重置各滤镜的当前强度
                filter.onBuffersUpdated(3, new int[]{115, 0}, false);
            }
        }
    }
}
