/*
 * Runnable that loads one image with a blocking call on whatever thread runs it, then posts the
 * result to the listener on the main looper.
 */
package com.kc.ads;

import android.graphics.Bitmap;

import com.kc.aw.lib.doodle.Doodle;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class BitmapFetcher implements Runnable {
    public final String url;
    public final BitmapListener callback;

    public BitmapFetcher(String url, BitmapListener callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ImageRequest request = Doodle.load(this.url);
        request.realSize = false;
        // Blocking wait of 3000, in milliseconds by RetryBitmapFetcher's naming, so this belongs
        // on a worker thread; posting afterwards lets the listener touch views.
        Bitmap result = request.get(3000L);
        ImageLoader.mainHandler.post(() -> {
            if (this.callback != null) {
                this.callback.onBitmapLoaded(result);
            }

        });
    }
}
