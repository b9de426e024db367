/*
 * Relays new video dimensions to the video through its handler. The reported width and height pass
 * unchanged, so onVideoSizeChanged runs on the handler's thread.
 */
package com.kc.ads;

import android.media.MediaPlayer;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final MediaPlayerInitializer owner;

    public VideoSizeListener(MediaPlayerInitializer initializer) {
        this.owner = initializer;
    }

    public void onVideoSizeChanged(final MediaPlayer player, final int width, final int height) {
        owner.video.handler.post(new Runnable() {
            public void run() {
                owner.video.onVideoSizeChanged(player, width, height);
            }
        });
    }
}
