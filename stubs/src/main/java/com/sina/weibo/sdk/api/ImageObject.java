// Stand-in for the Weibo open SDK (com.sina.weibo.sdk): the served SDK's registerApp loads a native
// library the host cannot load; Weibo is not installed here and its requests fail (see WBAPIFactory).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap image;

    public void setImageData(Bitmap bitmap) {
        image = bitmap;
    }
}
