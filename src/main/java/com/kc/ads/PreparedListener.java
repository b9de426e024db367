/*
 * Relays the prepared event to the video through its handler, so onPrepared runs on the handler's
 * thread with the player that became ready.
 */
package com.kc.ads;

import android.media.MediaPlayer;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayerInitializer owner;

    public PreparedListener(MediaPlayerInitializer initializer) {
        this.owner = initializer;
    }

    public void onPrepared(final MediaPlayer media) {
        owner.video.handler.post(new Runnable() {
            public void run() {
                owner.video.onPrepared(media);
            }
        });
    }
}
