/*
 * Unlike most tasks here, holds no editor: only the process listener is kept and passed to the
 * static TXVideoEditer._lambda$processVideoInternal$36 when run.
 */
package com.tencent.ugc;

final class ProcessListenerNotifyTask implements Runnable {
    private final TXVideoEditer.TXVideoProcessListener listener;

    private ProcessListenerNotifyTask(TXVideoEditer.TXVideoProcessListener listener) {
        this.listener = listener;
    }

    public static Runnable create(TXVideoEditer.TXVideoProcessListener listener) {
        return new ProcessListenerNotifyTask(listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$processVideoInternal$36(listener);
    }
}
