/*
 * Defers UGCImageProvider._lambda$start$2 for the captured provider into a Runnable, so the start
 * work happens on the executing thread.
 */
package com.tencent.ugc;

final class StartImageTask implements Runnable {
    private final UGCImageProvider provider;

    private StartImageTask(UGCImageProvider provider) {
        this.provider = provider;
    }

    public static Runnable create(UGCImageProvider provider) {
        return new StartImageTask(provider);
    }

    @Override
    public final void run() {
        UGCImageProvider._lambda$start$2(this.provider);
    }
}
