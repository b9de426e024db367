// Stand-in for the TVK player SDK's media player. Decoding and drawing video is a host that can't
// run here: it takes the address or video id, reports prepared through the listener, keeps the
// play/pause/seek state and plays nothing.
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

public class h_2 implements ITVKMediaPlayer {
    static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, STOPPED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ITVKVideoViewBase videoView;
    /** Player state; the app swaps it for a moment while the surface goes away. */
    private int w = IDLE;
    private long position;
    private int xyAxis;
    private boolean loopback;
    private String source;
    private OnVideoPreparedListener preparedListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnCaptureImageListener captureListener;

    public h_2(Context context, ITVKVideoViewBase videoView) {
        this.videoView = videoView;
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        sizeListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnCaptureImageListener(OnCaptureImageListener l) {
        captureListener = l;
    }

    /** No frame is ever drawn here, so each capture fails on the main thread. */
    @Override
    public int captureImageInTime(int width, int height) {
        final OnCaptureImageListener l = captureListener;
        if (l != null) {
            handler.post(() -> l.onCaptureImageFailed(this, 0, -1));
        }
        return 0;
    }

    @Override
    public void setLoopback(boolean loop) {
        loopback = loop;
    }

    @Override
    public void openMediaPlayerByUrl(Context context, String url, long startPosition, long skipEndPosition) {
        open(url, startPosition);
    }

    @Override
    public void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            long startPosition, long skipEndPosition) {
        open(videoInfo.getVid(), startPosition);
    }

    private void open(String src, long startPosition) {
        source = src;
        position = startPosition;
        w = PREPARING;
        // Prepared is posted to the main thread without loading anything, so it comes after open
        // returns even for a source that could not play, while the SDK's player loads the stream
        // first and reports prepared only once it can play.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (w == PREPARING) {
                    w = PREPARED;
                    if (preparedListener != null) {
                        preparedListener.onVideoPrepared(h_2.this);
                    }
                }
            }
        });
    }

    @Override
    public void start() {
        if (w == PREPARED || w == PAUSED) {
            w = PLAYING;
        }
    }

    @Override
    public void pause() {
        if (w == PLAYING) {
            w = PAUSED;
        }
    }

    @Override
    public void stop() {
        w = STOPPED;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        stop();
        preparedListener = null;
        sizeListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        captureListener = null;
    }

    @Override
    public void seekTo(int position) {
        this.position = position;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    /**
     * Always 0 here, since nothing is opened, whereas the SDK's player gives the length of the
     * opened video.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getDownloadSpeed(int type) {
        return 0;
    }

    /**
     * Width and height stay 0 and the size listener is never called, since nothing is decoded,
     * while a real player reports the video's size once it knows it.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return w == PLAYING;
    }

    @Override
    public void setXYaxis(int type) {
        xyAxis = type;
        videoView.setXYaxis(type);
    }
}
