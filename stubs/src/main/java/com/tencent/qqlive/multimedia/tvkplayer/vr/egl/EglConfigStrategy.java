// Stand-in for the TVK player SDK's EGL config choice: "FASTEST" asks for RGB565, anything else
// for RGBA8888, both for GLES 2 window surfaces.
package com.tencent.qqlive.multimedia.tvkplayer.vr.egl;

import javax.microedition.khronos.egl.EGL10;

public class EglConfigStrategy {
    private final String name;

    public EglConfigStrategy(String name) {
        this.name = name;
    }

    int[] attributes() {
        boolean fastest = "FASTEST".equals(name);
        return new int[]{
                EGL10.EGL_RED_SIZE, fastest ? 5 : 8,
                EGL10.EGL_GREEN_SIZE, fastest ? 6 : 8,
                EGL10.EGL_BLUE_SIZE, fastest ? 5 : 8,
                EGL10.EGL_ALPHA_SIZE, fastest ? 0 : 8,
                EGL10.EGL_RENDERABLE_TYPE, 4,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGL10.EGL_NONE};
    }
}
