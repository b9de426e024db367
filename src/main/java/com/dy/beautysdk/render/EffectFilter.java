package com.dy.beautysdk.render;

import android.opengl.GLSurfaceView;

import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;

import java.nio.FloatBuffer;

/**
 * The face-shape filters' form of a pipeline step: drawing is renderFrame, the per-frame data
 * comes in through setParams, a size through onSizeChanged and the view through setGlView.
 */
public interface EffectFilter extends com.dy.beautysdk.filter.EffectFilter {

    @Override
    default int drawFrame(int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        return renderFrame(texture, cubeBuffer, textureBuffer);
    }

    default int renderFrame(int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        return texture;
    }

    @Override
    default void processFrame(FrameData frameData, FaceFrame faceFrame) {
        setParams(frameData, faceFrame);
    }

    default void setParams(FrameData frameData, FaceFrame faceFrame) {
    }

    @Override
    default void setSurfaceView(GLSurfaceView view) {
        setGlView(view);
    }

    default void setGlView(GLSurfaceView view) {
    }

    default void initProgram(String vertexSource) {
    }

    default void onEnabledChanged(boolean enabled) {
    }

    default void onValuesChanged(float[] params) {
    }
}
