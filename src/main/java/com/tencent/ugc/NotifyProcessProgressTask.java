/*
 * Delivers a process progress value to a TXVideoProcessListener through
 * TXVideoEditer._lambda$notifyProcessProgress$70 when run; no editor instance is held, only the
 * listener and value.
 */
package com.tencent.ugc;

final class NotifyProcessProgressTask implements Runnable {
    private final TXVideoEditer.TXVideoProcessListener listener;
    private final float progress;

    private NotifyProcessProgressTask(TXVideoEditer.TXVideoProcessListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    /**
     * The progress float is copied here, so the callback reports the value at creation time.
     */
    public static Runnable create(TXVideoEditer.TXVideoProcessListener listener, float progress) {
        return new NotifyProcessProgressTask(listener, progress);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$notifyProcessProgress$70(this.listener, this.progress);
    }
}
