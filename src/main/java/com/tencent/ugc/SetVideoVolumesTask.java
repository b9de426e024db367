/*
 * Defers a per-source volume setting, passing the editor and volume array to
 * TXVideoEditer._lambda$setVideoVolumes$59 when run.
 */
package com.tencent.ugc;

final class SetVideoVolumesTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * The array is held by reference, not copied, so element changes before the run are seen.
     */
    private final float[] volumes;

    private SetVideoVolumesTask(TXVideoEditer editer, float[] volumes) {
        this.editer = editer;
        this.volumes = volumes;
    }

    public static Runnable create(TXVideoEditer editer, float[] volumes) {
        return new SetVideoVolumesTask(editer, volumes);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setVideoVolumes$59(editer, volumes);
    }
}
