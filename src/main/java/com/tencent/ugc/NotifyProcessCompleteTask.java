/*
 * Defers a process-complete notification, carrying the editor and a result code to
 * TXVideoEditer._lambda$notifyProcessComplete$68 when run.
 */
package com.tencent.ugc;

final class NotifyProcessCompleteTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Fixed at creation, so later result changes do not reach this task.
     */
    private final int result;

    private NotifyProcessCompleteTask(TXVideoEditer editer, int result) {
        this.editer = editer;
        this.result = result;
    }

    public static Runnable create(TXVideoEditer editer, int result) {
        return new NotifyProcessCompleteTask(editer, result);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$notifyProcessComplete$68(editer, result);
    }
}
