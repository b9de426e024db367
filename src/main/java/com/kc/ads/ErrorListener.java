/*
 * Passes MediaPlayer errors straight to the video and returns its answer, which tells the player
 * whether the error was handled.
 */
package com.kc.ads;

import android.media.MediaPlayer;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPlayerInitializer owner;

    public ErrorListener(MediaPlayerInitializer initializer) {
        this.owner = initializer;
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        return owner.video.onError(player, what, extra);
    }
}
