/*
 * Captures a joiner and a TXPreviewParam and, when run, passes both to
 * TXVideoJoiner._lambda$initWithPreview$1 on the executing thread.
 */
package com.tencent.ugc;

final class InitWithPreviewTask2 implements Runnable {
    private final TXVideoJoiner joiner;
    /**
     * Held by reference, so edits to the param object made before run executes are what the joiner
     * receives.
     */
    private final TXVideoEditConstants.TXPreviewParam param;

    private InitWithPreviewTask2(TXVideoJoiner joiner, TXVideoEditConstants.TXPreviewParam param) {
        this.joiner = joiner;
        this.param = param;
    }

    public static Runnable create(TXVideoJoiner joiner, TXVideoEditConstants.TXPreviewParam param) {
        return new InitWithPreviewTask2(joiner, param);
    }

    @Override
    public final void run() {
        TXVideoJoiner._lambda$initWithPreview$1(this.joiner, this.param);
    }
}
