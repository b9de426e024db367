/*
 * Defers a cancel request: the editor given to create is held and passed to
 * TXVideoEditer._lambda$cancel$55 when run.
 */
package com.tencent.ugc;

final class CancelTask implements Runnable {
    private final TXVideoEditer editer;

    private CancelTask(TXVideoEditer editer) {
        this.editer = editer;
    }

    public static Runnable create(TXVideoEditer editer) {
        return new CancelTask(editer);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$cancel$55(editer);
    }
}
