/*
 * Opens the video's source on a fresh Surface over the given texture and prepares it
 * asynchronously. Nothing happens unless the player, view, info and texture all exist.
 */
package com.kc.ads;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.kc.ads.lib.utils.Logger;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class MediaOpenTask implements Runnable {
    public final PtgCoreVideo video;
    public final SurfaceTexture surfaceTexture;

    public MediaOpenTask(PtgCoreVideo video, SurfaceTexture surfaceTexture) {
        this.video = video;
        this.surfaceTexture = surfaceTexture;
    }


    @Override
    public void run() {
        try {
            if (video.mediaPlayer != null && video.baseView != null && video.baseView.getInfo() != null && surfaceTexture != null) {
                // Both capture times are cleared so FrameCaptureTask does not reuse values left
                // over from the previous source.
                video.captureSeconds = 0;
                video.fallbackSeconds = 0;
                video.mediaPlayer.setDataSource(video.baseView.getInfo().url);
                // The old Surface is released before it is replaced, so repeated opens do not
                // leave earlier Surfaces unreleased.
                if (video.surface != null) {
                    video.surface.release();
                }

                video.surface = new Surface(surfaceTexture);
                video.mediaPlayer.setSurface(video.surface);
                video.mediaPlayer.prepareAsync();
                video.state = 1;
                video.onStateChanged(video.state);
            }

        } catch (Exception e) {
            // On failure only a log line is written, and the state is left as it was.
            Logger.e("openMediaPlayer", e.getMessage());
        }
    }
}
