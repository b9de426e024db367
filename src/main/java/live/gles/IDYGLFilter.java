/*
 * Common shape of the GL filters chained over camera frames. Each filter takes a texture and
 * returns the texture to feed the next. Sizes, camera info and video configuration reach it
 * through change.
 */
package live.gles;

import android.opengl.GLSurfaceView;

import java.nio.FloatBuffer;

import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;

/**
 * 滤镜接口：GL线程上 init → change → drawFrame … → destory
 */
public interface IDYGLFilter {

    void init();

    /**
     * Carries the surface size plus camera and video settings; the framebuffer filters here size
     * their targets from the video configuration, not the surface.
     */
    void change(int surfaceViewWidth, int surfaceViewHeight, CameraInfoBean cameraInfoBean, VideoConfiguration videoConfiguration);

    void destory();

    /** Draws textureId and returns the texture holding the result. */
    int drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer);

    void setValue(int index, int[] value, boolean isStartDetect);

    void setGLSurfaceView(GLSurfaceView glSurfaceView);

    void changeCameraMirror(boolean isFrontCameraMirror);

    /**
     * A texture-coordinate transform, as filters that sample a transformed image use it.
     */
    void setTransformMatrix(float[] transformMatrix);
}
