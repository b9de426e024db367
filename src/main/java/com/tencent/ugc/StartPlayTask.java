/*
 * Defers TXVideoJoiner._lambda$startPlay$3 for the captured joiner into a Runnable run on the
 * executing thread.
 */
package com.tencent.ugc;

final class StartPlayTask implements Runnable {
    private final TXVideoJoiner joiner;

    private StartPlayTask(TXVideoJoiner joiner) {
        this.joiner = joiner;
    }

    public static Runnable create(TXVideoJoiner joiner) {
        return new StartPlayTask(joiner);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$startPlay$3(this.joiner);
    }
}
