/*
 * Routes a load result to a bitmap callback: onBitmap for a Bitmap, onFailure for null or any
 * other object. When the callback is null, both cases are ignored.
 */
package com.kc.ads;

import android.graphics.Bitmap;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class ResultHandler implements LoadCallback {
    public final BitmapCallback callback;

    public ResultHandler(AdBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        if (result instanceof Bitmap) {
            if (this.callback != null) {
                this.callback.onBitmap((Bitmap)result);
            }
        } else if (this.callback != null) {
            this.callback.onFailure();
        }

    }
}
