/*
 * Captures a joiner and a raw List of volumes and, when run, forwards both to
 * TXVideoJoiner._lambda$setVideoVolumes$12.
 */
package com.tencent.ugc;

import java.util.List;

final class SetVideoVolumesTask2 implements Runnable {
    private final TXVideoJoiner joiner;
    /**
     * The list is not copied, so changes made to it before run executes are what the joiner
     * receives.
     */
    private final List volumes;

    private SetVideoVolumesTask2(TXVideoJoiner joiner, List volumes) {
        this.joiner = joiner;
        this.volumes = volumes;
    }

    public static Runnable create(TXVideoJoiner joiner, List volumes) {
        return new SetVideoVolumesTask2(joiner, volumes);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$setVideoVolumes$12(this.joiner, this.volumes);
    }
}
