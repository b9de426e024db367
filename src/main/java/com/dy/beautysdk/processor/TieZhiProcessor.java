/*
 * Draws a decorate effect onto an OpenGL texture for each frame through one lazily created
 * DecorateGroupFilter. process checks its inputs, builds the filter on the first valid frame,
 * reads the mirror, duration and uuid extras from the EffectItem, then calls applyFilter.
 * applyFilter loads effect data only when the item's path differs from the filter's current name.
 * After that the frame data is fed to the filter and the drawn texture is returned. destroy drops
 * the filter, so the next valid frame builds a fresh one; the callback set through setCallback is
 * handed to the filter on each successful load.
 */
package com.dy.beautysdk.processor;

import android.os.Bundle;
import android.text.TextUtils;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.effect.DecorateGroupFilter;
import com.dy.beautysdk.effect.EffectHelper;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;

import live.gles.decorate.DYFaceEffectCallback;

public class TieZhiProcessor implements EffectProcessor {
    public static final String TAG = "TieZhiProcessor";
    public DecorateGroupFilter filter;
    public DYFaceEffectCallback callback;

    @Override
    public int process(int texIn, EffectItem typeItem, int srcWidth, int srcHeight, FrameData yuvBean, FaceFrame processYUVBean) {
        // A texture id of -1, a missing or zero-sized frame, or a null item skips all effect work
        // and returns the input texture unchanged.
        if (texIn != -1 && yuvBean != null && 0 != yuvBean.width && 0 != yuvBean.height && typeItem != null){
            // onSizeChanged is only called here, at creation, with the first valid frame's size
            // and the first item's path.
            if (filter == null){
                DYBeautyLog.debugWithTag(TAG, "processTieZhiFilter : tex_in="+texIn+", typeItem="+typeItem+", yuvBean="+yuvBean+", processYUVBean="+processYUVBean);
                filter = new DecorateGroupFilter();
                filter.setEffectPath(typeItem.effectPath);
                filter.onSizeChanged(srcWidth, srcHeight, yuvBean);
            }
            // These defaults apply when the item has no extras; a duration of -1 makes applyFilter
            // use reloadEffect instead of loadEffect.
            int tiezhiDuration = -1;
            String tiezhiUUID = "";
            Bundle bundle = typeItem.extras;
            if (bundle != null){
                // Mirroring is reapplied every frame, so changing the extra flips output without
                // recreating the filter.
                boolean mirror = bundle.getBoolean("mirror", false);
                if (mirror){
                    filter.setFlipped(true);
                }else {
                    filter.setFlipped(false);
                }
                tiezhiDuration = bundle.getInt("tiezhi_duration", -1);
                tiezhiUUID = bundle.getString("tiezhi_uuid", "");
            }
            // This runs every frame but does nothing once the filter's name matches the path, so a
            // load happens only on a path change.
            applyFilter(typeItem.effectPath, tiezhiUUID, tiezhiDuration, yuvBean.shopType, callback);
            filter.processFrame(yuvBean, processYUVBean);
            return filter.onDraw(texIn, null, null);
        }
        return texIn;
    }

    public final void applyFilter(String effectPath, String folder, long duration, boolean shopType, DYFaceEffectCallback callback){
        // The name is set only after a successful load, so a failed load with the same path is
        // retried on the next frame.
        if (filter != null && !TextUtils.isEmpty(effectPath) && !effectPath.equalsIgnoreCase(filter.getName())) {
            DYBeautyLog.debugWithTag(TAG, "setEffectFilters : path=" + effectPath);
            try {
                boolean loadSuccess;
                if (duration == -1){
                    loadSuccess = EffectHelper.reloadEffect(effectPath,shopType);
                }else {
                    loadSuccess = EffectHelper.loadEffect(effectPath,shopType);
                }
                if (loadSuccess){
                    filter.setName(effectPath);
                    filter.setFolder(folder);
                    filter.setTimeout(duration);
                    filter.setCallback(callback);
                    filter.setFilters(EffectHelper.getFilterItems(), EffectHelper.getVideoItems());
                }else {
                    if (callback != null) {
                        callback.onError(new Exception("Filter is null"), "Filter is null");
                    }
                }
            } catch (Exception e) {
                // On an exception the filter is completed before the error is passed to the
                // callback.
                filter.complete();
                if (callback != null) {
                    callback.onError(e,e.toString());
                }
            }
        }
    }

    @Override
    public void loadModels(Bundle bundle) {

    }

    @Override
    public void destroy() {
        DYBeautyLog.debugWithTag(TAG, "destoryTieZhiFilter");
        // Clearing the field makes the next valid process call create, size and load a new filter.
        if (filter != null){
            filter.complete();
            filter.release();
            filter = null;
        }
    }

    public void setCallback(DYFaceEffectCallback callback) {
        this.callback = callback;
    }
}
