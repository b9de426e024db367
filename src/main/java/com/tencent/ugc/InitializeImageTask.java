/*
 * Defers UGCImageProvider._lambda$initialize$0 for the captured provider into a Runnable, so
 * initialization happens on the executing thread.
 */
package com.tencent.ugc;

final class InitializeImageTask implements Runnable {
    private final UGCImageProvider provider;

    private InitializeImageTask(UGCImageProvider provider) {
        this.provider = provider;
    }

    public static Runnable create(UGCImageProvider provider) {
        return new InitializeImageTask(provider);
    }

    @Override
    public final void run() {
        UGCImageProvider._lambda$initialize$0(this.provider);
    }
}
