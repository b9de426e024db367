/*
 * Defers a special-ratio setting, passing the editor and float ratio fixed at creation to
 * TXVideoEditer._lambda$setSpecialRatio$4.
 */
package com.tencent.ugc;

final class SetSpecialRatioTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Passed on as given, with no range check.
     */
    private final float ratio;

    private SetSpecialRatioTask(TXVideoEditer editer, float ratio) {
        this.editer = editer;
        this.ratio = ratio;
    }

    public static Runnable create(TXVideoEditer editer, float ratio) {
        return new SetSpecialRatioTask(editer, ratio);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setSpecialRatio$4(editer, ratio);
    }
}
