// Stand-in for the TVK player SDK's VR sphere renderer. Drawing video is a host that can't run
// here: it makes the texture the player decodes into, hands it to the listener, and takes new
// frames into it; no sphere is drawn.
package com.tencent.qqlive.multimedia.tvkplayer.vr.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkplayer.vrconfig.ViewType;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer {
    private final TextureListenerHost.OnTextureCreatedListener listener;
    private final ViewType configProvider;
    private SurfaceTexture surfaceTexture;
    private volatile boolean frameAvailable;
    private int textureId;
    private final float[] rotation = new float[3];

    public GLRenderer(TextureListenerHost.OnTextureCreatedListener listener, ViewType configProvider) {
        this.listener = listener;
        this.configProvider = configProvider;
    }

    public void init(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        if (listener != null) {
            listener.onTextureCreated(tex[0]);
        }
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void updateTexture() {
        frameAvailable = true;
    }

    public void onDrawFrame(GL10 gl) {
        if (frameAvailable && surfaceTexture != null) {
            frameAvailable = false;
            surfaceTexture.updateTexImage();
        }
    }

    public void setRotation(float x, float y, float z) {
        rotation[0] = x;
        rotation[1] = y;
        rotation[2] = z;
    }

    public void release() {
        surfaceTexture = null;
    }
}
