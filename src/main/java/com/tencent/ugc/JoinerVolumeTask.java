/*
 * Captures a float with a TXVideoJoiner$3 and, when run, forwards it to
 * TXVideoJoiner$3.handleValue on the executing thread.
 */
package com.tencent.ugc;

final class JoinerVolumeTask implements Runnable {
    private final TXVideoJoiner$3 owner;
    /**
     * Primitive copied at creation, so the value passed is the one given to create.
     */
    private final float value;

    private JoinerVolumeTask(TXVideoJoiner$3 owner, float value) {
        this.owner = owner;
        this.value = value;
    }

    public static Runnable create(TXVideoJoiner$3 owner, float value) {
        return new JoinerVolumeTask(owner, value);
    }

    @Override
    public final void run() {
        TXVideoJoiner$3.handleValue(this.owner, this.value);
    }
}
