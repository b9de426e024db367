/*
 * Defers a cut-range setting: the start and end values fixed at creation are passed with the
 * editor to TXVideoEditer._lambda$setCutFromTime$50.
 */
package com.tencent.ugc;

final class SetCutFromTimeTask implements Runnable {
    private final TXVideoEditer editer;
    private final long startTime;
    private final long endTime;

    private SetCutFromTimeTask(TXVideoEditer editer, long startTime, long endTime) {
        this.editer = editer;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Both are long; no order check is made here, so start must come before end in the arguments.
     */
    public static Runnable create(TXVideoEditer editer, long startTime, long endTime) {
        return new SetCutFromTimeTask(editer, startTime, endTime);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setCutFromTime$50(editer, startTime, endTime);
    }
}
