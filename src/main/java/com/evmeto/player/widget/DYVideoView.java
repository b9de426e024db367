/*
 * Wraps an ijk-based IjkVideoView in a layout inflated from dy_video_view, and adds loading, speed
 * and closed-stream overlays on top of it. startPlayback creates the inner view on first use and
 * wires it through addIjkPlayer, which forwards player events to this class's own listener
 * interfaces. When the hardware decoder reports a stream as unsupported, the static
 * softDecodeFallback flag decides whether playback restarts without MediaCodec through
 * setVideoPathDelayed. During that restart, fallbackPending turns the next error into an
 * unsupported-hard report instead of a second retry. A native-invoke hook records the stream host,
 * one query value and up to two distinct IPs.
 */
package com.evmeto.player.widget;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.widget.R;
import tv.danmaku.ijk.media.widget.application.Settings;
import tv.danmaku.ijk.media.widget.services.MediaPlayerService;
import tv.danmaku.ijk.media.widget.widget.media.IMediaController;
import tv.danmaku.ijk.media.widget.widget.media.IjkVideoView;

public class DYVideoView extends RelativeLayout {
    public static final String LOG_TAG = "ZC_DYVideoView";
    /**
     * Equals FULL, the highest of the four layout modes below.
     */
    public static final int RADIO_MAX = 3;

    /**
     * Layout modes taken by resize and setVideoLayout. setVideoLayout maps them to the inner
     * view's aspect-ratio codes 0, 4, 5 and 1.
     */
    public static final int AUTO = 0;
    public static final int AP_16_9 = 1;
    public static final int AP_4_3 = 2;
    public static final int FULL = 3;

    public static final int FFP_PROP_INT64_BIT_RATE = 20100;
    public static final int FFP_PROP_INT64_TCP_SPEED = 20200;

    /**
     * Of these codes, the error adapter in addIjkPlayer compares only MEDIA_ERROR_UNSUPPORTED and
     * MEDIA_ERROR_IJK_UNSUPPORTED_HARD. The others are not read in this class.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_BYTES_UPDATE = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_ERROR_MALFORMED = -1007;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    public static final int MEDIA_ERROR_TIMED_OUT = -110;
    public static final int MEDIA_ERROR_SERVER_DIED = 100;
    public static final int MEDIA_ERROR_IO = -1004;
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    /**
     * Also sent as arg1 to errorListener when a hard-decoder failure will not be retried in
     * software.
     */
    public static final int MEDIA_ERROR_IJK_UNSUPPORTED_HARD = 101010;
    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    public Context context;
    public IjkVideoView mIjkVideView;
    public Settings mSettings;
    public RelativeLayout videoRoot;
    public LinearLayout playView;
    public RelativeLayout loadingLayout;
    public ProgressBar loadingProgress;
    public ImageView loadingIndicator;
    public TextView loadingText;
    public TextView loadingTextMore;
    public TextView controlText;
    public TextView speedText;
    public LinearLayout notShowedLayout;
    public LinearLayout controlLayout;
    public ImageView notShowedImage;
    public SurfaceView surfaceView;

    /**
     * Set only by setVideoPath, and the software retry replays this value. Playback started
     * directly through startPlayback therefore leaves it unchanged.
     */
    public String mUrl;
    /**
     * resize stores this even when no inner view exists yet. setVideoLayout does not update it; it
     * writes aspectRatio instead.
     */
    public int videoLayoutMode = AUTO;
    /**
     * Copied into the inner view only at wiring time in addIjkPlayer. Setting it after the first
     * startPlayback does not reach the current inner view.
     */
    public IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    public OnPreparedListener preparedListener;
    public OnBufferingUpdateListener bufferingUpdateListener;
    public OnErrorListener errorListener;
    public OnCompletionListener completionListener;
    public OnInfoListener infoListener;
    /**
     * True only after the buffering form of showLoadingLayout has run. While it holds,
     * showLoadingTextMore may reveal the extra text.
     */
    public boolean loadingTextMoreShown = false;
    /**
     * Set by the buffering form of showLoadingLayout, and cleared by the message form and by
     * hideLoadingLayout. While it is true, repeated buffering calls only refresh the speed text.
     */
    public boolean loadingVisible = false;
    //是否支持软解切换
    public static boolean softDecodeFallback;
    public static boolean canPlayOn4G = false;
    /**
     * Set by setVideoPathDelayed before the restart is posted. The next error of any kind is then
     * reported as MEDIA_ERROR_IJK_UNSUPPORTED_HARD, and the flag is cleared.
     */
    public boolean fallbackPending = false;

