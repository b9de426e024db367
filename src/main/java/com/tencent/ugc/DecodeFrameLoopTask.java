/*
 * Calls decodeBitmapFrame on the captured UGCImageProvider each time it is run; its body is the
 * same as DecodeFrameTask's.
 */
package com.tencent.ugc;

final class DecodeFrameLoopTask implements Runnable {
    private final UGCImageProvider provider;

    private DecodeFrameLoopTask(UGCImageProvider provider) {
        this.provider = provider;
    }

    public static Runnable create(UGCImageProvider provider) {
        return new DecodeFrameLoopTask(provider);
    }

    @Override
    public final void run() {
        this.provider.decodeBitmapFrame();
    }
}
