/*
 * Relays seek completion to the video's seekCompleteListener through its handler. That field is
 * read when the post runs, not when the seek ends, and it must be non-null at that point.
 */
package com.kc.ads;

import android.media.MediaPlayer;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final MediaPlayerInitializer owner;

    public SeekCompleteListener(MediaPlayerInitializer initializer) {
        this.owner = initializer;
    }

    public void onSeekComplete(final MediaPlayer media) {
        owner.video.handler.post(new Runnable() {
            public void run() {
                owner.video.seekCompleteListener.onSeekComplete(media);
            }
        });
    }
}
