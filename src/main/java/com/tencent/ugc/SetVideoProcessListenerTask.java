/*
 * Defers installing a process listener: the editor and listener captured at creation are passed to
 * TXVideoEditer._lambda$setVideoProcessListener$31 when run.
 */
package com.tencent.ugc;

final class SetVideoProcessListenerTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Held as given, including null; how null is treated is left to the forwarded method.
     */
    private final TXVideoEditer.TXVideoProcessListener listener;

    private SetVideoProcessListenerTask(TXVideoEditer editer, TXVideoEditer.TXVideoProcessListener listener) {
        this.editer = editer;
        this.listener = listener;
    }

    public static Runnable create(TXVideoEditer editer, TXVideoEditer.TXVideoProcessListener listener) {
        return new SetVideoProcessListenerTask(editer, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setVideoProcessListener$31(editer, listener);
    }
}
