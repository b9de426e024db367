/*
 * Shows a loaded bitmap in an ImageView, or the placeholder resource when the result is anything
 * else, null included.
 */
package com.kc.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class ImageViewTarget implements LoadCallback {
    public final ImageView imageView;
    public final int placeholderRes;

    public ImageViewTarget(ImageView imageView, int placeholderRes) {
        this.imageView = imageView;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public final void onResult(Object result) {
        // The view is used without a null check, so it must be non-null when this target is built.
        if (result instanceof Bitmap) {
            this.imageView.setImageBitmap((Bitmap)result);
        } else {
            this.imageView.setImageResource(this.placeholderRes);
        }

    }
}
