/*
 * Defers a filter change: the editor and filter bitmap captured at creation are passed to
 * TXVideoEditer._lambda$setFilter$5 when run.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;

final class SetFilterTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Only a reference is held, so the bitmap must still be usable when the task runs.
     */
    private final Bitmap image;

    private SetFilterTask(TXVideoEditer editer, Bitmap image) {
        this.editer = editer;
        this.image = image;
    }

    public static Runnable create(TXVideoEditer editer, Bitmap image) {
        return new SetFilterTask(editer, image);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setFilter$5(editer, image);
    }
}
