/*
 * Defers TXVideoJoiner._lambda$resumePlay$5 for the captured joiner into a Runnable run on the
 * executing thread.
 */
package com.tencent.ugc;

final class ResumePlayTask2 implements Runnable {
    private final TXVideoJoiner joiner;

    private ResumePlayTask2(TXVideoJoiner joiner) {
        this.joiner = joiner;
    }

    public static Runnable create(TXVideoJoiner joiner) {
        return new ResumePlayTask2(joiner);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$resumePlay$5(this.joiner);
    }
}
