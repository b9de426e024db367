/*
 * Asks a UGCVideoProcessor to refresh one frame when run.
 */
package com.tencent.ugc;

final class RefreshFrameTask implements Runnable {
    private final UGCVideoProcessor processor;

    private RefreshFrameTask(UGCVideoProcessor processor) {
        this.processor = processor;
    }

    public static Runnable create(UGCVideoProcessor processor) {
        return new RefreshFrameTask(processor);
    }

    @Override
    public final void run() {
        // Instance call: a null processor throws NullPointerException when the task runs, not when
        // it is created.
        processor.refreshOneFrame();
    }
}
