/*
 * Defers setting the source path list, passing the editor and list captured at creation to
 * TXVideoEditer._lambda$setMediaSourcePaths$61.
 */
package com.tencent.ugc;

import java.util.List;

final class SetMediaSourcePathsTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Raw List held by reference, not copied, so edits before the run are seen.
     */
    private final List videoPaths;

    private SetMediaSourcePathsTask(TXVideoEditer editer, List videoPaths) {
        this.editer = editer;
        this.videoPaths = videoPaths;
    }

    public static Runnable create(TXVideoEditer editer, List videoPaths) {
        return new SetMediaSourcePathsTask(editer, videoPaths);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setMediaSourcePaths$61(editer, videoPaths);
    }
}
