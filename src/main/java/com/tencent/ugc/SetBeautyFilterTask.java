/*
 * Captures an editor with two integers, style and level, and when run passes them in that order to
 * TXVideoEditer._lambda$setBeautyFilter$7.
 */
package com.tencent.ugc;

final class SetBeautyFilterTask implements Runnable {
    private final TXVideoEditer editor;
    private final int style;
    private final int level;

    private SetBeautyFilterTask(TXVideoEditer editor, int style, int level) {
        this.editor = editor;
        this.style = style;
        this.level = level;
    }

    /**
     * Both ints are copied here; since they share a type, swapping style and level at a call site
     * still compiles.
     */
    public static Runnable create(TXVideoEditer editor, int style, int level) {
        return new SetBeautyFilterTask(editor, style, level);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setBeautyFilter$7(this.editor, this.style, this.level);
    }
}
