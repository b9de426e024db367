/*
 * Captures an editor, a TXPreviewParam and a DisplayTarget, and when run passes all three to
 * TXVideoEditer._lambda$null$42 on the executing thread.
 */
package com.tencent.ugc;

import com.tencent.liteav.videobase.videobase.DisplayTarget;

final class PreviewDisplayTask implements Runnable {
    private final TXVideoEditer editor;
    private final TXVideoEditConstants.TXPreviewParam param;
    private final DisplayTarget target;

    private PreviewDisplayTask(TXVideoEditer editor, TXVideoEditConstants.TXPreviewParam param, DisplayTarget target) {
        this.editor = editor;
        this.param = param;
        this.target = target;
    }

    /**
     * The constructor is private, so this factory is the only entry point; param and target are
     * stored by reference, so their state at run time is what the editor sees.
     */
    public static Runnable create(TXVideoEditer editor, TXVideoEditConstants.TXPreviewParam param, DisplayTarget target) {
        return new PreviewDisplayTask(editor, param, target);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$null$42(this.editor, this.param, this.target);
    }
}
