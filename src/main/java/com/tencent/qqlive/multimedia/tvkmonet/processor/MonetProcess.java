/*
 * Defines the player process contract for the effect engine: sizing, video parameters, a
 * texture-ready listener, a player view callback, a render object and start and stop.
 * TextureReadyListener is what MonetProcessManager calls once its SurfaceTexture exists.
 */
package com.tencent.qqlive.multimedia.tvkmonet.processor;

import com.tencent.qqlive.multimedia.tvkmonet.api.ITVKPlayerProcess;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerView;

public interface MonetProcess extends ITVKPlayerProcess {
    void setSize(int w, int h);
    void setVideoParams(int p1, int p2, int p3, int p4, int p5, int p6);
    void setTextureReadyListener(TextureReadyListener listener);
    void setPlayerCallback(PlayerView playerView);
    boolean isRunning();
    Object getRenderObject2();
    int getProcessType();
    void start();
    void stop();

    public static interface TextureReadyListener {
        void onReady();
    }

}
