/*
 * Defers TXVideoJoiner._lambda$cancel$10 for the given joiner into a Runnable, so the cancel work
 * happens on the executing thread.
 */
package com.tencent.ugc;

final class CancelJoinTask implements Runnable {
    private final TXVideoJoiner joiner;

    private CancelJoinTask(TXVideoJoiner joiner) {
        this.joiner = joiner;
    }

    public static Runnable create(TXVideoJoiner joiner) {
        return new CancelJoinTask(joiner);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$cancel$10(this.joiner);
    }
}
