/*
 * Captures a joiner and a boolean and, when run, passes both to
 * TXVideoJoiner._lambda$setNeedEdit$14 on the executing thread.
 */
package com.tencent.ugc;

final class SetNeedEditTask implements Runnable {
    private final TXVideoJoiner joiner;
    /**
     * Copied at creation, so the value passed is the one given to create.
     */
    private final boolean flag;

    private SetNeedEditTask(TXVideoJoiner joiner, boolean flag) {
        this.joiner = joiner;
        this.flag = flag;
    }

    public static Runnable create(TXVideoJoiner joiner, boolean flag) {
        return new SetNeedEditTask(joiner, flag);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$setNeedEdit$14(this.joiner, this.flag);
    }
}
