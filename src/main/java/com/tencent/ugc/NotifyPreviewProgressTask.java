/*
 * Defers one preview-progress notification, carrying the editor, a timeMs value and the listener
 * to TXVideoEditer._lambda$notifyPreviewProgress$66.
 */
package com.tencent.ugc;

final class NotifyPreviewProgressTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * An int and fixed at creation, so a task created for one progress point always reports that
     * point, even if it runs later.
     */
    private final int timeMs;
    private final TXVideoEditer.TXVideoPreviewListener listener;

    private NotifyPreviewProgressTask(TXVideoEditer editer, int timeMs, TXVideoEditer.TXVideoPreviewListener listener) {
        this.editer = editer;
        this.timeMs = timeMs;
        this.listener = listener;
    }

    public static Runnable create(TXVideoEditer editer, int timeMs, TXVideoEditer.TXVideoPreviewListener listener) {
        return new NotifyPreviewProgressTask(editer, timeMs, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$notifyPreviewProgress$66(editer, timeMs, listener);
    }
}
