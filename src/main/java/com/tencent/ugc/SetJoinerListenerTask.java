/*
 * Captures a joiner and a TXVideoJoinerListener and, when run, passes them to
 * TXVideoJoiner._lambda$setVideoJoinerListener$6, so the listener is applied on the executing
 * thread.
 */
package com.tencent.ugc;

final class SetJoinerListenerTask implements Runnable {
    private final TXVideoJoiner joiner;
    private final TXVideoJoiner.TXVideoJoinerListener listener;

    private SetJoinerListenerTask(TXVideoJoiner joiner, TXVideoJoiner.TXVideoJoinerListener listener) {
        this.joiner = joiner;
        this.listener = listener;
    }

    /**
     * The listener is applied only when the returned Runnable is executed, not when create
     * returns.
     */
    public static Runnable create(TXVideoJoiner joiner, TXVideoJoiner.TXVideoJoinerListener listener) {
        return new SetJoinerListenerTask(joiner, listener);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$setVideoJoinerListener$6(this.joiner, this.listener);
    }
}
