/*
 * Captures an editor, three floats and two Bitmaps and, when run, forwards all six unchanged and
 * in the same order to TXVideoEditer._lambda$setFilter$6 on the executing thread.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;

final class SetFilterTask2 implements Runnable {
    private final TXVideoEditer editor;
    private final float value1;
    private final float value2;
    private final float value3;
    private final Bitmap bitmap;
    private final Bitmap secondBitmap;

    private SetFilterTask2(TXVideoEditer editor, float value1, float value2, float value3, Bitmap bitmap, Bitmap secondBitmap) {
        this.editor = editor;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.bitmap = bitmap;
        this.secondBitmap = secondBitmap;
    }

    /**
     * The three floats share a type, as do the two Bitmaps, so a swapped argument compiles
     * silently; the floats are copied now, while the Bitmaps are kept by reference and used as
     * they are at run time.
     */
    public static Runnable create(TXVideoEditer editor, float value1, float value2, float value3, Bitmap bitmap, Bitmap secondBitmap) {
        return new SetFilterTask2(editor, value1, value2, value3, bitmap, secondBitmap);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setFilter$6(this.editor, this.value1, this.value2, this.value3, this.bitmap, this.secondBitmap);
    }
}
