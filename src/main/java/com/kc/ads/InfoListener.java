/*
 * Passes MediaPlayer info events straight to the video on the player's callback thread and returns
 * its answer on whether the event was handled.
 */
package com.kc.ads;

import android.media.MediaPlayer;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class InfoListener implements MediaPlayer.OnInfoListener {
    public final MediaPlayerInitializer owner;

    public InfoListener(MediaPlayerInitializer initializer) {
        this.owner = initializer;
    }

    public boolean onInfo(MediaPlayer player, int what, int extra) {
        return owner.video.onInfo(player, what, extra);
    }
}
