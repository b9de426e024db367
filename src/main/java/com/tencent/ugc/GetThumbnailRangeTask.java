/*
 * Packs a thumbnail-range request (count, width, keepRatio, step and a listener) for one editor
 * and replays it through TXVideoEditer._lambda$getThumbnail$33 when run.
 */
package com.tencent.ugc;

final class GetThumbnailRangeTask implements Runnable {
    private final TXVideoEditer editer;
    private final int count;
    private final int width;
    private final boolean keepRatio;
    private final int step;
    private final TXVideoEditer.TXThumbnailListener listener;

    private GetThumbnailRangeTask(TXVideoEditer editer, int count, int width, boolean keepRatio, int step, TXVideoEditer.TXThumbnailListener listener) {
        this.editer = editer;
        this.count = count;
        this.width = width;
        this.keepRatio = keepRatio;
        this.step = step;
        this.listener = listener;
    }

    /**
     * Argument order must match the constructor and the forwarded call; count, width and step are
     * all int, so swapping two of them still compiles.
     */
    public static Runnable create(TXVideoEditer editer, int count, int width, boolean keepRatio, int step, TXVideoEditer.TXThumbnailListener listener) {
        return new GetThumbnailRangeTask(editer, count, width, keepRatio, step, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$getThumbnail$33(editer, count, width, keepRatio, step, listener);
    }
}
