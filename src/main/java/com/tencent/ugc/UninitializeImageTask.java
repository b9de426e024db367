/*
 * Defers UGCImageProvider._lambda$uninitialize$1 for the captured provider into a Runnable, so
 * teardown happens on the executing thread.
 */
package com.tencent.ugc;

final class UninitializeImageTask implements Runnable {
    private final UGCImageProvider provider;

    private UninitializeImageTask(UGCImageProvider provider) {
        this.provider = provider;
    }

    public static Runnable create(UGCImageProvider provider) {
        return new UninitializeImageTask(provider);
    }

    @Override
    public final void run() {
        UGCImageProvider._lambda$uninitialize$1(this.provider);
    }
}
