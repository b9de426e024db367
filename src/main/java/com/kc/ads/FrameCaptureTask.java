/*
 * Takes a still frame from the video for its listener. It first copies the TextureView's current
 * image. If that fails, yields null or counts as blank, it opens the source through the proxy
 * cache in the background at a chosen time, or else posts a null result through CallbackNotifier.
 */
package com.kc.ads;

import android.graphics.Bitmap;

import com.kc.ads.component.videoplayer2.OpenCallback;
import com.kc.ads.component.videoplayer2.OpenMediaTask;
import com.kc.ads.component.videoplayer2.PlayerManager;
import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.kc.ads.lib.utils.TaskExecutor;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class FrameCaptureTask implements Runnable {
    public final PtgCoreVideo video;

    public FrameCaptureTask(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        PtgCoreVideo video = this.video;
        if (video.playerListener != null) {
            Bitmap bitmap = null;

            // Any failure from getBitmap is swallowed, which leaves bitmap null so the fallback
            // path runs.
            try {
                if (video.textureView != null && video.textureView.isAvailable()) {
                    bitmap = video.textureView.getBitmap();
                }
            } catch (Throwable ignored) {
            }

            if (bitmap == null || PtgCoreVideo.isBlank(video, bitmap)) {
                if (video.baseView != null && video.baseView.getInfo() != null) {
                    // captureSeconds wins when it is positive. With captureSeconds 0 and
                    // fallbackSeconds 3, sec is 3 and the time passed below is 3000 ms.
                    int sec = video.captureSeconds > 0 ? video.captureSeconds : video.fallbackSeconds;
                    if (sec > 0) {
                        String url = video.baseView.getInfo().sourceKey;
                        String proxyUrl = ProxyCache.getInstance(video.getContext()).getProxyUrl(url, false);
                        // make sure the shared manager instance exists
                        synchronized (PlayerManager.class) {
                            if (PlayerManager.instance == null) {
                                PlayerManager.instance = new PlayerManager();
                            }
                        }
                        // The cast to long keeps sec * 1000 from overflowing int. OpenCallback
                        // receives the result for this video.
                        TaskExecutor.execute(new OpenMediaTask(proxyUrl, (long) sec * 1000L, new OpenCallback(video)));
                        return;
                    }

                    if (video.playerListener == null) return;
                    video.handler.post(new CallbackNotifier(video));
                } else {
                    if (video.playerListener == null) return;
                    video.handler.post(new CallbackNotifier(video));
                }
            } else {
                ((VideoFrameListener) video.playerListener).onFrameCaptured(bitmap);
            }
        }
    }
}
