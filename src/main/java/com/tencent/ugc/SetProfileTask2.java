/*
 * Captures a joiner and an integer profile and, when run, forwards both to
 * TXVideoJoiner._lambda$setProfile$7.
 */
package com.tencent.ugc;

final class SetProfileTask2 implements Runnable {
    private final TXVideoJoiner joiner;
    /**
     * Copied at creation, so the profile passed is the one given to create.
     */
    private final int profile;

    private SetProfileTask2(TXVideoJoiner joiner, int profile) {
        this.joiner = joiner;
        this.profile = profile;
    }

    public static Runnable create(TXVideoJoiner joiner, int profile) {
        return new SetProfileTask2(joiner, profile);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$setProfile$7(this.joiner, this.profile);
    }
}
