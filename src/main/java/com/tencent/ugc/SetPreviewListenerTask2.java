/*
 * Captures a joiner and a TXVideoPreviewListener and, when run, passes them to
 * TXVideoJoiner._lambda$setTXVideoPreviewListener$2 on the executing thread.
 */
package com.tencent.ugc;

final class SetPreviewListenerTask2 implements Runnable {
    private final TXVideoJoiner joiner;
    private final TXVideoJoiner.TXVideoPreviewListener listener;

    private SetPreviewListenerTask2(TXVideoJoiner joiner, TXVideoJoiner.TXVideoPreviewListener listener) {
        this.joiner = joiner;
        this.listener = listener;
    }

    /**
     * The listener takes effect only once the returned Runnable is executed, not when create
     * returns.
     */
    public static Runnable create(TXVideoJoiner joiner, TXVideoJoiner.TXVideoPreviewListener listener) {
        return new SetPreviewListenerTask2(joiner, listener);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$setTXVideoPreviewListener$2(this.joiner, this.listener);
    }
}
