/*
 * Reports a failed frame capture by handing null to the video's listener. The listener is read
 * when the task runs and must be a VideoFrameListener, since it is cast.
 */
package com.kc.ads;

import android.graphics.Bitmap;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class CallbackNotifier implements Runnable {

    public final PtgCoreVideo video;

    public CallbackNotifier(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        PlayerListener listener = this.video.playerListener;
        if (listener != null) {
            ((VideoFrameListener)listener).onFrameCaptured((Bitmap)null);
        }
    }

}
