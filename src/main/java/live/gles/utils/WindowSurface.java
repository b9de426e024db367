/*
 * Owns one EGL display, context and window surface, all created in the constructor. The
 * constructor throws RuntimeException when EGL initialisation, config choice or window surface
 * creation fails. The config asks for RGBA8888, ES2 rendering and EGL_RECORDABLE_ANDROID, so the
 * surface can be drawn into and recorded. release tears everything down and resets the fields, so
 * a second call skips the EGL teardown and releases no Surface.
 */
package live.gles.utils;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL window surface on a Surface (e.g. the encoder's input), with its own GLES2 context
 * sharing textures with sharedContext (none when null). makeCurrent before drawing, swapBuffers
 * to send the frame, release at the end.
 */
public class WindowSurface {

    private EGLDisplay mDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mSurface = EGL14.EGL_NO_SURFACE;
    private Surface mNativeSurface;

    public WindowSurface(EGLContext sharedContext, Surface surface) {
        mNativeSurface = surface;
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // eglInitialize writes the major version to index 0 and the minor version to index 1.
        int[] version = new int[2];
        if (!EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Asks for at most one config. A true return with zero matches still counts as failure,
        // hence the numConfigs check.
        if (!EGL14.eglChooseConfig(mDisplay, attribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] <= 0) {
            throw new RuntimeException("unable to find an RGBA8888 recordable EGLConfig");
        }
        // Client version 2 gives a GLES 2.0 context, matching the ES2 renderable bit requested in
        // the config.
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        mContext = EGL14.eglCreateContext(mDisplay, configs[0],
                sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext, contextAttribs, 0);
        int[] surfaceAttribs = {EGL14.EGL_NONE};
        mSurface = EGL14.eglCreateWindowSurface(mDisplay, configs[0], surface, surfaceAttribs, 0);
        if (mSurface == null || mSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("unable to create the window surface");
        }
    }

    public void makeCurrent() {
        // Binds the surface for both drawing and reading on the calling thread. Call it before
        // drawing whenever another context may have been made current on that thread.
        EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
    }

    public boolean swapBuffers() {
        // Posts the drawn frame to the Surface. It returns false when EGL reports an error.
        return EGL14.eglSwapBuffers(mDisplay, mSurface);
    }

    /** Frees the EGL objects; releaseSurface also releases the Surface itself. */
    public void release(boolean releaseSurface) {
        if (mDisplay != EGL14.EGL_NO_DISPLAY) {
            // Unbinds first so the surface and context are not current while they are destroyed.
            // It then frees the thread's EGL state and terminates the display.
            EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(mDisplay, mSurface);
            EGL14.eglDestroyContext(mDisplay, mContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(mDisplay);
        }
        mDisplay = EGL14.EGL_NO_DISPLAY;
        mContext = EGL14.EGL_NO_CONTEXT;
        mSurface = EGL14.EGL_NO_SURFACE;
        // The Surface is released only on request, because the caller may still own it.
        if (releaseSurface && mNativeSurface != null) {
            mNativeSurface.release();
        }
        mNativeSurface = null;
    }
}
