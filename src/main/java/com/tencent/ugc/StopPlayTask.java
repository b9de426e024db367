/*
 * Wraps a stop-playback request; running it calls TXVideoEditer._lambda$stopPlay$47 with the
 * editor captured at creation.
 */
package com.tencent.ugc;

final class StopPlayTask implements Runnable {
    private final TXVideoEditer editer;

    private StopPlayTask(TXVideoEditer editer) {
        this.editer = editer;
    }

    public static Runnable create(TXVideoEditer editer) {
        return new StopPlayTask(editer);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$stopPlay$47(editer);
    }
}
