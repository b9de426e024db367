/*
 * Defers a split-screen layout setting: the path list plus width and height fixed at creation go
 * with the editor to TXVideoEditer._lambda$setSplitScreenList$58.
 */
package com.tencent.ugc;

import java.util.List;

final class SetSplitScreenListTask implements Runnable {
    private final TXVideoEditer editer;
    private final List paths;
    private final int width;
    private final int height;

    private SetSplitScreenListTask(TXVideoEditer editer, List paths, int width, int height) {
        this.editer = editer;
        this.paths = paths;
        this.width = width;
        this.height = height;
    }

    /**
     * width and height are both int, so swapping them compiles; the list is held by reference, not
     * copied.
     */
    public static Runnable create(TXVideoEditer editer, List paths, int width, int height) {
        return new SetSplitScreenListTask(editer, paths, width, height);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setSplitScreenList$58(editer, paths, width, height);
    }
}
