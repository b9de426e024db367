/*
 * Forwards MediaPlayer buffering percentages to the owning initializer's video. The call runs
 * directly on whichever thread the player reports on, with no handler post.
 */
package com.kc.ads;

import android.media.MediaPlayer;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final MediaPlayerInitializer owner;

    public BufferingListener(MediaPlayerInitializer initializer) {
        this.owner = initializer;
    }

    public void onBufferingUpdate(MediaPlayer player, int percent) {
        owner.video.onBufferingUpdate(player, percent);
    }
}
