/*
 * Captures an editor and an integer index and, when run, passes both to
 * TXVideoEditer._lambda$notifyProcessComplete$69 on the executing thread.
 */
package com.tencent.ugc;

final class NotifyProcessCompleteTask2 implements Runnable {
    private final TXVideoEditer editor;
    private final int index;

    private NotifyProcessCompleteTask2(TXVideoEditer editor, int index) {
        this.editor = editor;
        // Primitive copied at creation, so the index is fixed when create is called.
        this.index = index;
    }

    public static Runnable create(TXVideoEditer editor, int index) {
        return new NotifyProcessCompleteTask2(editor, index);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$notifyProcessComplete$69(this.editor, this.index);
    }
}
