// Stand-in for the TVK player SDK's render view interface as the player core sees it.
package com.tencent.qqlive.multimedia.tvkplayer.player;

import android.view.View;

public interface PlayerView {
    interface SurfaceCallback {
        void onSurfaceCreated(Object surfaceOrHolder);

        void onSurfaceChanged(Object surfaceOrHolder);

        void onSurfaceDestroyed(Object surfaceOrHolder);
    }

    void addSurfaceCallBack(SurfaceCallback callback);

    void removeSurfaceCallBack(SurfaceCallback callback);

    View getCurrentDisplayView();

    Object getRenderObject();

    boolean isSurfaceReady();

    void readyRender();

    boolean setDegree(int degree);

    void setFixedSize(int width, int height);

    void setRadio(int width, int height);

    int getViewRenderMode();
}
