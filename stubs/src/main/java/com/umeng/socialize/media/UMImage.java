// Stand-in for the Umeng share SDK (com.umeng.socialize): sharing and third-party sign-in
// are not rebuilt here; an image to share, from a url, a bitmap or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends UMediaObject {
    private String url;
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
