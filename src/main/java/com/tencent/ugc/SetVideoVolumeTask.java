/*
 * Defers a single volume setting, passing the editor and float gain fixed at creation to
 * TXVideoEditer._lambda$setVideoVolume$62.
 */
package com.tencent.ugc;

final class SetVideoVolumeTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Passed on unchanged, with no range check.
     */
    private final float gain;

    private SetVideoVolumeTask(TXVideoEditer editer, float gain) {
        this.editer = editer;
        this.gain = gain;
    }

    public static Runnable create(TXVideoEditer editer, float gain) {
        return new SetVideoVolumeTask(editer, gain);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setVideoVolume$62(editer, gain);
    }
}
