/*
 * Base for target geometry: subclasses set targetType and build geometry in prepare, and
 * getGeometry returns the latest binder, or null before a subclass assigns one.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.geometry.VertexBinder;

/**
 * Geometry attribute of a render target.
 */
public abstract class RenderTargetAttribute {

    public enum TargetType {
        NONE(0), QUADTARGET(1);

        private final int code;

        TargetType(int code) {
            this.code = code;
        }
    }

    protected TargetType targetType;

    protected VertexBinder geometry;

    public abstract void prepare();

    public final VertexBinder getGeometry() {
        return geometry;
    }
}
