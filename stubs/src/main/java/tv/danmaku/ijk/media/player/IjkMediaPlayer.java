package tv.danmaku.ijk.media.player;

// Stand-in for ijkplayer's native player; decodes nothing (more in the class comment).

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * Stand-in for ijkplayer's native player. Decoding is a host that can't run here: this player
 * takes the data source, reports prepared (on the main looper), then playing with a clock that
 * runs while started, and decodes and shows nothing. The duration and video size stay unknown (0).
 */
public class IjkMediaPlayer implements IMediaPlayer {

    /** Told what the player opens: the bundle holds the "url". */
    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;
    private long position;
    private long startedAt;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnNativeInvokeListener onNativeInvokeListener;

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        dataSource = uri.toString();
    }

    @Override
    public void prepareAsync() {
        // Prepared is reported on the next main-loop turn without opening the data source; the
        // native-invoke call always passes what 0 with only the url, and no error is ever
        // reported.
        handler.post(() -> {
            if (onNativeInvokeListener != null) {
                Bundle args = new Bundle();
                args.putString("url", dataSource);
                onNativeInvokeListener.onNativeInvoke(0, args);
            }
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        // Rendering start is posted once per data source on the first start, not when a frame is
        // drawn, since nothing is drawn.
        if (!rendered) {
            rendered = true;
            handler.post(() -> {
                if (onInfoListener != null && playing) {
                    onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        rendered = false;
        position = 0;
        onPreparedListener = null;
        onCompletionListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onNativeInvokeListener = null;
    }

    @Override
    public void seekTo(long msec) {
        // The seek takes effect at once, the clock is never held to a duration, and completion is
        // never reported.
        position = Math.max(0, msec);
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public long getCurrentPosition() {
        return playing ? position + SystemClock.elapsedRealtime() - startedAt : position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /**
     * The surface is ignored, as is the holder below; nothing is drawn to either.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "ijkplayer";
        info.mMeta = new IjkMediaMeta();
        // The stream's size stays 0, so getResolutionInline gives "N/A".
        info.mMeta.mVideoStream = new IjkMediaMeta.IjkStreamMeta();
        return info;
    }

    /** Bytes per second read from the network; nothing is read. */
    public long getTcpSpeed() {
        return 0;
    }

    public long getBitRate() {
        return 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }
}
