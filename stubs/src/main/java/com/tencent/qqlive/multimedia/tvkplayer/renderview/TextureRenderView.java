// Stand-in for the TVK player SDK's TextureView display: reports its SurfaceTexture through the
// view callback and lays itself out like SurfaceRenderView.
package com.tencent.qqlive.multimedia.tvkplayer.renderview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {
    private ViewCallBack callBack;
    private final int[] video = new int[2];
    private int mode = 0;
    private float scale = 1f;

    public TextureRenderView(Context context, boolean hwRender, boolean detachedSurfaceTexture,
            boolean supportAccessibility) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void setViewCallBack(ViewCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setOpaqueInfo(boolean opaque) {
        setOpaque(opaque);
    }

    @Override
    public void setXYaxis(int mode) {
        this.mode = mode;
    }

    @Override
    public void setRadio(int width, int height) {
        if (width > 0 && height > 0) {
            video[0] = width;
            video[1] = height;
        }
    }

    @Override
    public boolean setDegree(int degree) {
        setRotation(degree);
        return true;
    }

    @Override
    public void setFixedSize(int videoWidth, int videoHeight) {
        video[0] = videoWidth;
        video[1] = videoHeight;
    }

    @Override
    public void setScaleParam(float scale) {
        this.scale = scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = SurfaceRenderView.measure(video, mode, scale, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (callBack != null) {
            callBack.onViewCreated(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (callBack != null) {
            callBack.onViewChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (callBack != null) {
            callBack.onViewDestroyed(surface);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
