/*
 * Wraps a release request; running it calls TXVideoEditer._lambda$release$40 with the editor
 * captured at creation.
 */
package com.tencent.ugc;

final class ReleaseTask implements Runnable {
    private final TXVideoEditer editer;

    private ReleaseTask(TXVideoEditer editer) {
        this.editer = editer;
    }

    public static Runnable create(TXVideoEditer editer) {
        return new ReleaseTask(editer);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$release$40(editer);
    }
}
