/*
 * Turns a delete-all-effects request into a Runnable; running it calls
 * TXVideoEditer._lambda$deleteAllEffect$30 with the editor captured at creation.
 */
package com.tencent.ugc;

final class DeleteAllEffectTask implements Runnable {
    private final TXVideoEditer editer;

    private DeleteAllEffectTask(TXVideoEditer editer) {
        this.editer = editer;
    }

    public static Runnable create(TXVideoEditer editer) {
        return new DeleteAllEffectTask(editer);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$deleteAllEffect$30(editer);
    }
}
