/*
 * Adapts thumbnail callbacks during generation: each onThumbnail call forwards the captured
 * editor, generator and keepRatio flag, plus the callback's tick, timeMs and bitmap, to
 * TXVideoEditer._lambda$startThumbnailGeneratorByProcess$38.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;

final class StartThumbnailGeneratorListener implements TXVideoEditer.TXThumbnailListener {
    private final TXVideoEditer editer;
    private final UGCThumbnailGenerator generator;
    /**
     * Fixed at creation, so every callback from this listener uses the same flag.
     */
    private final boolean keepRatio;

    private StartThumbnailGeneratorListener(TXVideoEditer editer, UGCThumbnailGenerator generator, boolean keepRatio) {
        this.editer = editer;
        this.generator = generator;
        this.keepRatio = keepRatio;
    }

    public static TXVideoEditer.TXThumbnailListener create(TXVideoEditer editer, UGCThumbnailGenerator generator, boolean keepRatio) {
        return new StartThumbnailGeneratorListener(editer, generator, keepRatio);
    }

    @Override
    public final void onThumbnail(int tick, long timeMs, Bitmap bitmap) {
        TXVideoEditer._lambda$startThumbnailGeneratorByProcess$38(editer, generator, keepRatio, tick, timeMs, bitmap);
    }
}
