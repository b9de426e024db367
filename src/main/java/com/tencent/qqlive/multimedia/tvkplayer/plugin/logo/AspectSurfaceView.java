/*
 * A SurfaceView for a logo layer: it is made transparent and placed above the media surface.
 * setVideoLayout stores the video size and a scale mode, then requests a new layout so onMeasure
 * can size the view to the video's aspect ratio.
 */
package com.tencent.qqlive.multimedia.tvkplayer.plugin.logo;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class AspectSurfaceView extends SurfaceView {

    /**
     * Video
     */
    private int videoWidth;

    private int videoHeight;

    /**
     * Modes 1 and 2 keep the parent's measurement. Mode 6 fills the available width and lets the
     * height run past the spec. Any other value fits the video inside the available space.
     */
    private int scaleMode;


    /**
     * code方式调用的的构造方法
     */
    public AspectSurfaceView(Context context) {
        super(context);
        initSurface();
    }


    /**
     * 初始化Surface：透明格式并置于媒体层之上
     */
    private void initSurface() {
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderMediaOverlay(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = videoWidth;
        int height = videoHeight;
        // Until both video dimensions are positive, the default measurement applies, so the view
        // still gets a size.
        if (width > 0 && height > 0) {
            int widthSpecSize = getDefaultSize(videoWidth, widthMeasureSpec);
            int heightSpecSize = getDefaultSize(videoHeight, heightMeasureSpec);
            float scale = 1f;

            if (scaleMode == 2) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else if (scaleMode == 1) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // 按视频宽高比适配尺寸
                if (scaleMode == 6) {
                    // Example in mode 6: a 1080x1920 video in 1000x1000 takes the second branch,
                    // giving width 562 and scale 1000/562.5 ≈ 1.778. The measured size is then
                    // 999x1777.
                    if (width * heightSpecSize > widthSpecSize * height) {
                        heightSpecSize = height * widthSpecSize / width;
                    } else if (width * heightSpecSize < widthSpecSize * height) {
                        widthSpecSize = heightSpecSize * width / height;
                        scale = (float) heightSpecSize
                                / ((float) width / height * (float) heightSpecSize);
                    }
                } else {
                    // Aspect ratios are compared by cross-multiplying integers. For example, a
                    // 1920x1080 video in a 1000x1000 spec becomes 1000x562, and a 1080x1920 video
                    // becomes 562x1000.
                    if (width * heightSpecSize > widthSpecSize * height) {
                        heightSpecSize = height * widthSpecSize / width;
                    } else if (width * heightSpecSize < widthSpecSize * height) {
                        widthSpecSize = width * heightSpecSize / height;
                    }
                }
            }
            setMeasuredDimension((int) (widthSpecSize * scale), (int) (heightSpecSize * scale));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setVideoLayout(int videoWidth, int videoHeight, int scaleMode) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.scaleMode = scaleMode;
        requestLayout();
    }

}
