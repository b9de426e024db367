// Stand-in for the TVK player SDK's image capture interface: takes a still of the video view and
// reports it to a callback. Players take the result under one of three pairs of names, so the
// result calls pass on from one pair to the next.
package com.tencent.qqlive.multimedia.tvkplayer.capture;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageCapture {
    interface CaptureCallBack {
        default void captureResult(int id, int errCode) {
            onCaptureFailed(id, errCode);
        }

        default void captureResult(int id, long position, int width, int height, Bitmap bitmap, long costTime) {
            onCaptureSucceed(id, position, width, height, bitmap, costTime);
        }

        default void onCaptureFailed(int id, int errCode) {
            onCaptureStatus(id, errCode);
        }

        default void onCaptureSucceed(int id, long position, int width, int height, Bitmap bitmap, long costTime) {
            onFrameCaptured(id, position, width, height, bitmap, costTime);
        }

        default void onCaptureStatus(int id, int errCode) {
        }

        default void onFrameCaptured(int id, long position, int width, int height, Bitmap bitmap, long costTime) {
        }
    }

    int captureImageWithPosition(CaptureCallBack callBack, View captureView, String videoId, int dwParam,
                                 long position, int width, int height, int timeOut);
}
