// Stand-in for the TVK player SDK's EGL config chooser: asks EGL for the first config that
// matches the strategy.
package com.tencent.qqlive.multimedia.tvkplayer.vr.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser {
    private final EglConfigStrategy strategy;
    private EGLConfig config;

    public EglConfigChooser(EglConfigStrategy strategy) {
        this.strategy = strategy;
    }

    public boolean chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        if (!egl.eglChooseConfig(display, strategy.attributes(), configs, 1, num) || num[0] <= 0) {
            return false;
        }
        config = configs[0];
        return true;
    }

    public EGLConfig getConfig() {
        return config;
    }
}
