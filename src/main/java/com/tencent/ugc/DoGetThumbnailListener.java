/*
 * Adapts thumbnail callbacks: each onThumbnail call is forwarded, together with the editor,
 * listener, path list and generator captured at creation, to
 * TXVideoEditer._lambda$doGetThumbnail$64. Only references are kept, so that method sees any later
 * changes made to the listener, list or generator objects.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;

import java.util.List;

final class DoGetThumbnailListener implements TXVideoEditer.TXThumbnailListener {
    private final TXVideoEditer editer;
    private final TXVideoEditer.TXThumbnailListener listener;
    /**
     * Raw List, so element types are not checked here; this is the same list object the creator
     * passed in, with no copy taken.
     */
    private final List finalPaths;
    private final UGCThumbnailGenerator generator;

    private DoGetThumbnailListener(TXVideoEditer editer, TXVideoEditer.TXThumbnailListener listener, List finalPaths, UGCThumbnailGenerator generator) {
        this.editer = editer;
        this.listener = listener;
        this.finalPaths = finalPaths;
        this.generator = generator;
    }

    public static TXVideoEditer.TXThumbnailListener create(TXVideoEditer editer, TXVideoEditer.TXThumbnailListener listener, List finalPaths, UGCThumbnailGenerator generator) {
        return new DoGetThumbnailListener(editer, listener, finalPaths, generator);
    }

    @Override
    public final void onThumbnail(int tick, long timeMs, Bitmap bitmap) {
        TXVideoEditer._lambda$doGetThumbnail$64(editer, listener, finalPaths, generator, tick, timeMs, bitmap);
    }
}
