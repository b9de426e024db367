/*
 * Holds a render target's state and hands its geometry over to a RenderTargetAttribute. attach
 * accepts an attribute only while the target is preparing, calls the attribute's prepare to build
 * geometry, and then moves to ready. reset returns the target to preparing so that a later attach
 * can succeed. getGeometry needs an earlier attach to have set the attribute.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.geometry.VertexBinder;

/**
 * Render target of a filter.
 */
public class RenderTarget {

    public enum TargetType {
        VIDEO_TARGET, BITMAP_TARGTE
    }

    public enum TargetState {
        TARGTE_STATE_PREPARING, TARGTE_STATE_READY, TARGTE_STATE_RENDERING
    }

    /* number of render targets created so far */
    private static int instanceCount = 0;

    private TargetState state = TargetState.TARGTE_STATE_PREPARING;

    private boolean attached = false;

    private RenderTargetAttribute attribute;

    private TargetType targetType = TargetType.VIDEO_TARGET;

    private TVKPostProcessorParameters.FilterType filterType;

    private Bitmap bitmap = null;

    public RenderTarget() {
        instanceCount++;
        filterType = TVKPostProcessorParameters.FilterType.NONE;
        state = TargetState.TARGTE_STATE_PREPARING;
        targetType = TargetType.VIDEO_TARGET;
    }

    /**
     * In any other state the call only logs a warning and keeps the current attribute. prepare
     * runs before the state turns ready, so the geometry is built first.
     */
    public void attach(Context context, RenderTargetAttribute targetAttribute) {
        if (state != TargetState.TARGTE_STATE_PREPARING) {
            Logger2.warn("MediaPlayerMgr[RenderTarget.java]", "Target cannot be changed for now, target state: " + state);
            return;
        }
        attribute = targetAttribute;
        attribute.prepare();
        state = TargetState.TARGTE_STATE_READY;
        attached = true;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    /**
     * Returns whatever binder the attribute built in its latest prepare.
     */
    public final VertexBinder getGeometry() {
        return this.attribute.getGeometry();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Only the state changes; the attribute and its geometry stay until the next attach replaces
     * them.
     */
    public void reset() {
        state = TargetState.TARGTE_STATE_PREPARING;
    }

    public void setFilterType(TVKPostProcessorParameters.FilterType type) {
        this.filterType = type;
    }
}
