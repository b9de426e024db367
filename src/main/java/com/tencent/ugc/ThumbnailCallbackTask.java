/*
 * Captures everything one thumbnail callback needs (editor, TXThumbnailListener, index, timestamp,
 * Bitmap, a raw List of frames and a UGCThumbnailGenerator) and, when run, passes all seven in the
 * same order to TXVideoEditer._lambda$null$63 on the executing thread.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;

import java.util.List;

final class ThumbnailCallbackTask implements Runnable {
    private final TXVideoEditer editor;
    private final TXVideoEditer.TXThumbnailListener listener;
    private final int index;
    private final long timestamp;
    private final Bitmap bitmap;
    /**
     * Held by reference like the Bitmap and generator, so their state when run executes is what
     * the helper sees; index and timestamp are primitives copied at creation.
     */
    private final List frames;
    private final UGCThumbnailGenerator generator;

    private ThumbnailCallbackTask(TXVideoEditer editor, TXVideoEditer.TXThumbnailListener listener, int index, long timestamp, Bitmap bitmap, List frames, UGCThumbnailGenerator generator) {
        this.editor = editor;
        this.listener = listener;
        this.index = index;
        this.timestamp = timestamp;
        this.bitmap = bitmap;
        this.frames = frames;
        this.generator = generator;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; its parameter
     * order is exactly the order used in run.
     */
    public static Runnable create(TXVideoEditer editor, TXVideoEditer.TXThumbnailListener listener, int index, long timestamp, Bitmap bitmap, List frames, UGCThumbnailGenerator generator) {
        return new ThumbnailCallbackTask(editor, listener, index, timestamp, bitmap, frames, generator);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$null$63(this.editor, this.listener, this.index, this.timestamp, this.bitmap, this.frames, this.generator);
    }
}
