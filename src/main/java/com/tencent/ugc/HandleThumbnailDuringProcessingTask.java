/*
 * Carries a processing-time thumbnail event (result, position, width and the process listener) to
 * TXVideoEditer._lambda$handleThumbnailGeneratedDuringProcessing$39 when run, with the values
 * fixed at creation.
 */
package com.tencent.ugc;

final class HandleThumbnailDuringProcessingTask implements Runnable {
    private final TXVideoEditer editer;
    private final int result;
    private final long position;
    private final int width;
    private final TXVideoEditer.TXVideoProcessListener listener;

    private HandleThumbnailDuringProcessingTask(TXVideoEditer editer, int result, long position, int width, TXVideoEditer.TXVideoProcessListener listener) {
        this.editer = editer;
        this.result = result;
        this.position = position;
        this.width = width;
        this.listener = listener;
    }

    /**
     * result and width are both int and position is long; keep this order in the constructor and
     * the forwarded call, since a swap of the two ints still compiles.
     */
    public static Runnable create(TXVideoEditer editer, int result, long position, int width, TXVideoEditer.TXVideoProcessListener listener) {
        return new HandleThumbnailDuringProcessingTask(editer, result, position, width, listener);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$handleThumbnailGeneratedDuringProcessing$39(editer, result, position, width, listener);
    }
}
