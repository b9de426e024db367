/*
 * Defers a duration-control mode change, passing the editor and TXVideoJoiner.DurationControlMode
 * value fixed at creation to TXVideoEditer._lambda$setDurationControlMode$57.
 */
package com.tencent.ugc;

final class SetDurationControlModeTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Held as given; a null mode is not rejected here.
     */
    private final TXVideoJoiner.DurationControlMode mode;

    private SetDurationControlModeTask(TXVideoEditer editer, TXVideoJoiner.DurationControlMode mode) {
        this.editer = editer;
        this.mode = mode;
    }

    public static Runnable create(TXVideoEditer editer, TXVideoJoiner.DurationControlMode mode) {
        return new SetDurationControlModeTask(editer, mode);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setDurationControlMode$57(editer, mode);
    }
}
