/*
 * Wraps a pause-playback request; running it calls TXVideoEditer._lambda$pausePlay$45 with the
 * captured editor.
 */
package com.tencent.ugc;

final class PausePlayTask implements Runnable {
    private final TXVideoEditer editer;

    private PausePlayTask(TXVideoEditer editer) {
        this.editer = editer;
    }

    public static Runnable create(TXVideoEditer editer) {
        return new PausePlayTask(editer);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$pausePlay$45(editer);
    }
}
