/*
 * Turns a delete-last-effect request into a Runnable; running it calls
 * TXVideoEditer._lambda$deleteLastEffect$29 with the editor captured at creation.
 */
package com.tencent.ugc;

final class DeleteLastEffectTask implements Runnable {
    private final TXVideoEditer editer;

    private DeleteLastEffectTask(TXVideoEditer editer) {
        this.editer = editer;
    }

    public static Runnable create(TXVideoEditer editer) {
        return new DeleteLastEffectTask(editer);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$deleteLastEffect$29(editer);
    }
}
