/*
 * Packs a thumbnail request over a list of paths and replays it through
 * TXVideoEditer._lambda$getThumbnail$32 when run, passing every captured value in constructor
 * order.
 */
package com.tencent.ugc;

import java.util.List;

final class GetThumbnailTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Raw List held by reference: changes the caller makes to it before the task runs are visible
     * to the forwarded call.
     */
    private final List paths;
    private final int count;
    private final int width;
    private final boolean keepRatio;
    private final TXVideoEditer.TXThumbnailListener listener;

    private GetThumbnailTask(TXVideoEditer editer, List paths, int count, int width, boolean keepRatio, TXVideoEditer.TXThumbnailListener listener) {
        this.editer = editer;
        this.paths = paths;
        this.count = count;
        this.width = width;
        this.keepRatio = keepRatio;
        this.listener = listener;
    }

    /**
     * count and width are both int, so a swapped pair compiles and fails silently.
     */
    public static Runnable create(TXVideoEditer editer, List paths, int count, int width, boolean keepRatio, TXVideoEditer.TXThumbnailListener listener) {
        return new GetThumbnailTask(editer, paths, count, width, keepRatio, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$getThumbnail$32(editer, paths, count, width, keepRatio, listener);
    }
}
