/*
 * Defers a thumbnail setting, passing the editor and TXThumbnail object captured at creation to
 * TXVideoEditer._lambda$setThumbnail$34.
 */
package com.tencent.ugc;

final class SetThumbnailTask implements Runnable {
    private final TXVideoEditer editer;
    /**
     * Only a reference is held, so field changes made before the run are visible to it.
     */
    private final TXVideoEditConstants.TXThumbnail thumbnail;

    private SetThumbnailTask(TXVideoEditer editer, TXVideoEditConstants.TXThumbnail thumbnail) {
        this.editer = editer;
        this.thumbnail = thumbnail;
    }

    public static Runnable create(TXVideoEditer editer, TXVideoEditConstants.TXThumbnail thumbnail) {
        return new SetThumbnailTask(editer, thumbnail);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$setThumbnail$34(editer, thumbnail);
    }
}
