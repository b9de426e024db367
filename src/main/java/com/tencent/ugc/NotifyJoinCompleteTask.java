/*
 * Defers TXVideoJoiner._lambda$notifyJoinComplete$15 for the captured joiner until this Runnable
 * is executed.
 */
package com.tencent.ugc;

final class NotifyJoinCompleteTask implements Runnable {
    private final TXVideoJoiner joiner;

    private NotifyJoinCompleteTask(TXVideoJoiner joiner) {
        this.joiner = joiner;
    }

    public static Runnable create(TXVideoJoiner joiner) {
        return new NotifyJoinCompleteTask(joiner);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$notifyJoinComplete$15(this.joiner);
    }
}
