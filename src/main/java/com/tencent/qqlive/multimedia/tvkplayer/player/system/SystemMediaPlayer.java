/*
 * Subclass of Android's MediaPlayer that wraps finalize, getVideoWidth, getVideoHeight and
 * setDisplay in try/catch. An Exception from any of these platform calls is logged under the
 * "MediaPlayerMgr" tag and does not propagate.
 */
package com.tencent.qqlive.multimedia.tvkplayer.player.system;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

public class SystemMediaPlayer extends MediaPlayer {

    @Override
    public void finalize() {
        try {
            super.finalize();
        } catch (Exception e) {
            Logger2.printException("MediaPlayerMgr", e);
        }
    }

    @Override
    public int getVideoHeight() {
        // Starts at 0, so if the platform call throws, the caller gets 0 instead of a height.
        int videoHeight = 0;
        try {
            videoHeight = super.getVideoHeight();
        } catch (Exception e) {
            Logger2.printException("MediaPlayerMgr", e);
        }

        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        // Same as the height: 0 is returned when super.getVideoWidth throws.
        int videoWidth = 0;
        try {
            videoWidth = super.getVideoWidth();
        } catch (Exception e) {
            Logger2.printException("MediaPlayerMgr", e);
        }
        return videoWidth;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        try {
            // A failing setDisplay is only logged, so the caller gets no signal that the holder
            // was not set.
            super.setDisplay(sh);
        } catch (Exception e) {
            Logger2.printException("MediaPlayerMgr", e);
        }
    }

}
