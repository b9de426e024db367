/*
 * Defers an audio bitrate setting: the editor and bitrate fixed at creation are passed to
 * TXVideoEditer._lambda$setAudioBitrate$53 when run.
 */
package com.tencent.ugc;

final class SetAudioBitrateTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Passed on unchanged; no range check is made here.
     */
    private final int bitrate;

    private SetAudioBitrateTask(TXVideoEditer editer, int bitrate) {
        this.editer = editer;
        this.bitrate = bitrate;
    }

    public static Runnable create(TXVideoEditer editer, int bitrate) {
        return new SetAudioBitrateTask(editer, bitrate);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setAudioBitrate$53(editer, bitrate);
    }
}
