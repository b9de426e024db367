/*
 * Captures an index and a path with a TXVideoJoiner$3 and, when run, passes them in that order to
 * TXVideoJoiner$3.handleIndexedPath.
 */
package com.tencent.ugc;

final class JoinerPathTask implements Runnable {
    private final TXVideoJoiner$3 owner;
    private final int index;
    private final String path;

    private JoinerPathTask(TXVideoJoiner$3 owner, int index, String path) {
        this.owner = owner;
        this.index = index;
        this.path = path;
    }

    public static Runnable create(TXVideoJoiner$3 owner, int index, String path) {
        return new JoinerPathTask(owner, index, path);
    }

    @Override
    public final void run() {
        // Order here is index then path, matching the constructor, unlike JoinVideoTask.
        TXVideoJoiner$3.handleIndexedPath(this.owner, this.index, this.path);
    }
}
