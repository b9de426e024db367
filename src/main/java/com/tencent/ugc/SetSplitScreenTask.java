/*
 * Defers the split-screen on/off setting, passing the editor and flag fixed at creation to
 * TXVideoEditer._lambda$setIsSplitScreen$56.
 */
package com.tencent.ugc;

final class SetSplitScreenTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Passed on unchanged; the run uses the flag given to create.
     */
    private final boolean isSplitScreen;

    private SetSplitScreenTask(TXVideoEditer editer, boolean isSplitScreen) {
        this.editer = editer;
        this.isSplitScreen = isSplitScreen;
    }

    public static Runnable create(TXVideoEditer editer, boolean isSplitScreen) {
        return new SetSplitScreenTask(editer, isSplitScreen);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setIsSplitScreen$56(editer, isSplitScreen);
    }
}
