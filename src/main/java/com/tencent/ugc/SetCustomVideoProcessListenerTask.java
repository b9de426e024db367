/*
 * Defers installing a custom video process listener: the editor and listener fixed at creation go
 * to TXVideoEditer._lambda$setCustomVideoProcessListener$2 when run.
 */
package com.tencent.ugc;

final class SetCustomVideoProcessListenerTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Held as given, including null; how null is handled is left to the forwarded method.
     */
    private final TXVideoEditer.TXVideoCustomProcessListener listener;

    private SetCustomVideoProcessListenerTask(TXVideoEditer editer, TXVideoEditer.TXVideoCustomProcessListener listener) {
        this.editer = editer;
        this.listener = listener;
    }

    public static Runnable create(TXVideoEditer editer, TXVideoEditer.TXVideoCustomProcessListener listener) {
        return new SetCustomVideoProcessListenerTask(editer, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setCustomVideoProcessListener$2(editer, listener);
    }
}
