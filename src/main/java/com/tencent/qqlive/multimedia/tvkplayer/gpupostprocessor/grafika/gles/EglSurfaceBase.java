/*
 * Wraps one EGL surface created through a shared EglCore and forwards makeCurrent and swapBuffers
 * to that core for it. A width or height of -1 means the size was not recorded. Pbuffer surfaces
 * store the size they were created with, but window surfaces do not, so the getters then ask the
 * core. Only one surface can exist at a time, until releaseSurface destroys it and restores the -1
 * values.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.grafika.gles;

import logging.AppLog;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

public class EglSurfaceBase {
    protected EglCore eglCore;
    private EGLSurface eglSurface;
    private int width;
    private int height;

    public EglSurfaceBase(EglCore eglCore) {
        this.eglSurface = EGL14.EGL_NO_SURFACE;
        this.width = -1;
        this.height = -1;
        this.eglCore = eglCore;
    }

    public void createPbufferSurface(int width, int height) {
        // A second create call only logs a message and keeps the existing surface, so
        // releaseSurface must come first to replace it.
        if (this.eglSurface != EGL14.EGL_NO_SURFACE) {
            AppLog.log("surface already created");
        } else {
            this.eglSurface = this.eglCore.createPbufferSurface(width, height);
            this.width = width;
            this.height = height;
        }
    }

    public int getWidth() {
        if (this.width < 0) {
            // Queries the same key that EglCore.createPbufferSurface pairs with width, so an
            // unrecorded size is read from EGL.
            return this.eglCore != null ? this.eglCore.querySurface(this.eglSurface, 12375) : this.width;
        } else {
            return this.width;
        }
    }

    public int getHeight() {
        if (this.height < 0) {
            return this.eglCore != null ? this.eglCore.querySurface(this.eglSurface, 12374) : this.height;
        } else {
            return this.height;
        }
    }

    public void releaseSurface() {
        this.eglCore.destroySurface(this.eglSurface);
        this.eglSurface = EGL14.EGL_NO_SURFACE;
        this.height = this.width = -1;
    }

    public void makeCurrent() {
        this.eglCore.makeCurrent(this.eglSurface);
    }

    public boolean swapBuffers() {
        return this.eglCore.swapBuffers(this.eglSurface);
    }

    public void createWindowSurface(Object surface) {
        if (this.eglSurface != EGL14.EGL_NO_SURFACE) {
            AppLog.log("surface already created");
        } else {
            this.eglSurface = this.eglCore.createWindowSurface(surface);
        }
    }
}
