/*
 * Defers TXVideoJoiner._lambda$pausePlay$4 for the captured joiner into a Runnable run on the
 * executing thread.
 */
package com.tencent.ugc;

final class PausePlayTask2 implements Runnable {
    private final TXVideoJoiner joiner;

    private PausePlayTask2(TXVideoJoiner joiner) {
        this.joiner = joiner;
    }

    public static Runnable create(TXVideoJoiner joiner) {
        return new PausePlayTask2(joiner);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$pausePlay$4(this.joiner);
    }
}