    /**
     * The last mode passed to setVideoLayout. It is stored even when the video size is still
     * unknown and no ratio was applied.
     */
    public int aspectRatio;
    /**
     * Filled by the native-invoke hook from the first callback whose url argument is non-empty.
     * Nothing in this class clears these fields, so they persist across restarts.
     */
    public String host;
    public String streamingId;
    /**
     * wsip keeps the first non-empty ip that is reported. rip keeps the first later ip that
     * differs from wsip.
     */
    public String wsip, rip;
    public int retryCount = 0;


    public interface OnBufferingUpdateListener {
        boolean onBufferingUpdate(int percent, int speed);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        boolean onError(int arg1, int arg2, long position);
    }

    public interface OnInfoListener {
        boolean onInfo(int arg1, int arg2);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    /**
     * Each constructor inflates the layout at once, so the child views and mSettings exist before
     * any other method runs.
     */
    public DYVideoView(Context context) {
        super(context);
        initViews();
    }

    public DYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DYVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates dy_video_view with this view as the parent, so the children attach directly to this
     * layout and findViewById on this view finds them. controlText, controlLayout and surfaceView
     * are not assigned here.
     */
    public final void initViews() {
        context = getContext();
        videoRoot = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dy_video_view, this);
        playView = (LinearLayout) findViewById(R.id.play_view);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        loadingIndicator = (ImageView) findViewById(R.id.loading_indicator);
        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingTextMore = (TextView) findViewById(R.id.loading_text_more);
        speedText = (TextView) findViewById(R.id.speed_txt);
        notShowedLayout = (LinearLayout) findViewById(R.id.not_showed_layout);
        notShowedImage = (ImageView) findViewById(R.id.iv_not_showed);
        mSettings = new Settings(context);
    }

    /**
     * The first call builds and wires the inner view. Later calls reuse that view and pass its
     * current render back to setRender. The media-codec choice is saved to Settings on every call,
     * before the path is set and playback starts.
     */
    public final void startPlayback(final String url, final boolean usingMediaCodec) {
        if (mIjkVideView == null) {
            mIjkVideView = new IjkVideoView(context);
            addIjkPlayer(mIjkVideView, usingMediaCodec);
        } else {
            mIjkVideView.setRender(mIjkVideView.mCurrentRender);
        }

        mSettings.setUsingMediaCodec(usingMediaCodec);

        mIjkVideView.setVideoPath(url);
        mIjkVideView.start();
    }

