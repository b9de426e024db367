// Stand-in for the OSET ad SDK image-loading bridge (no registry serves the SDK): loads with Glide.
package com.kc.openset.ad.base.bridge.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImgLoadUtilsBridge {
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
