// Stand-in for the TVK player SDK's Monet effect composition: the layers of the processed picture and
// the effects on each. The native composition isn't here, so it is kept as plain data: one layer
// of the given size, identified by a handle of its own.
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

import java.util.concurrent.atomic.AtomicLong;

public class TVKMonetComposition {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    public static class Layer {
        public int mLayerId;
        public int mWidth;
        public int mHeight;
        public int mFrameRate;
        public TVKMonetEffect[] mEffects = new TVKMonetEffect[0];
    }

    private Layer[] layers = new Layer[0];
    private long handle;

    /** One layer of the picture size; returns the composition's handle. */
    public long initDefault(int width, int height, int frameRate) {
        Layer layer = new Layer();
        layer.mWidth = width;
        layer.mHeight = height;
        layer.mFrameRate = frameRate;
        layers = new Layer[]{layer};
        handle = NEXT_HANDLE.getAndIncrement();
        return handle;
    }

    public int getLayerSize() {
        return layers.length;
    }

    public Layer[] getLayerList() {
        return layers;
    }

    public void updateEffects(int layerId, int effectCount, TVKMonetEffect[] effects) {
        for (Layer layer : layers) {
            if (layer.mLayerId == layerId) {
                layer.mEffects = effects == null ? new TVKMonetEffect[0] : effects;
            }
        }
    }

    public void release() {
        layers = new Layer[0];
        handle = 0;
    }
}
