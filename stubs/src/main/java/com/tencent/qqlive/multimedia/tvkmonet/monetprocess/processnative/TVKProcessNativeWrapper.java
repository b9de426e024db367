// Stand-in for the TVK player SDK's Monet native effect process: the effect engine is native and
// can't run here, so it accepts the calls (0 = accepted), keeps the callback, surface and
// composition it is given, and processes no frames.
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

import android.content.Context;
import android.view.Surface;

import java.util.Map;

public class TVKProcessNativeWrapper {
    private ITVKMonetNativeCallback callback;
    private Surface surface;
    private long composition;

    public TVKProcessNativeWrapper(Context context) {
    }

    /** Registers the callback; returns the process id (0: no native process). */
    public long initProcess(ITVKMonetNativeCallback callback, int processType) {
        this.callback = callback;
        return 0;
    }

    public int prepareProcess(int stage, Map<String, String> params) {
        return 0;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public int setExtraParams(int key, int value, String text) {
        return 0;
    }

    public void updateMonetComposition(long composition) {
        this.composition = composition;
    }

    public int onFrameAvailable(int textureId, int surfaceWidth, int surfaceHeight, int x, int y, int width,
                                int height, int outputWidth, int outputHeight, int rotation, long timestamp) {
        return 0;
    }

    public void stop() {
    }

    public void release() {
        callback = null;
        surface = null;
    }
}
