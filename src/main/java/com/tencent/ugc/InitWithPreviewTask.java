/*
 * Replays preview initialisation: the editor and the preview parameter object are handed to
 * TXVideoEditer._lambda$initWithPreview$43 when run.
 */
package com.tencent.ugc;

final class InitWithPreviewTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Only a reference is held, so field changes made to the parameter object before the run are
     * seen.
     */
    private final TXVideoEditConstants.TXPreviewParam param;

    private InitWithPreviewTask(TXVideoEditer editer, TXVideoEditConstants.TXPreviewParam param) {
        this.editer = editer;
        this.param = param;
    }

    public static Runnable create(TXVideoEditer editer, TXVideoEditConstants.TXPreviewParam param) {
        return new InitWithPreviewTask(editer, param);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$initWithPreview$43(editer, param);
    }
}
