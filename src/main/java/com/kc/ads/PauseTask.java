/*
 * Pauses the video according to its state. States 2 and 3 become 4, 5 becomes 6, and a prepare in
 * state 1 without autoPlay is marked as a pending pause.
 */
package com.kc.ads;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class PauseTask implements Runnable {
    public final PtgCoreVideo video;

    public PauseTask(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        PtgCoreVideo video = this.video;
        if (video.mediaPlayer != null) {
            if (video.state == 3 || video.state == 2) {
                video.mediaPlayer.pause();
                video.state = 4;
                video.onStateChanged(video.state);
            }

            // The checks run in sequence but cannot chain, because 4 and 6 are never tested
            // afterwards.
            if (video.state == 5) {
                video.mediaPlayer.pause();
                video.state = 6;
                video.onStateChanged(video.state);
            }

            if (!video.autoPlay && video.state == 1) {
                // pause() is not called here. The flag lets PlayStateTask undo this pause by
                // returning to state 1.
                video.pausePending = true;
                video.state = 4;
                video.onStateChanged(video.state);
            }

        }
    }

}
