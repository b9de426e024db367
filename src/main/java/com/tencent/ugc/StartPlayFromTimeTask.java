/*
 * Defers playback over a range: the from and to values fixed at creation are passed with the
 * editor to TXVideoEditer._lambda$startPlayFromTime$44.
 */
package com.tencent.ugc;

final class StartPlayFromTimeTask implements Runnable {
    private final TXVideoEditer editer;
    private final long fromTime;
    private final long toTime;

    private StartPlayFromTimeTask(TXVideoEditer editer, long fromTime, long toTime) {
        this.editer = editer;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    /**
     * Both are long; their order is not checked here, so the arguments must keep from before to.
     */
    public static Runnable create(TXVideoEditer editer, long fromTime, long toTime) {
        return new StartPlayFromTimeTask(editer, fromTime, toTime);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$startPlayFromTime$44(editer, fromTime, toTime);
    }
}