    /**
     * Empties playView, then adds the given view so it fills playView, and installs adapters for
     * the player callbacks. The adapters read this class's listener fields when each event fires,
     * so listeners set later still receive events; only the size-change listener is copied at this
     * point.
     */
    public void addIjkPlayer(final IjkVideoView mIjkVideView, final boolean usingMediaCodec) {
        this.mIjkVideView = mIjkVideView;
        playView.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        playView.addView(mIjkVideView, lp);

        mIjkVideView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (preparedListener != null)
                    preparedListener.onPrepared();
            }
        });

        mIjkVideView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer p, int what, int extra) {
                p.getCurrentPosition();

                // Any error that arrives after setVideoPathDelayed, even before the posted restart
                // has run, is reported as an unsupported hard-decoder error. softDecodeFallback is
                // also turned off here, so no second retry is made.
                if (fallbackPending) {
                    Log.e(LOG_TAG, String.format("user android player onError(%d,%d),we will call soft decoder", what, extra));
                    softDecodeFallback = false;
                    fallbackPending = false;
                    if (errorListener != null) {
                        errorListener.onError(MEDIA_ERROR_IJK_UNSUPPORTED_HARD, extra, p.getCurrentPosition());
                    }
                    return true;
                }

                // Example: what -1010 with extra 101010 restarts mUrl without MediaCodec while
                // softDecodeFallback is true. With the flag false, errorListener instead gets
                // (101010, 101010, position). Any other pair is passed on unchanged.
                if (what == MEDIA_ERROR_UNSUPPORTED && (extra == MEDIA_ERROR_IJK_UNSUPPORTED_HARD)) {
                    if (softDecodeFallback) {
                        setVideoPathDelayed(mUrl, false);
                    } else {
                        if (errorListener != null) {
                            errorListener.onError(MEDIA_ERROR_IJK_UNSUPPORTED_HARD, extra, p.getCurrentPosition());
                        }
                    }
                } else {
                    if (errorListener != null) {
                        errorListener.onError(what, extra, p.getCurrentPosition());
                    }
                }

                // Returning true in every branch marks the error as handled for the player.
                return true;
            }
        });

        mIjkVideView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (infoListener != null) {
                    infoListener.onInfo(what, extra);
                }

                // Returns true whatever infoListener returns, and also when no listener is set.
                return true;
            }
        });

        mIjkVideView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        mIjkVideView.setOnVideoSizeChangedListener(videoSizeChangedListener);
        mIjkVideView
                .setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
                    @Override
                    public boolean onNativeInvoke(int type, Bundle args) {
                        if (TextUtils.isEmpty(host)) {
                            if (!TextUtils.isEmpty(args.getString("url"))) {
                                try {
                                    URL u = new URL(args.getString("url"));
                                    host = u.getHost();
                                    if (u.getQuery() != null) {
                                        streamingId = TvUrlUtil.query(u.getQuery(), "wsSecret");
                                    }
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (TextUtils.isEmpty(wsip)) {
                            if (!TextUtils.isEmpty(args.getString("ip"))) {
                                wsip = args.getString("ip");
                            }
                        }
                        // On the very first callback, wsip has just been set to this same ip, so
                        // rip stays empty until a different ip arrives.
                        if (TextUtils.isEmpty(rip)) {
                            if (!TextUtils.equals(wsip, args.getString("ip"))) {
                                rip = args.getString("ip");
                            }
                        }
                        return false;
                    }
                });

    }

    /**
     * Returns 0 unless the inner player is an IjkMediaPlayer. isIjkPlayer dereferences
     * mIjkVideView, so this must run after startPlayback.
     */
    public float frameRate() {
        float rate = 0;
        if (isIjkPlayer()) {
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mIjkVideView.mMediaPlayer;
            rate = ijkMediaPlayer.getVideoDecodeFramesPerSecond();
        }
        return rate;
    }

    /**
     * Uses the same guard as frameRate: it returns 0 for a non-ijk player and needs the inner view
     * to exist.
     */
    public long bitRate() {
        long bitRate = 0;
        if (isIjkPlayer()) {
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mIjkVideView.mMediaPlayer;
            bitRate = ijkMediaPlayer.getBitRate();
        }
        return bitRate;
    }

    /**
     * Returns an empty string for a non-ijk player. For an ijk player, the media info and its
     * video stream metadata must already be present.
     */
    public String resolution() {
        String resolution = "";
        if (isIjkPlayer()) {
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mIjkVideView.mMediaPlayer;
            resolution = ijkMediaPlayer.getMediaInfo().mMeta.mVideoStream.getResolutionInline();
        }
        return resolution;
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this view. handleMessage is empty because this class only uses post.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    // Marks the fallback as pending and restarts playback on the handler's thread
    public final void setVideoPathDelayed(final String path, final boolean usingMediaCodec) {
        // Set before posting, so an error that the old player raises in the meantime is already
        // treated as coming after the fallback.
        fallbackPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                setVideoPath(path, usingMediaCodec);
            }
        });

    }

    /**
     * Recording mUrl here is what lets the software retry in the error adapter replay the same
     * stream.
     */
    public void setVideoPath(String path, boolean enableMediaCodec) {
        mUrl = path;
        startPlayback(path, enableMediaCodec);
    }

    public void pause() {
        if (mIjkVideView != null) {
            mIjkVideView.pause();
        }
    }

    public void start() {
        if (mIjkVideView != null) {
            mIjkVideView.start();
        }
    }

    /**
     * Same as start: both call start on the inner view, and both do nothing before the first
     * startPlayback.
     */
    public void resume() {
        if (mIjkVideView != null) {
            mIjkVideView.start();
        }
    }

    /**
     * The mode is recorded first so it is kept even when no inner view exists. Nothing in this
     * class reapplies it once a view appears later.
     */
    public void resize(int aspectRatio) {
        videoLayoutMode = aspectRatio;
        if (mIjkVideView == null) {
            return;
        }
        setVideoLayout(aspectRatio);
    }

    /**
     * Has no null guard, unlike most wrappers here, so call it only after startPlayback.
     */
    public int toggleAspectRatio() {
        return mIjkVideView.toggleAspectRatio();
    }

    public void seekTo(int msec) {
        if (mIjkVideView != null) {
            mIjkVideView.seekTo(msec);
        }
    }

    /**
     * Returns -1 when no inner view exists, whereas getDuration and getBufferPercentage return 0.
     */
    public int getCurrentPosition() {
        if (mIjkVideView != null) {
            return mIjkVideView.getCurrentPosition();
        }
        return -1;
    }

    public int getDuration() {
        if (mIjkVideView == null) {
            return 0;
        }
        return mIjkVideView.getDuration();
    }

    public int getBufferPercentage() {
        if (mIjkVideView == null) {
            return 0;
        }
        return mIjkVideView.getBufferPercentage();
    }

    public boolean isPlaying() {
        if (mIjkVideView != null) {
            return mIjkVideView.isPlaying();
        }
        return false;
    }

    /**
     * Stops playback, releases the player and ends background play, in that order. Any exception
     * is printed rather than thrown. The inner view reference is kept, unlike in releaseIjkView.
     */
    public void release() {
        if (mIjkVideView != null) {
            try {
                mIjkVideView.stopPlayback();
                mIjkVideView.release(true);
                mIjkVideView.stopBackgroundPlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        if (mIjkVideView != null) {
            mIjkVideView.stopPlayback();
        }
    }

    public void stopBackgroundPlay() {
        if (mIjkVideView != null) {
            mIjkVideView.stopBackgroundPlay();
        }
    }

    /**
     * Detaches and drops the inner view, so the next startPlayback builds and wires a fresh one.
     */
    public final void releaseIjkView() {
        if (mIjkVideView != null) {
            mIjkVideView.stopPlayback();
            playView.removeView(mIjkVideView);
            mIjkVideView = null;
        }
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Turns background play on for the inner view first. It then starts MediaPlayerService if that
     * service is not listed as running; both branches end by calling enterBackground on the inner
     * view.
     */
    public void enterBackground() {
        setBackgroundPlay(true);
        if (mIjkVideView != null) {
            boolean isServiceRunning = isServiceRunning(context, MediaPlayerService.class.getName());
            if (!isServiceRunning) {
                MediaPlayerService.intentToStart(getContext());
                mIjkVideView.enterBackground();
            } else {
                mIjkVideView.enterBackground();
            }
        }
    }

    /**
     * Compares fully qualified class names against each service that getRunningServices returns,
     * skipping entries without a component. On recent Android versions that list holds only the
     * calling app's own services.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo services : runningServices) {
            if (services != null && services.service != null) {
                ComponentName componentName = services.service;
                if (componentName.getClassName().toString().equals(serviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires mIjkVideView to be non-null. Returns false while the inner player is null or is a
     * different IMediaPlayer implementation.
     */
    public final boolean isIjkPlayer() {
        return mIjkVideView.mMediaPlayer != null && (mIjkVideView.mMediaPlayer instanceof IjkMediaPlayer);
    }

    /**
     * Returns 0 for a missing or non-ijk player, but, like isIjkPlayer, needs the inner view to
     * exist.
     */
    public long getTCPSpeed() {
        long tcpSpeed = 0;
        IMediaPlayer mp = mIjkVideView.mMediaPlayer;
        if (mp != null
                && mp != null
                && (mp instanceof IjkMediaPlayer)) {
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mp;
            tcpSpeed = ijkMediaPlayer.getTcpSpeed();
        }

        return tcpSpeed;
    }

    /**
     * Reads the preference stored in Settings, not the flag that setBackgroundPlay writes on the
     * inner view.
     */
    public boolean isBackgroundPlayEnabled() {
        return mSettings.getEnableBackgroundPlay();
    }

    /**
     * Does nothing before the inner view exists.
     */
    public void setBackgroundPlay(boolean background) {
        if (mIjkVideView != null) {
            mIjkVideView.mEnableBackgroundPlay = background;
        }
    }

    /**
     * Shows a text message and resets both loading flags, so the next buffering call rebuilds the
     * whole buffering view. When isFialed is true, the indicator is shown and animated, using anim
     * if one is given and otherwise the drawable it already holds. When false, the animation stops
     * and the indicator is hidden.
     */
    public void showLoadingLayout(boolean isFialed, String strText, AnimationDrawable anim) {
        loadingTextMoreShown = false;
        loadingVisible = false;
        loadingText.setText(strText);
        speedText.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        if (isFialed) {
            if (anim != null) {
                loadingIndicator.setImageDrawable(anim);
            }
            startLoadingAnimation();
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            stopLoadingAnimation();
            loadingIndicator.setVisibility(View.GONE);
        }

        loadingTextMore.setVisibility(View.GONE);
    }

    /**
     * The first call after the layout was hidden or replaced sets up the buffering view; the extra
     * text appears only in landscape. Later calls while it is visible only change the speed.
     * Example: speed 128 shows " 128 KBps".
     */
    public void showLoadingLayout(int speed) {
        if (loadingVisible) {
            speedText.setText(String.format(" %s KBps", speed));
            return;
        }
        loadingVisible = true;
        loadingTextMoreShown = true;
        loadingText.setVisibility(View.VISIBLE);
        if (isLandscape()) {
            loadingTextMore.setVisibility(View.VISIBLE);
        } else {
            loadingTextMore.setVisibility(View.GONE);
        }

        loadingText.setText("正在缓存，请稍后");
        speedText.setText(String.format(" %s KBps", speed));
        speedText.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the layout's space. Clearing loadingVisible makes the next buffering call
     * rebuild the view.
     */
    public void hideLoadingLayout() {
        loadingVisible = false;
        loadingLayout.setVisibility(INVISIBLE);
    }

    /**
     * The extra text is revealed only if the buffering form of showLoadingLayout has run since the
     * last message form, because the message form clears loadingTextMoreShown.
     */
    public void showLoadingTextMore(boolean visible) {
        if (visible && loadingTextMoreShown) {
            loadingTextMore.setVisibility(View.VISIBLE);
        } else {
            loadingTextMore.setVisibility(View.GONE);
        }
    }

    /**
     * isDarkBg picks a black background image instead of the not-showed logo. Hiding uses GONE.
     */
    public void showPlayClose(boolean visible, boolean isDarkBg) {
        if (visible) {
            if (isDarkBg) {
                notShowedImage.setImageResource(R.drawable.bg_black);
            } else {
                notShowedImage.setImageResource(R.drawable.logo_not_showed);
            }
            notShowedLayout.setVisibility(View.VISIBLE);
        } else {
            notShowedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the indicator's drawable, so that drawable must be an AnimationDrawable or absent; an
     * absent drawable is skipped. stopLoadingAnimation has the same requirement.
     */
    public final void startLoadingAnimation() {
        AnimationDrawable anim = (AnimationDrawable) loadingIndicator.getDrawable();
        if (anim != null) {
            anim.start();
        }
    }

    public final void stopLoadingAnimation() {
        AnimationDrawable anim = (AnimationDrawable) loadingIndicator.getDrawable();
        if (anim != null) {
            anim.stop();
        }
    }

    /**
     * Needs the inner view to exist. A mode is applied only once the inner view knows a positive
     * video size. Example: AP_4_3 (2) on a 1280x720 video sets ratio code 5 and passes it to the
     * render view. With width 0, only aspectRatio changes. A mode outside 0 to 3 reapplies the
     * previous code.
     */
    public void setVideoLayout(int layout) {
        Display disp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        disp.getRealMetrics(dm);

        int videoHeight = mIjkVideView.mVideoHeight;
        int videoWidth = mIjkVideView.mVideoWidth;
        if (videoHeight > 0 && videoWidth > 0) {
            if (layout == AUTO) {
                mIjkVideView.mCurrentAspectRatio = 0;
            } else if (layout == AP_16_9) {
                mIjkVideView.mCurrentAspectRatio = 4;
            } else if (layout == AP_4_3) {
                mIjkVideView.mCurrentAspectRatio = 5;
            } else if (layout == FULL) {
                mIjkVideView.mCurrentAspectRatio = 1;
            }
            mIjkVideView.mRenderView.setAspectRatio(mIjkVideView.mCurrentAspectRatio);
        }
        this.aspectRatio = layout;
    }

    /**
     * No null guard here or in setMediaController, so both require startPlayback to have run.
     */
    public IMediaController getMediaController() {
        return mIjkVideView.getMediaController();
    }

    public void setMediaController(IMediaController controller) {
        mIjkVideView.setMediaController(controller);
    }

    public void setOnPreparedListener(OnPreparedListener mOnPreparedListener) {
        this.preparedListener = mOnPreparedListener;
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    public void setOnCompletionListener(OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnInfoListener(OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener) {
        this.videoSizeChangedListener = videoSizeChangedListener;
    }

    /**
     * Returns null when either the inner view or its player is missing, so it can be called before
     * startPlayback.
     */
    public MediaInfo getMediaInfo() {
        if (mIjkVideView != null) {
            IMediaPlayer mp = mIjkVideView.mMediaPlayer;
            if (mp != null) {
                return mp.getMediaInfo();
            }
        }
        return null;
    }
}
