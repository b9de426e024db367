package com.kc.ads;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class PlayStateTask implements Runnable {
    public final PtgCoreVideo video;

    public PlayStateTask(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        PtgCoreVideo video = this.video;
        if (video.mediaPlayer != null) {
            // Volume is reapplied on every run, even when the state matches no branch below.
            video.mediaPlayer.setVolume(video.volumeLeft, video.volumeRight);
            // State 4 with pausePending is a pause made while still preparing: resuming drops the
            // pending pause and returns to 1, so the player starts once prepared.
            if (video.state == 4 && video.pausePending) {
                video.pausePending = false;
                video.state = 1;
                video.onStateChanged(video.state);
            } else if (video.state == 4) {
                // Otherwise state 4 is what PauseTask sets after pause(). Resuming moves it to 3,
                // with looping forced off.
                video.mediaPlayer.start();
                video.mediaPlayer.setLooping(false);
                video.state = 3;
                video.onStateChanged(video.state);
            } else if (video.state == 6) {
                video.mediaPlayer.start();
                video.mediaPlayer.setLooping(false);
                video.state = 5;
                video.onStateChanged(video.state);
            } else if (video.state == 7 || video.state == -1) {
                video.mediaPlayer.reset();
                PtgCoreVideo.runTask(new MediaOpenTask(video, video.surfaceTexture));
                video.state = 10;
                video.onStateChanged(video.state);
            }

        }
    }

}
