/*
 * Captures a joiner, an output path and an index, and when run forwards them to
 * TXVideoJoiner._lambda$joinVideo$9.
 */
package com.tencent.ugc;

final class JoinVideoTask implements Runnable {
    private final TXVideoJoiner joiner;
    private final String path;
    private final int index;

    private JoinVideoTask(TXVideoJoiner joiner, String path, int index) {
        this.joiner = joiner;
        this.path = path;
        this.index = index;
    }

    /**
     * Takes path before index, the reverse of SplitJoinVideoTask and JoinerPathTask; since the
     * types differ, swapping them fails to compile.
     */
    public static Runnable create(TXVideoJoiner joiner, String path, int index) {
        return new JoinVideoTask(joiner, path, index);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$joinVideo$9(this.joiner, this.path, this.index);
    }
}
