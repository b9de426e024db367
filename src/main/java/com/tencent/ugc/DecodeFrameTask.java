/*
 * Defers one call to UGCImageProvider.decodeBitmapFrame; its run body matches DecodeFrameLoopTask
 * exactly.
 */
package com.tencent.ugc;

final class DecodeFrameTask implements Runnable {
    private final UGCImageProvider provider;

    private DecodeFrameTask(UGCImageProvider provider) {
        this.provider = provider;
    }

    public static Runnable create(UGCImageProvider provider) {
        return new DecodeFrameTask(provider);
    }

    @Override
    public final void run() {
        this.provider.decodeBitmapFrame();
    }
}
