/*
 * Relays playback completion to the video. It posts through the video's handler, so onCompletion
 * runs on the handler's thread rather than the player's callback thread.
 */
package com.kc.ads;

import android.media.MediaPlayer;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayerInitializer owner;

    public CompletionListener(MediaPlayerInitializer initializer) {
        this.owner = initializer;
    }

    public void onCompletion(final MediaPlayer media) {
        owner.video.handler.post(new Runnable() {
            public void run() {
                owner.video.onCompletion(media);
            }
        });
    }
}
