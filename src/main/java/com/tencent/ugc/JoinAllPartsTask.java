/*
 * Delivers an integer result code to a JoinAllPartsListener through
 * TXUGCPartsManagerImpl$1.notifyJoinAllParts when run; only the listener and the code are held, no
 * manager instance.
 */
package com.tencent.ugc;

final class JoinAllPartsTask implements Runnable {
    private final TXUGCPartsManager.JoinAllPartsListener listener;
    private final int code;

    private JoinAllPartsTask(TXUGCPartsManager.JoinAllPartsListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    public static Runnable create(TXUGCPartsManager.JoinAllPartsListener listener, int code) {
        return new JoinAllPartsTask(listener, code);
    }

    @Override
    public final void run() {
        TXUGCPartsManagerImpl$1.notifyJoinAllParts(this.listener, this.code);
    }
}
