/*
 * Defers the preview-finished notification: the editor and the preview listener captured at
 * creation are passed to TXVideoEditer._lambda$notifyPreviewFinished$67 when run.
 */
package com.tencent.ugc;

final class NotifyPreviewFinishedTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Held as given; if null, the forwarded method receives null.
     */
    private final TXVideoEditer.TXVideoPreviewListener listener;

    private NotifyPreviewFinishedTask(TXVideoEditer editer, TXVideoEditer.TXVideoPreviewListener listener) {
        this.editer = editer;
        this.listener = listener;
    }

    public static Runnable create(TXVideoEditer editer, TXVideoEditer.TXVideoPreviewListener listener) {
        return new NotifyPreviewFinishedTask(editer, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$notifyPreviewFinished$67(editer, listener);
    }
}
