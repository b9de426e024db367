// Stand-in for the TVK player SDK's display view interface (a SurfaceView or TextureView).
package com.tencent.qqlive.multimedia.tvkplayer.renderview;

public interface RenderView {
    interface ViewCallBack {
        void onViewCreated(Object surfaceOrHolder, int width, int height);

        void onViewChanged(Object surfaceOrHolder, int width, int height);

        void onViewDestroyed(Object surfaceOrHolder);
    }

    void setViewCallBack(ViewCallBack callBack);

    void setOpaqueInfo(boolean opaque);

    void setXYaxis(int mode);

    void setRadio(int width, int height);

    boolean setDegree(int degree);

    void setFixedSize(int videoWidth, int videoHeight);

    void setScaleParam(float scale);
}
