/*
 * A Runnable wrapper that calls the video's reset, so a reset can be queued or posted like the
 * other tasks.
 */
package com.kc.ads;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class ResetTask implements Runnable {
    public final PtgCoreVideo video;

    public ResetTask(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        video.reset();
    }
}
