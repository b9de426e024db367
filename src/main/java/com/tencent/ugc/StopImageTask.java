/*
 * Defers UGCImageProvider._lambda$stop$3 for the captured provider into a Runnable, so the stop
 * work happens on the executing thread.
 */
package com.tencent.ugc;

final class StopImageTask implements Runnable {
    private final UGCImageProvider provider;

    private StopImageTask(UGCImageProvider provider) {
        this.provider = provider;
    }

    public static Runnable create(UGCImageProvider provider) {
        return new StopImageTask(provider);
    }

    @Override
    public final void run() {
        UGCImageProvider._lambda$stop$3(this.provider);
    }
}
