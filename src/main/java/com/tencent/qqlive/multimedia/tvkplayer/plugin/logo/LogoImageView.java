/*
 * An image view that also keeps the last bitmap given to setBitmap, which LogoDownloadTask sets
 * together with the displayed image so it can be read back.
 */
package com.tencent.qqlive.multimedia.tvkplayer.plugin.logo;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

public class LogoImageView extends AppCompatImageView {

    private Bitmap bitmap;


    /**
     * 代码中实例化该类非涉及到Style的view构造函数
     */
    public LogoImageView(Context context) {
        super(context);
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
