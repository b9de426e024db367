// Stand-in for the TVK player SDK's post-processing GL renderer. Drawing video is a host that
// can't run here: it makes the texture the player decodes into, hands it to the listener, and
// keeps the view size and modes; drawing itself does nothing.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.renderer;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filter.ColorFilterProvider;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.OnTextureBoundListener;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRenderer {
    private final OnTextureBoundListener listener;
    private final ColorFilterProvider filterProvider;
    private SurfaceTexture surfaceTexture;
    private int viewWidth;
    private int viewHeight;
    private int renderMode;
    private int mode;
    private volatile boolean frameAvailable;

    public GlRenderer(OnTextureBoundListener listener, ColorFilterProvider filterProvider) {
        this.listener = listener;
        this.filterProvider = filterProvider;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        if (listener != null) {
            listener.onTextureBound(tex[0]);
        }
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void setViewport(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void markFrameAvailable() {
        frameAvailable = true;
    }

    /** Takes the newest frame into the texture; the targets are not drawn here. */
    public void drawFrame(GL10 gl, int width, int height, List<?> targets) {
        if (frameAvailable && surfaceTexture != null) {
            frameAvailable = false;
            surfaceTexture.updateTexImage();
        }
    }

    public void reset() {
        frameAvailable = false;
    }

    public void release() {
        surfaceTexture = null;
    }
}
