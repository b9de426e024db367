/*
 * Defers installing a generate listener: the editor and listener captured at creation are passed
 * to TXVideoEditer._lambda$setVideoGenerateListener$49 when run.
 */
package com.tencent.ugc;

final class SetGenerateListenerTask implements Runnable{
    private final TXVideoEditer editer;
    /**
     * Held as given, including null; the forwarded method decides what null means.
     */
    private final TXVideoEditer.TXVideoGenerateListener listener;

    private SetGenerateListenerTask(TXVideoEditer editer, TXVideoEditer.TXVideoGenerateListener listener) {
        this.editer = editer;
        this.listener = listener;
    }

    public static Runnable create(TXVideoEditer editer, TXVideoEditer.TXVideoGenerateListener listener) {
        return new SetGenerateListenerTask(editer, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setVideoGenerateListener$49(editer, listener);
    }
}
