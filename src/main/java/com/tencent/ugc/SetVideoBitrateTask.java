/*
 * Defers a video bitrate setting: the editor and bitrate fixed at creation are passed to
 * TXVideoEditer._lambda$setVideoBitrate$51 when run.
 */
package com.tencent.ugc;

final class SetVideoBitrateTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Passed on unchanged; no range check is made here.
     */
    private final int bitrate;

    private SetVideoBitrateTask(TXVideoEditer editer, int bitrate) {
        this.editer = editer;
        this.bitrate = bitrate;
    }

    public static Runnable create(TXVideoEditer editer, int bitrate) {
        return new SetVideoBitrateTask(editer, bitrate);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setVideoBitrate$51(editer, bitrate);
    }
}
