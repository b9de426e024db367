/*
 * Declares a pipeline step's hooks as default methods, several forwarding to a second name so a
 * filter may override either one. A filter overriding nothing returns its input texture and keeps
 * no state.
 */
package com.dy.beautysdk.filter;

import android.opengl.GLSurfaceView;

import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;

import java.nio.FloatBuffer;

/**
 * A step of the beauty pipeline. Each filter family names its hooks in its own way; the defaults
 * lead the pipeline's calls (process, processFrame, onOutputSizeChanged, onLoadResource, release,
 * setMirror) to those hooks, and otherwise do nothing, returning the input texture unchanged.
 */
public interface EffectFilter {

    /**
     * Overriding process skips drawFrame entirely, so a filter should implement just one of the
     * two names.
     */
    default int process(int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        return drawFrame(texture, cubeBuffer, textureBuffer);
    }

    default int drawFrame(int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        return texture;
    }

    default int onDraw(int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        return texture;
    }

    default void processFrame(FrameData frameData, FaceFrame faceFrame) {
        onFrameData(frameData, faceFrame);
    }

    default void onFrameData(FrameData frameData, FaceFrame faceFrame) {
    }

    default void onOutputSizeChanged(int width, int height, FrameData frameData) {
        onSizeChanged(width, height, frameData);
    }

    default void onSizeChanged(int width, int height, FrameData frameData) {
    }

    /**
     * Always reports true after calling init(path), so a failed load shows only when this method
     * itself is overridden.
     */
    default boolean onLoadResource(String path) {
        init(path);
        return true;
    }

    default void init(String path) {
    }

    default void release() {
        destroy();
    }

    default void destroy() {
    }

    /**
     * Forwards to setTextureFlipped, not to setFlipped, so a filter that handles only setFlipped
     * never sees a mirror change.
     */
    default void setMirror(boolean mirror) {
        setTextureFlipped(mirror);
    }

    default void setTextureFlipped(boolean flipped) {
    }

    default void setFlipped(boolean flipped) {
    }

    /**
     * Neither this nor onBuffersUpdated forwards to the other, so each must be overridden on its
     * own.
     */
    default void setEffectParams(int type, int[] params, boolean isDoubleInput) {
    }

    default void onBuffersUpdated(int type, int[] params, boolean isDoubleInput) {
    }

    default void setEffectPath(String path) {
    }

    default void setSurfaceView(GLSurfaceView view) {
    }

    default void onSurfaceCreated(GLSurfaceView view) {
    }

    default void setTransformMatrix(float[] transformMatrix) {
    }

    default void onSensorData(float[] matrix) {
    }

    default void onTextureData(int texture, int[] size, boolean flipped) {
    }
}
