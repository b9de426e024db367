/*
 * Wraps a preview request; only the editor is captured and passed to
 * TXVideoEditer._lambda$previewAtTime$48, with no time value held.
 */
package com.tencent.ugc;

final class PreviewAtTimeTask implements Runnable {
    private final TXVideoEditer editer;

    private PreviewAtTimeTask(TXVideoEditer editer) {
        this.editer = editer;
    }

    public static Runnable create(TXVideoEditer editer) {
        return new PreviewAtTimeTask(editer);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$previewAtTime$48(editer);
    }
}
