/*
 * Defers a frame-rate level change, passing the editor and VideoFrameRateLevel value fixed at
 * creation to TXVideoEditer._lambda$setVideoFrameRate$52.
 */
package com.tencent.ugc;

final class SetVideoFrameRateTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Held as given; a null level is not rejected here.
     */
    private final TXVideoEditConstants.VideoFrameRateLevel level;

    private SetVideoFrameRateTask(TXVideoEditer editer, TXVideoEditConstants.VideoFrameRateLevel level) {
        this.editer = editer;
        this.level = level;
    }

    public static Runnable create(TXVideoEditer editer, TXVideoEditConstants.VideoFrameRateLevel level) {
        return new SetVideoFrameRateTask(editer, level);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setVideoFrameRate$52(editer, level);
    }
}
