/*
 * Creates an EGL window surface from a Surface or SurfaceTexture as soon as the object is built,
 * and destroys it on release.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.grafika.gles;

import android.view.Surface;

public class EglWindowSurface extends EglSurfaceBase {
    private Surface surface;
    private boolean ownsSurface;

    public EglWindowSurface(EglCore eglCore, Object surface) {
        super(eglCore);
        this.createWindowSurface(surface);
    }

    /**
     * The EGL surface is destroyed first. The held Surface is released only when ownsSurface is
     * set, and the reference is cleared in either case.
     */
    public void release() {
        this.releaseSurface();
        if (this.surface != null) {
            if (this.ownsSurface) {
                this.surface.release();
            }

            this.surface = null;
        }

    }
}
