/*
 * Delivers a generate progress value to a TXVideoGenerateListener by calling
 * TXVideoEditer._lambda$notifyGenerateProgress$71 when run; no editor instance is held.
 */
package com.tencent.ugc;

final class NotifyGenerateProgressTask implements Runnable {
    private final TXVideoEditer.TXVideoGenerateListener listener;
    private final float progress;

    private NotifyGenerateProgressTask(TXVideoEditer.TXVideoGenerateListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    /**
     * Takes the listener first and the float second; the progress is copied here and not re-read
     * later.
     */
    public static Runnable create(TXVideoEditer.TXVideoGenerateListener listener, float progress) {
        return new NotifyGenerateProgressTask(listener, progress);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$notifyGenerateProgress$71(this.listener, this.progress);
    }
}
