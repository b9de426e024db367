/*
 * Lazily builds the video's MediaPlayer once and wires each player event to a listener that holds
 * this initializer, through which the listener reaches the video. Repeated calls leave an existing
 * player untouched and always return true.
 */
package com.kc.ads;

import android.media.MediaPlayer;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.kc.ads.lib.utils.Logger;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.util.concurrent.Callable;

@Keep
public final class MediaPlayerInitializer implements Callable {
    public final PtgCoreVideo video;

    public MediaPlayerInitializer(PtgCoreVideo video) {
        this.video = video;
    }

    public Object call() {
        if (video.mediaPlayer == null) {
            video.mediaPlayer = new MediaPlayer();
            video.mediaPlayer.setAudioStreamType(3);
            video.mediaPlayer.setScreenOnWhilePlaying(true);
            // The listeners for prepared, size, completion and seek events post to the video's
            // handler. Error, info and buffering events are forwarded on the player's own thread.
            video.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            video.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            video.mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            video.mediaPlayer.setOnErrorListener(new ErrorListener(this));
            video.mediaPlayer.setOnInfoListener(new InfoListener(this));
            video.mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
            video.mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
            // The volume comes from the video's current fields, and PlayStateTask sets it again on
            // each resume.
            video.mediaPlayer.setVolume(video.volumeLeft, video.volumeRight);
            Logger.d("PtgCoreVideo", "mMediaPlayer initMediaPlayer: setVolume(" + video.volumeLeft + ", " + video.volumeRight + ")");
        }

        return Boolean.TRUE;
    }
}
