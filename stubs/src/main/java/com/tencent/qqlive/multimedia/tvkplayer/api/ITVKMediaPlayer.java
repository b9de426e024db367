// Stand-in for the TVK player SDK's media player interface, with the listeners the app registers.
package com.tencent.qqlive.multimedia.tvkplayer.api;

import android.content.Context;
import android.graphics.Bitmap;

public interface ITVKMediaPlayer {
    interface OnVideoPreparedListener {
        void onVideoPrepared(ITVKMediaPlayer mediaPlayer);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(ITVKMediaPlayer mediaPlayer, int width, int height);
    }

    interface OnCompletionListener {
        void onCompletion(ITVKMediaPlayer mediaPlayer);
    }

    interface OnErrorListener {
        boolean onError(ITVKMediaPlayer mediaPlayer, int model, int what, int position, String detail, Object info);
    }

    interface OnInfoListener {
        boolean onInfo(ITVKMediaPlayer mediaPlayer, int what, Object extra);
    }

    interface OnCaptureImageListener {
        void onCaptureImageFailed(ITVKMediaPlayer mediaPlayer, int id, int errCode);

        void onCaptureImageSucceed(ITVKMediaPlayer mediaPlayer, int id, int width, int height, Bitmap bitmap);
    }

    void setOnVideoPreparedListener(OnVideoPreparedListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnCaptureImageListener(OnCaptureImageListener l);

    int captureImageInTime(int width, int height);

    void setLoopback(boolean loop);

    void openMediaPlayerByUrl(Context context, String url, long startPosition, long skipEndPosition);

    void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            long startPosition, long skipEndPosition);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int position);

    long getCurrentPosition();

    long getDuration();

    long getDownloadSpeed(int type);

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void setXYaxis(int type);
}
