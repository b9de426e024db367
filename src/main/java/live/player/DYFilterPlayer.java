/*
 * Wraps a SimpleExoPlayer to preview a local video through a FilterRenderer bound to a
 * GLSurfaceView, with optional looping, clipping, speed and pitch. The constructor creates the
 * player and forwards its events to a DYPlayerCallback. setGLSurfaceView must run before
 * setSourceData, which hands the video size to the renderer. setLooping and setClipPlaybackArea
 * must run before prepare, which wraps the media source. Position, duration and seek are scaled by
 * the speed when it is above 1, and pausedByUser keeps the player paused across state changes.
 */
package live.player;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import live.utils.DYMediaInfoHelper;

public class DYFilterPlayer {

    private SimpleExoPlayer exoPlayer;
    private Context context;
    private FilterRenderer renderer;
    private String dataSourcePath;
    private DYMediaInfoHelper mediaInfoHelper;
    private boolean looping;
    /**
     * Clip bounds in microseconds. An end of 0 means no clipping.
     */
    private long clipStartUs = 0;
    private long clipEndUs = 0;
    /**
     * Set by pause and cleared by resume. The state listener uses it to force playWhenReady back
     * to false.
     */
    private boolean pausedByUser = false;
    private DYPlayerCallback callback;
    private MediaSource mediaSource;

