/*
 * Defers installing a preview listener: the editor and listener captured at creation are passed to
 * TXVideoEditer._lambda$setTXVideoPreviewListener$41 when run.
 */
package com.tencent.ugc;

final class SetPreviewListenerTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Held as given, including null; handling of null is left to the forwarded method.
     */
    private final TXVideoEditer.TXVideoPreviewListener listener;

    private SetPreviewListenerTask(TXVideoEditer editer, TXVideoEditer.TXVideoPreviewListener listener) {
        this.editer = editer;
        this.listener = listener;
    }

    public static Runnable create(TXVideoEditer editer, TXVideoEditer.TXVideoPreviewListener listener) {
        return new SetPreviewListenerTask(editer, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setTXVideoPreviewListener$41(editer, listener);
    }
}
