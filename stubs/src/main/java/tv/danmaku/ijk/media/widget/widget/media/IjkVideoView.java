package tv.danmaku.ijk.media.widget.widget.media;

// Stand-in for the ijkplayer example app's video view; decodes nothing (more in the class comment).

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.widget.services.MediaPlayerService;

/**
 * Stand-in for the ijkplayer example app's video view: a render view and an ijkplayer (the plain
 * stand-in player, which decodes nothing), with the usual open, start, pause, seek and release,
 * background play through MediaPlayerService, and the player's listeners passed on.
 */
public class IjkVideoView extends FrameLayout {
    public static final int RENDER_TEXTURE_VIEW = 2;
    private static final int ASPECT_RATIO_COUNT = 6;

    public IMediaPlayer mMediaPlayer;
    public IRenderView mRenderView;
    public int mCurrentRender = RENDER_TEXTURE_VIEW;
    public int mCurrentAspectRatio;
    public boolean mEnableBackgroundPlay;
    public int mVideoWidth;
    public int mVideoHeight;

    private Uri mUri;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private IMediaController mMediaController;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private IjkMediaPlayer.OnNativeInvokeListener mOnNativeInvokeListener;

    public IjkVideoView(Context context) {
        super(context);
        setRender(mCurrentRender);
    }

    /** Every render here is a TextureRenderView. */
    public void setRender(int render) {
        if (mRenderView != null) {
            removeView(mRenderView.getView());
        }
        mCurrentRender = render;
        mRenderView = new TextureRenderView(getContext());
        mRenderView.setAspectRatio(mCurrentAspectRatio);
        addView(mRenderView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        mUri = Uri.parse(path);
        openVideo();
    }

    private void openVideo() {
        release(false);
        IjkMediaPlayer player = new IjkMediaPlayer();
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mp);
            if (mMediaController != null) mMediaController.show();
            if (mStartWhenPrepared) mp.start();
        });
        player.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(mp);
        });
        player.setOnErrorListener((mp, what, extra) -> mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra));
        player.setOnInfoListener((mp, what, extra) -> mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra));
        player.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            mVideoWidth = width;
            mVideoHeight = height;
            if (mOnVideoSizeChangedListener != null) mOnVideoSizeChangedListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
        });
        player.setOnNativeInvokeListener((what, args) -> mOnNativeInvokeListener != null && mOnNativeInvokeListener.onNativeInvoke(what, args));
        // The player is never given the render view's surface, and opening does not wait for one.
        player.setDataSource(getContext(), mUri, null);
        mMediaPlayer = player;
        player.prepareAsync();
    }

    public void start() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
        mStartWhenPrepared = true;
    }

    public void pause() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.pause();
        }
        mStartWhenPrepared = false;
    }

    /**
     * A seek made before the player is prepared is dropped here, not kept and applied once it is
     * prepared.
     */
    public void seekTo(int msec) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mMediaPlayer != null && mPrepared ? (int) mMediaPlayer.getDuration() : -1;
    }

    /** Nothing is buffered by the stand-in player. */
    public int getBufferPercentage() {
        return 0;
    }

    /** Moves to the next aspect ratio and returns it. */
    public int toggleAspectRatio() {
        mCurrentAspectRatio = (mCurrentAspectRatio + 1) % ASPECT_RATIO_COUNT;
        mRenderView.setAspectRatio(mCurrentAspectRatio);
        return mCurrentAspectRatio;
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mStartWhenPrepared = false;
        if (mMediaController != null) mMediaController.hide();
    }

    /** Releases the player unless background play holds it; clearTargetState also forgets a pending start. */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null && mMediaPlayer != MediaPlayerService.getMediaPlayer()) {
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
        mPrepared = false;
        if (clearTargetState) {
            mStartWhenPrepared = false;
        }
    }

    /** Hands the player to MediaPlayerService so it goes on playing without this view. */
    public void enterBackground() {
        MediaPlayerService.setMediaPlayer(mMediaPlayer);
    }

    public void stopBackgroundPlay() {
        if (MediaPlayerService.getMediaPlayer() == mMediaPlayer) {
            MediaPlayerService.setMediaPlayer(null);
        }
    }

    public IMediaController getMediaController() {
        return mMediaController;
    }

    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l) {
        mOnVideoSizeChangedListener = l;
    }

    public void setOnNativeInvokeListener(IjkMediaPlayer.OnNativeInvokeListener l) {
        mOnNativeInvokeListener = l;
    }
}
