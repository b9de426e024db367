/*
 * Captures a joiner and a raw List of paths and, when run, forwards both to
 * TXVideoJoiner._lambda$setVideoPathList$0.
 */
package com.tencent.ugc;

import java.util.List;

final class SetVideoPathListTask implements Runnable {
    private final TXVideoJoiner joiner;
    /**
     * The list is not copied, so additions or removals before run executes change what the joiner
     * receives.
     */
    private final List paths;

    private SetVideoPathListTask(TXVideoJoiner joiner, List paths) {
        this.joiner = joiner;
        this.paths = paths;
    }

    public static Runnable create(TXVideoJoiner joiner, List paths) {
        return new SetVideoPathListTask(joiner, paths);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$setVideoPathList$0(this.joiner, this.paths);
    }
}
