/*
 * Captures a joiner and a SplitScreenParam and, when run, passes both to
 * TXVideoJoiner._lambda$setSplitScreenList$11 on the executing thread.
 */
package com.tencent.ugc;

final class SetSplitScreenListTask2 implements Runnable {
    private final TXVideoJoiner joiner;
    /**
     * Held by reference, so changes to the param made before run executes are what the joiner
     * receives.
     */
    private final TXVideoJoiner.SplitScreenParam param;

    private SetSplitScreenListTask2(TXVideoJoiner joiner, TXVideoJoiner.SplitScreenParam param) {
        this.joiner = joiner;
        this.param = param;
    }

    public static Runnable create(TXVideoJoiner joiner, TXVideoJoiner.SplitScreenParam param) {
        return new SetSplitScreenListTask2(joiner, param);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$setSplitScreenList$11(this.joiner, this.param);
    }
}
