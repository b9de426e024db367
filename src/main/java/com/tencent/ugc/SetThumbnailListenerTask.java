/*
 * Defers installing a thumbnail listener: the editor and listener captured at creation are passed
 * to TXVideoEditer._lambda$setThumbnailListener$35 when run.
 */
package com.tencent.ugc;

final class SetThumbnailListenerTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Held as given, including null; the forwarded method decides how null is handled.
     */
    private final TXVideoEditer.TXThumbnailListener listener;

    private SetThumbnailListenerTask(TXVideoEditer editer, TXVideoEditer.TXThumbnailListener listener) {
        this.editer = editer;
        this.listener = listener;
    }

    public static Runnable create(TXVideoEditer editer, TXVideoEditer.TXThumbnailListener listener) {
        return new SetThumbnailListenerTask(editer, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setThumbnailListener$35(editer, listener);
    }
}
