/*
 * Delivers a generate result code to a TXVideoGenerateListener by calling
 * TXVideoEditer._lambda$notifyGenerateComplete$72 on the thread that runs it; no editor instance
 * is held.
 */
package com.tencent.ugc;

final class NotifyGenerateCompleteTask implements Runnable {
    private final int resultCode;
    private final TXVideoEditer.TXVideoGenerateListener listener;

    private NotifyGenerateCompleteTask(int resultCode, TXVideoEditer.TXVideoGenerateListener listener) {
        this.resultCode = resultCode;
        this.listener = listener;
    }

    /**
     * Takes the result code before the listener, the opposite order from
     * NotifyGenerateProgressTask.
     */
    public static Runnable create(int resultCode, TXVideoEditer.TXVideoGenerateListener listener) {
        return new NotifyGenerateCompleteTask(resultCode, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$notifyGenerateComplete$72(this.resultCode, this.listener);
    }
}
