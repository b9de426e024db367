// Stand-in for the TVK player SDK's surface capture: a SurfaceView's pixels come from the video
// decoder, which isn't here, so every capture gets its id and then fails (-1) through the callback
// on the main thread.
package com.tencent.qqlive.multimedia.tvkplayer.capture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SurfaceViewCapture implements ImageCapture {
    private static SurfaceViewCapture instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int captureCount;

    public static synchronized SurfaceViewCapture getInstance(Context context) {
        if (instance == null) {
            instance = new SurfaceViewCapture();
        }
        return instance;
    }

    @Override
    public int captureImageWithPosition(final CaptureCallBack callBack, View captureView, String videoId,
                                        int dwParam, long position, int width, int height, int timeOut) {
        final int id = ++captureCount;
        if (callBack != null) {
            handler.post(() -> callBack.captureResult(id, -1));
        }
        return id;
    }
}
