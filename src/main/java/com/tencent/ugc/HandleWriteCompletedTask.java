/*
 * Forwards a write-completion result and a time value to
 * TXVideoEditer._lambda$handleWriteMP4Completed$65 when run, using the values fixed at creation.
 */
package com.tencent.ugc;

final class HandleWriteCompletedTask implements Runnable {
    private final TXVideoEditer editer;
    private final int result;
    /**
     * A long held as given; this class never reads the clock itself.
     */
    private final long nanoTime;

    private HandleWriteCompletedTask(TXVideoEditer editer, int result, long nanoTime) {
        this.editer = editer;
        this.result = result;
        this.nanoTime = nanoTime;
    }

    public static Runnable create(TXVideoEditer editer, int result, long nanoTime) {
        return new HandleWriteCompletedTask(editer, result, nanoTime);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$handleWriteMP4Completed$65(editer, result, nanoTime);
    }
}
