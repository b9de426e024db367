/*
 * Sets up an EGL display and an OpenGL ES context on construction, then hands out window and
 * pbuffer surfaces built with the config chosen for that context. The constructor tries a version
 * 3 context first when bit 1 of flags is set, and falls back to version 2 if that attempt fails or
 * the bit is clear. It fills display, context, config and glVersion together, and the surface
 * methods rely on display and config. Callers create a surface, pass it to makeCurrent before
 * drawing and call swapBuffers to present it. release tears everything down and resets the fields,
 * and finalize calls release only if that has not already happened.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.grafika.gles;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import errors.Errors;

public final class EglCore {
    private EGLDisplay display;
    private EGLContext context;
    private EGLConfig config;
    private int glVersion;

    public EglCore(EGLContext sharedContext, int flags) {
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.config = null;
        this.glVersion = -1;
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            Errors.raise("EGL already set up");
        }

        // A null sharedContext becomes the no-context value, so the new context then shares
        // nothing.
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }

        this.display = EGL14.eglGetDisplay(0);
        if (this.display == EGL14.EGL_NO_DISPLAY) {
            Errors.raise("unable to get EGL14 display");
        }

        // eglInitialize writes the major version into versions[0] and the minor version into
        // versions[1].
        int[] versions = new int[2];
        if (!EGL14.eglInitialize(this.display, versions, 0, versions, 1)) {
            this.display = null;
            Errors.raise("unable to initialize EGL14");
        }

        EGLConfig config;
        int[] contextAttribs;
        EGLContext context;
        // The version 3 context is kept only when eglGetError afterwards returns the value that
        // checkEglError accepts as success. Otherwise context stays the no-context value and the
        // block below builds a version 2 context instead.
        if ((flags & 2) != 0) {
            config = this.chooseConfig(flags, 3);
            if (config != null) {
                contextAttribs = new int[]{12440, 3, 12344};
                context = EGL14.eglCreateContext(this.display, config, sharedContext, contextAttribs, 0);
                if (EGL14.eglGetError() == 12288) {
                    this.config = config;
                    this.context = context;
                    this.glVersion = 3;
                }
            }
        }

        // A missing config is raised as an error here, and a failed context creation throws from
        // checkEglError.
        if (this.context == EGL14.EGL_NO_CONTEXT) {
            config = this.chooseConfig(flags, 2);
            if (config == null) {
                Errors.raise("Unable to find a suitable EGLConfig");
            }

            contextAttribs = new int[]{12440, 2, 12344};
            context = EGL14.eglCreateContext(this.display, config, sharedContext, contextAttribs, 0);
            this.checkEglError("eglCreateContext");
            this.config = config;
            this.context = context;
            this.glVersion = 2;
        }

        int[] values = new int[1];
        EGL14.eglQueryContext(this.display, this.context, 12440, values, 0);
    }

    public EglCore() {
        this((EGLContext) null, 0);
    }

    /**
     * Builds a key/value attribute list in which four keys are each paired with 8, plus a
     * renderable-type value picked by version, and returns the first matching config.
     */
    private EGLConfig chooseConfig(int flags, int version) {
        int glesVersionBit = version >= 3 ? 68 : 4;
        int[] attribList = new int[]{12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, glesVersionBit, 12344, 0, 12344};
        // Entries 10 and 11 start as a spare pair that repeats the closing entry, so by default
        // the list ends there. Bit 0 of flags overwrites that pair with one more attribute, and
        // the list then ends at its last entry.
        if ((flags & 1) != 0) {
            attribList[10] = 12610;
            attribList[11] = 1;
        }

        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Asks for at most one config. configs[0] stays null when the call succeeds but nothing
        // matches, and the constructor treats that as no config.
        return EGL14.eglChooseConfig(this.display, attribList, 0, configs, 0, 1, numConfigs, 0) ? configs[0] : null;
    }

    /**
     * Only a Surface or SurfaceTexture is accepted; anything else is logged and null is returned.
     * The surface uses the config chosen in the constructor, and an EGL error throws from
     * checkEglError.
     */
    public EGLSurface createWindowSurface(Object surface) {
        if (!(surface instanceof Surface) && !(surface instanceof SurfaceTexture)) {
            diagnostics.ObjectLog.log("invalid surface: ", surface);
            return null;
        } else {
            int[] surfaceAttr = new int[]{12344};
            EGLSurface eglSurface = EGL14.eglCreateWindowSurface(this.display, this.config, surface, surfaceAttr, 0);
            this.checkEglError("eglCreateWindowSurface");
            if (eglSurface == null) {
                Errors.raise("surface was null");
            }

            return eglSurface;
        }
    }

    public boolean swapBuffers(EGLSurface eglSurface) {
        return EGL14.eglSwapBuffers(this.display, eglSurface);
    }

    /**
     * Calls release only while the display is still set, and super.finalize runs even if release
     * throws.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            if (this.display != EGL14.EGL_NO_DISPLAY) {
                this.release();
            }
        } finally {
            super.finalize();
        }

    }

    public void destroySurface(EGLSurface eglSurface) {
        EGL14.eglDestroySurface(this.display, eglSurface);
    }

    /**
     * Unbinds the context from the thread before destroying it, then releases the thread's EGL
     * state and terminates the display. Resetting the fields afterwards makes later calls to
     * release or finalize skip all the EGL calls.
     */
    public void release() {
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(this.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(this.display, this.context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(this.display);
        }

        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.config = null;
    }

    public EGLSurface createPbufferSurface(int width, int height) {
        // Each size value follows its own key, and EglSurfaceBase queries these same keys to read
        // a surface's width and height.
        int[] surfaceAttrs = new int[]{12375, width, 12374, height, 12344};
        EGLSurface surface = EGL14.eglCreatePbufferSurface(this.display, this.config, surfaceAttrs, 0);
        this.checkEglError("eglCreatePbufferSurface");
        if (surface == null) {
            Errors.raise("surface was null");
        }

        return surface;
    }

    public int querySurface(EGLSurface eglSurface, int what) {
        int[] value = new int[1];
        EGL14.eglQuerySurface(this.display, eglSurface, what, value, 0);
        return value[0];
    }

    /**
     * Throws with the error value in hex; for example, an error value of 255 produces the message
     * "msg: EGL error: 0xff".
     */
    private void checkEglError(String msg) {
        int error = EGL14.eglGetError();
        if (error != 12288) {
            throw new RuntimeException(msg + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Binds the same surface for both drawing and reading, together with this core's context, on
     * the calling thread.
     */
    public void makeCurrent(EGLSurface eglSurface) {
        if (!EGL14.eglMakeCurrent(this.display, eglSurface, eglSurface, this.context)) {
            Errors.raise("eglMakeCurrent failed");
        }

    }
}
