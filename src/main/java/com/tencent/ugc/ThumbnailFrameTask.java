/*
 * Captures an editor, a UGCThumbnailGenerator, a boolean, an index, a timestamp and a Bitmap, and
 * when run forwards all six unchanged and in the same order to TXVideoEditer._lambda$null$37.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;

final class ThumbnailFrameTask implements Runnable {
    private final TXVideoEditer editor;
    private final UGCThumbnailGenerator generator;
    private final boolean flag;
    private final int index;
    private final long timestamp;
    private final Bitmap bitmap;

    private ThumbnailFrameTask(TXVideoEditer editor, UGCThumbnailGenerator generator, boolean flag, int index, long timestamp, Bitmap bitmap) {
        this.editor = editor;
        this.generator = generator;
        this.flag = flag;
        this.index = index;
        this.timestamp = timestamp;
        this.bitmap = bitmap;
    }

    /**
     * The argument order differs from ThumbnailCallbackTask, with the generator second rather than
     * last; the boolean, int and long are copied here, while the Bitmap and generator are kept by
     * reference.
     */
    public static Runnable create(TXVideoEditer editor, UGCThumbnailGenerator generator, boolean flag, int index, long timestamp, Bitmap bitmap) {
        return new ThumbnailFrameTask(editor, generator, flag, index, timestamp, bitmap);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$null$37(this.editor, this.generator, this.flag, this.index, this.timestamp, this.bitmap);
    }
}
