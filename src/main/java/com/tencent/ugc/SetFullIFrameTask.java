/*
 * Defers the full-I-frame flag setting, passing the editor and boolean fixed at creation to
 * TXVideoEditer._lambda$setIsFullIFrame$60.
 */
package com.tencent.ugc;

final class SetFullIFrameTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Passed on unchanged.
     */
    private final boolean set;

    private SetFullIFrameTask(TXVideoEditer editer, boolean set) {
        this.editer = editer;
        this.set = set;
    }

    public static Runnable create(TXVideoEditer editer, boolean set) {
        return new SetFullIFrameTask(editer, set);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setIsFullIFrame$60(editer, set);
    }
}
