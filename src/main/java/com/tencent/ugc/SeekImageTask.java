/*
 * Captures a provider and a long position and, when run, forwards both to
 * UGCImageProvider._lambda$seekTo$4.
 */
package com.tencent.ugc;

final class SeekImageTask implements Runnable {
    private final UGCImageProvider provider;
    /**
     * Primitive copied at creation, so the position is fixed when create is called.
     */
    private final long position;

    private SeekImageTask(UGCImageProvider provider, long position) {
        this.provider = provider;
        this.position = position;
    }

    public static Runnable create(UGCImageProvider provider, long position) {
        return new SeekImageTask(provider, position);
    }

    @Override
    public final void run() {
        UGCImageProvider._lambda$seekTo$4(this.provider, this.position);
    }
}