    public DYFilterPlayer(Context context) {
        this.context = context;
        exoPlayer = createExoPlayer(context);
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {

            }

            /** @noinspection ConstantConditions*/
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            /** @noinspection ConstantConditions*/
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Any state change while the user has paused clears playWhenReady again, so
                // buffering or a seek cannot restart playback.
                if (pausedByUser) {
                    setPlayWhenReady(false);
                }
                if (callback != null) {
                    callback.onInfo(playWhenReady, playbackState);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                // A parameter change after playback has ended clears playWhenReady. The callback
                // receives a speed of 1 when there are no parameters.
                if (isCompletion()) {
                    exoPlayer.setPlayWhenReady(false);
                }
                if (callback != null) {
                    callback.onPlaybackSpeedChanged(playbackParameters == null ? 1 : playbackParameters.speed);
                }
            }

            @Override
            public void onSeekProcessed() {

            }

            // Progress, prepare and finish events are forwarded without extra handling.
            @Override
            public void onPlayerProgress() {
                if (callback != null) {
                    callback.updateProgress();
                }
            }

            @Override
            public void onPlayerPrepare() {
                if (callback != null) {
                    callback.requestPrepared();
                }
            }

            @Override
            public void onPlayerFinished() {
                if (callback != null) {
                    callback.requestCompletion();
                }
            }
        });
    }

    /** @noinspection CanBeFinal*/
    private SimpleExoPlayer createExoPlayer(Context context) {
        // Builds the player with adaptive track selection driven by a fresh bandwidth meter.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector( factory);
        return  ExoPlayerFactory.newSimpleInstance(context, trackSelector);
    }

    /*
     * 返回当前变速播放下音调因子
     * */
    public float getCurrentPitch() {

        // Returns 0, not the neutral pitch of 1, when the player has been released.
        if (null != exoPlayer) {
            PlaybackParameters parameters = exoPlayer.getPlaybackParameters();
            if (null != parameters) {
                return parameters.pitch;
            }
        }
        return 0;
    }

    /*
     * 返回变速播放下当前播放位置
     *
     */
    public long getCurrentPosition() {
        // Scales by the speed only above 1. At speed 2, a player position of 10000 ms returns
        // 5000, and at speed 0.5 it returns the raw position.
        if (null != exoPlayer) {
            PlaybackParameters parameters = exoPlayer.getPlaybackParameters();
            if (parameters != null && parameters.speed > 1) {
                return (long) (exoPlayer.getCurrentPosition() / parameters.speed);
            } else {
                return exoPlayer.getCurrentPosition();
            }
        }
        return 0;
    }

    /*
    * 返回当前变速播放下倍速因子
    * */
    public float getCurrentSpeed() {
        if (null != exoPlayer) {
            PlaybackParameters parameters = exoPlayer.getPlaybackParameters();
            if (null != parameters) {
                return parameters.speed;
            }
        }
        return 0;
    }

    /*
     * 返回变速播放下视频时长
     * */
    public long getDuration() {
        // Uses the same scaling as getCurrentPosition. At speed 2, a 60000 ms media duration
        // returns 30000.
        if (null != exoPlayer) {
            PlaybackParameters parameters = exoPlayer.getPlaybackParameters();
            if (parameters != null && parameters.speed > 1) {
                return (long) (exoPlayer.getDuration() / parameters.speed);
            } else {
                return exoPlayer.getDuration();
            }
        }
        return 0;
    }

    public boolean isCompletion() {
        return exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_ENDED;
    }

    public boolean isPause() {
        return exoPlayer != null && !exoPlayer.getPlayWhenReady();
    }

    /**
     * True whenever the player is in STATE_READY, even if playWhenReady is false.
     */
    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_READY;
    }

    /**
     * 预览页面暂停
     */
    public void pause() {
        if (null != exoPlayer) {
            exoPlayer.setPlayWhenReady(false);
            pausedByUser = true;
        }
    }

    public void prepare() {
        // Does nothing if setSourceData did not create a media source or if the player has been
        // released.
        if (null != exoPlayer && null != mediaSource) {
            // The loop is wrapped first and the clip is applied to the looped source.
            if (looping) {
                LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
                ClippingMediaSource clippingLoopingSource = null;
                // setClipPlaybackArea(1000, 3000) gives bounds of 1000000 to 3000000 microseconds
                // here.
                if (clipStartUs >= 0 && clipEndUs > 0) {
                    clippingLoopingSource = new ClippingMediaSource(loopingSource, clipStartUs, clipEndUs);
                }
                // Seeks snap to the nearest sync frame.
                exoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC);
                if (null == clippingLoopingSource) {
                    exoPlayer.prepare(loopingSource);
                } else {
                    exoPlayer.prepare(clippingLoopingSource);
                }
            } else {
                ClippingMediaSource clippingSource = null;
                if (clipStartUs >= 0 && clipEndUs > 0) {
                    clippingSource = new ClippingMediaSource(mediaSource, clipStartUs, clipEndUs);
                }
                exoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC);
                if (null == clippingSource) {
                    exoPlayer.prepare(mediaSource);
                } else {
                    exoPlayer.prepare(clippingSource);
                }
            }
        }
    }

    /**
     * After this, exoPlayer is null, so every other method does nothing. The media source and
     * renderer are kept, but the clip and loop settings are cleared.
     */
    public void release() {
        if (null != exoPlayer) {
            exoPlayer.release();
            exoPlayer = null;
        }
        clipEndUs = 0;
        clipStartUs = 0;
        looping = false;
        pausedByUser = false;
    }

    /**
     * 预览页面开始播放
     */
    public void resume() {
        if (null != exoPlayer) {
            pausedByUser = false;
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void scalePreview(float scaleX, float scaleY) {
        if (null != renderer) {
            renderer.scalePreview(scaleX, scaleY);
        }
    }

    public void seekTo(int position) {
        if (null != exoPlayer) {
            PlaybackParameters parameters = exoPlayer.getPlaybackParameters();
            if (parameters != null && parameters.speed > 1) {
                // Multiplies by the speed only when the speed is above 1, as getCurrentPosition
                // divides. At speed 2, seekTo(5000) seeks to 10000 ms, and at speed 0.5 it seeks to 5000 ms.
                exoPlayer.seekTo((long) (position * parameters.speed));
            } else {
                exoPlayer.seekTo(position);
            }
        }
    }

    /**
     * Takes milliseconds and stores microseconds. Requests with end at or before start are ignored
     * and keep the earlier bounds.
     */
    public void setClipPlaybackArea(long start, long end) {
        if (end <= start) {
            return;
        }
        clipStartUs = start * 1000;
        clipEndUs = end * 1000;
    }

    public void setFilter(String lutMapPath) {
        if (null != renderer) {
            renderer.setFilter(lutMapPath);
        }
    }

    /**
     * Makes a new renderer on each call and gives it the current player.
     */
    public void setGLSurfaceView(GLSurfaceView glSurfaceView) {
        renderer = new FilterRenderer(glSurfaceView);
        renderer.setPlayer(exoPlayer);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(playWhenReady);
        }
    }

    public void setPlaybackParameters(float speed, float pitch) {
        if (null != exoPlayer) {
            PlaybackParameters parameters = new PlaybackParameters(speed, pitch);
            exoPlayer.setPlaybackParameters(parameters);
        }
    }

    /**
     * Keeps the current speed and replaces only the pitch.
     */
    public void setPlaybackPitch(float pitch) {
        if (null != exoPlayer) {
            PlaybackParameters parameters = exoPlayer.getPlaybackParameters();
            if (parameters != null) {
                PlaybackParameters params = new PlaybackParameters(parameters.speed, pitch);
                exoPlayer.setPlaybackParameters(params);
            }
        }
    }

    /**
     * Keeps the current pitch and replaces only the speed.
     */
    public void setPlaybackSpeed(float speed) {
        if (null != exoPlayer) {
            PlaybackParameters parameters = exoPlayer.getPlaybackParameters();
            if (parameters != null) {
                PlaybackParameters params = new PlaybackParameters(speed, parameters.pitch);
                exoPlayer.setPlaybackParameters(params);
            }
        }
    }

    public void setPlayerCallback(DYPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns early for an empty path or a missing file, leaving any earlier media source in
     * place. renderer is used without a null check, so setGLSurfaceView must come first.
     */
    public void setSourceData(String path) {
        dataSourcePath = path;
        if (TextUtils.isEmpty(dataSourcePath)) {
            return;
        }
        File file = new File(dataSourcePath);
        if (!file.exists()) {
            return;
        }
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "yourApplicationName"), bandwidthMeter);
        mediaSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.fromFile(file));
        mediaInfoHelper = new DYMediaInfoHelper();
        // The helper is opened only to read width, height and rotation for the renderer, then
        // released.
        mediaInfoHelper.setDataSource(dataSourcePath);
        renderer.setVideoSize(mediaInfoHelper.getWidth(), mediaInfoHelper.getHeight(), mediaInfoHelper.getRotation());
        mediaInfoHelper.release();
    }

    public void setVolume(float volume) {
        if (null != exoPlayer) {
            exoPlayer.setVolume(volume);
        }
    }

    public void stop() {
        // Stops only while playWhenReady is set. A paused player is left as it is.
        if (null != exoPlayer && exoPlayer.getPlayWhenReady()) {
            exoPlayer.stop();
        }
    }
}
