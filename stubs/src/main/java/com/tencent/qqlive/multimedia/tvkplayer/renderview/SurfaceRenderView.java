// Stand-in for the TVK player SDK's SurfaceView display: reports its surface through the view
// callback and lays itself out to the video size and scale mode it is given.
package com.tencent.qqlive.multimedia.tvkplayer.renderview;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {
    private ViewCallBack callBack;
    final int[] video = new int[2];
    int mode = 0;
    float scale = 1f;

    public SurfaceRenderView(Context context, boolean supportAccessibility) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void setViewCallBack(ViewCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setOpaqueInfo(boolean opaque) {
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
        // A SurfaceView cannot turn its content.
        return false;
    }

    @Override
    public void setFixedSize(int videoWidth, int videoHeight) {
        video[0] = videoWidth;
        video[1] = videoHeight;
        getHolder().setFixedSize(videoWidth, videoHeight);
    }

    @Override
    public void setScaleParam(float scale) {
        this.scale = scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measure(video, mode, scale, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    /**
     * Mode 2 fills the parent; the other modes keep the video's aspect ratio, fitting inside the
     * parent (mode 1 covers it instead), times the scale.
     */
    static int[] measure(int[] video, int mode, float scale, int widthSpec, int heightSpec) {
        int w = View.MeasureSpec.getSize(widthSpec);
        int h = View.MeasureSpec.getSize(heightSpec);
        if (video[0] <= 0 || video[1] <= 0 || w <= 0 || h <= 0 || mode == 2) {
            return new int[]{w, h};
        }
        float ratio = Math.min(w / (float) video[0], h / (float) video[1]);
        if (mode == 1) {
            ratio = Math.max(w / (float) video[0], h / (float) video[1]);
        }
        ratio *= scale > 0 ? scale : 1f;
        return new int[]{Math.round(video[0] * ratio), Math.round(video[1] * ratio)};
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (callBack != null) {
            callBack.onViewCreated(holder, getWidth(), getHeight());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (callBack != null) {
            callBack.onViewChanged(holder, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (callBack != null) {
            callBack.onViewDestroyed(holder);
        }
    }
}
