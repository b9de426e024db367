/*
 * Calls stopPlayInternal on the captured joiner directly when run, rather than through a static
 * helper.
 */
package com.tencent.ugc;

final class StopPlayTask2 implements Runnable {
    private final TXVideoJoiner joiner;

    private StopPlayTask2(TXVideoJoiner joiner) {
        this.joiner = joiner;
    }

    public static Runnable create(TXVideoJoiner joiner) {
        return new StopPlayTask2(joiner);
    }

    @Override
    public final void run() {
        this.joiner.stopPlayInternal();
    }
}
