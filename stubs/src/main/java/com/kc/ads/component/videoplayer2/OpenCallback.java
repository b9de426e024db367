// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: hands a frame grabbed from the video file back to the player's listener.
package com.kc.ads.component.videoplayer2;

import android.graphics.Bitmap;
import com.kc.ads.VideoFrameListener;

public final class OpenCallback {
    public final PtgCoreVideo video;

    public OpenCallback(PtgCoreVideo video) {
        this.video = video;
    }

    public void onFrame(Bitmap frame) {
        if (video.playerListener instanceof VideoFrameListener) {
            video.handler.post(() -> ((VideoFrameListener) video.playerListener).onFrameCaptured(frame));
        }
    }
}
