// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: grabs the frame at a given time from a video address.
package com.kc.ads.component.videoplayer2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import java.util.HashMap;

public final class OpenMediaTask implements Runnable {
    public final String url;
    public final long timeMillis;
    public final OpenCallback callback;

    public OpenMediaTask(String url, long timeMillis, OpenCallback callback) {
        this.url = url;
        this.timeMillis = timeMillis;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            frame = retriever.getFrameAtTime(timeMillis * 1000L);
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        callback.onFrame(frame);
    }
}
