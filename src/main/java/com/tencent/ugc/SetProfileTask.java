/*
 * Defers a profile setting, passing the editor and int profile fixed at creation to
 * TXVideoEditer._lambda$setProfile$3.
 */
package com.tencent.ugc;

final class SetProfileTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Passed on unchanged; valid values are not checked here.
     */
    private final int profile;

    private SetProfileTask(TXVideoEditer editer, int profile) {
        this.editer = editer;
        this.profile = profile;
    }

    public static Runnable create(TXVideoEditer editer, int profile) {
        return new SetProfileTask(editer, profile);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setProfile$3(editer, profile);
    }
}
