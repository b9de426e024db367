/*
 * Captures a joiner, an index and a path and, when run, forwards them in that order to
 * TXVideoJoiner._lambda$splitJoinVideo$13.
 */
package com.tencent.ugc;

final class SplitJoinVideoTask implements Runnable {
    private final TXVideoJoiner joiner;
    private final int index;
    private final String path;

    private SplitJoinVideoTask(TXVideoJoiner joiner, int index, String path) {
        this.joiner = joiner;
        this.index = index;
        this.path = path;
    }

    /**
     * Index comes before path here, the reverse of JoinVideoTask; the differing types make a swap
     * a compile error.
     */
    public static Runnable create(TXVideoJoiner joiner, int index, String path) {
        return new SplitJoinVideoTask(joiner, index, path);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$splitJoinVideo$13(this.joiner, this.index, this.path);
    }
}
