/*
 * Runnable that makes up to two blocking image loads, each with a 3000 ms wait, and stops at the
 * first non-null bitmap. It then posts the last result to the listener on the main looper.
 */
package com.kc.ads;

import android.graphics.Bitmap;

import com.kc.aw.lib.doodle.Doodle;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class RetryBitmapFetcher implements Runnable {
    public final String url;
    public final int timeoutMs;
    public final BitmapListener callback;
    public final int maxRetries;

    public RetryBitmapFetcher(BitmapListener callback, String url) {
        this.maxRetries = 2;
        this.url = url;
        this.timeoutMs = 3000;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bitmap result = null;

        // Each attempt builds a fresh request. If both attempts return null, the worst case is
        // about 6000 ms, and the listener then receives null.
        for(int i = 0; i < this.maxRetries; ++i) {
            ImageRequest request = Doodle.load(this.url);
            request.realSize = false;
            result = request.get((long)this.timeoutMs);
            if (result != null) {
                break;
            }
        }

        // Copied into an effectively final local so the lambda below can capture it.
        Bitmap finalResult = result;
        ImageLoader.mainHandler.post(() -> {
            if (this.callback != null) {
                this.callback.onBitmapLoaded(finalResult);
            }

        });
    }
}
