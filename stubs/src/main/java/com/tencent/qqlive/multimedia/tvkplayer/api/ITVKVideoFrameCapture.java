// Stand-in for the TVK player SDK's video frame capture interface: captures the frames of a video
// (by URL, video id or media asset) and reports them, and its progress, to the listeners added.
package com.tencent.qqlive.multimedia.tvkplayer.api;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKMediaAssert;

public interface ITVKVideoFrameCapture {
    interface OnCaptureFrameOutListener {
        void onVideoFrame(byte[] data, int size, int timeStampMs, int pixelFormat, int duration, long frameTimeMs);
    }

    interface OnCapturePreparedListener {
        void onCapturePrepared(ITVKVideoFrameCapture capture);
    }

    interface OnCaptureErrorListener {
        void onError(ITVKVideoFrameCapture capture, int error, String errorName);
    }

    interface OnCaptureBufferedListener {
        void onStartBuffering(ITVKVideoFrameCapture capture);

        void onEndOfBuffering(ITVKVideoFrameCapture capture);
    }

    interface OnCaptureSeekCompleteListener {
        void onCaptureSeekComplete(ITVKVideoFrameCapture capture);
    }

    interface OnCaptureCompletionListener {
        void onCaptureCompletion(ITVKVideoFrameCapture capture);
    }

    void captureVideoByUrl(Context context, String url, long startPos, long endPos);

    void captureVideoByVid(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
                           String definition, long startPos, long endPos);

    void captureVideoByMediaAssert(Context context, ITVKMediaAssert mediaAssert, int frameWidth, int frameHeight);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int position);

    void seekToAccuratePos(int position);

    boolean addOnCaptureFrameOutListener(OnCaptureFrameOutListener listener);

    boolean addOnCapturePreparedListener(OnCapturePreparedListener listener);

    boolean addOnCaptureErrorListener(OnCaptureErrorListener listener);

    boolean addOnCaptureBufferedListener(OnCaptureBufferedListener listener);

    boolean addOnCaptureSeekCompleteListener(OnCaptureSeekCompleteListener listener);

    boolean addOnCaptureCompletionListener(OnCaptureCompletionListener listener);
}
