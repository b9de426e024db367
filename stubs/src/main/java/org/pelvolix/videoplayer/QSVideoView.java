package org.pelvolix.videoplayer;

// Stand-in for the QSVideoView-style video view library's player view; its media plays nothing (more in the class comment).

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.pelvolix.videoplayer.media.IMediaCallback;
import org.pelvolix.videoplayer.media.IMediaControl;
import org.pelvolix.videoplayer.media.IjkBaseMedia;

/**
 * Stand-in for the QSVideoView-style video view library: the player view with its state
 * (0 normal, 1 preparing, 2 playing, 4 paused, 5 completed, 6 error), its mode (100 in the
 * window, 101 fullscreen) and its listeners. Decoding and drawing video are a host that can't run
 * here: the media is IjkBaseMedia's plain stand-in, which takes the url, reports prepared and
 * playing, and shows nothing.
 */
public class QSVideoView extends FrameLayout implements IMediaCallback {

    /** Saved play positions by url, kept when a player is released before the end. */
    public static Map<String, Integer> playPosition = new HashMap<>();
    public static boolean isSoundOn = true;
    /** Decoder choice for the next prepare only, over the saved setting. */
    public static boolean useMediaCodecOnce;
    public static boolean unUseMediaCodecOnce;
    protected static QSVideoView mCurrentPlayer;
    private static NetworkConnectChangedReceiver netReceiver;

    /** Holds the render container and the controls; moved to the activity in fullscreen. */
    public FrameLayout videoView;
    public FrameLayout renderViewContainer;
    public IMediaControl iMediaControl;
    public int currentState = 0;
    public int currentMode = 100;
    /** The media type (see setiMediaControl) used when none is set. */
    public int media_mode;
    public int aspectRatio;
    public String url;
    protected Object[] objects;
    protected AudioManager mAudioManager;
    protected boolean isWaitPlay;
    protected boolean isReleasing;
    protected boolean useMediaCodec;
    /** Only one player plays at a time: a subclass releases the current one before it starts. */
    protected boolean needSinglePlay = true;
    /** Keep playing when taken off the window (moved to another parent); else released. */
    public boolean stayIfUnattach;
    protected PlayListener playListener;
    protected int videoWidth, videoHeight;
    private int orientationBefore = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public interface CaptureListener {
        void onResult(Bitmap bitmap, String msg);
    }

    public QSVideoView(Context context) {
        this(context, null);
    }

    public QSVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QSVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        videoView = new FrameLayout(context);
        renderViewContainer = new FrameLayout(context);
        renderViewContainer.setBackgroundColor(Color.BLACK);
        videoView.addView(renderViewContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // ---------------------------------------------------------------- the current player

    public static QSVideoView getCurrentVideoPlayer() {
        return mCurrentPlayer;
    }

    /** The current player if it belongs to the activity of context. */
    public static QSVideoView getCurrentVideoPlayer(Context context) {
        if (mCurrentPlayer != null && VideoViewUtil.scanForActivity(mCurrentPlayer.getContext()) == VideoViewUtil.scanForActivity(context)) {
            return mCurrentPlayer;
        }
        return null;
    }

    /** Makes player the one playing, releasing the one before it. */
    protected static void setCurrentVideoPlayer(QSVideoView player) {
        if (mCurrentPlayer != null && mCurrentPlayer != player) {
            mCurrentPlayer.release();
        }
        mCurrentPlayer = player;
    }

    public static void releaseCurrentPlayer() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.release();
        }
        mCurrentPlayer = null;
    }

    // ---------------------------------------------------------------- decoder setting

    public static boolean getUseMediaCodec(Context context) {
        return context.getSharedPreferences("QSVideoView", Context.MODE_PRIVATE).getBoolean("useMediaCodec", false);
    }

    public static void setUseMediaCodec(Context context, boolean use) {
        context.getSharedPreferences("QSVideoView", Context.MODE_PRIVATE).edit().putBoolean("useMediaCodec", use).apply();
    }

    // ---------------------------------------------------------------- network changes

    /** Tells the current player when the network is lost (onUnconnect) or turns to mobile data (showWifiDialog). */
    public static class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mCurrentPlayer == null) {
                return;
            }
            if (!VideoViewUtil.isConnected(context)) {
                mCurrentPlayer.onUnconnect();
            } else if (!VideoViewUtil.isWifiConnected(context)) {
                mCurrentPlayer.showWifiDialog();
            }
        }
    }

    public static void registerNetReceiver(Context context, NetworkConnectChangedReceiver receiver) {
        if (netReceiver != null) {
            return;
        }
        netReceiver = receiver != null ? receiver : new NetworkConnectChangedReceiver();
        context.getApplicationContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterNetReceiver(Context context) {
        if (netReceiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(netReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            netReceiver = null;
        }
    }

    // ---------------------------------------------------------------- source and media

    public void setUp(String url, Object... objects) {
        if (currentState != 0) {
            release();
        }
        this.url = url;
        this.objects = objects;
        setUIWithStateAndMode(0, currentMode);
    }

    public String getUrl() {
        return url;
    }

    /** Creates the media back-end of the given type (1 live, 4 and 6 on-demand, ...). */
    public void setiMediaControl(int mediaType) {
        if (iMediaControl != null) {
            if (iMediaControl.getMediaType() == mediaType) {
                return;
            }
            iMediaControl.release();
        }
        iMediaControl = new IjkBaseMedia(this, mediaType);
    }

    public IMediaControl getCurrentMedia() {
        return iMediaControl;
    }

    public int getPlayerType() {
        return iMediaControl != null ? iMediaControl.getMediaType() : media_mode;
    }

    // ---------------------------------------------------------------- play, pause, release

    /** Starts from any state but playing or preparing; resumes when paused. */
    public void play() {
        if (currentState == 1 || currentState == 2) {
            return;
        }
        clickPlay();
    }

    /** The start button: starts, pauses or resumes. */
    protected void clickPlay() {
        if (url == null) {
            return;
        }
        switch (currentState) {
            case 2:
                pause();
                break;
            case 4:
                iMediaControl.doPlay();
                setUIWithStateAndMode(2, currentMode);
                break;
            case 1:
                break;
            default:
                prepareMediaPlayer();
                break;
        }
    }

    protected void prepareMediaPlayer() {
        if (isReleasing) {
            isWaitPlay = true;
            return;
        }
        isWaitPlay = false;
        setCurrentVideoPlayer(this);
        if (iMediaControl == null) {
            setiMediaControl(media_mode);
        }
        useMediaCodec = useMediaCodecOnce || (!unUseMediaCodecOnce && getUseMediaCodec(getContext()));
        useMediaCodecOnce = false;
        unUseMediaCodecOnce = false;
        setUIWithStateAndMode(1, currentMode);
        iMediaControl.doPrepar(getContext(), url, null);
    }

    public boolean isUseMediaCodec() {
        return useMediaCodec;
    }

    public void pause() {
        if (currentState == 2 && iMediaControl != null) {
            iMediaControl.doPause();
            setUIWithStateAndMode(4, currentMode);
        }
    }

    public void release() {
        isWaitPlay = false;
        isReleasing = true;
        if (iMediaControl != null) {
            if (currentState == 2 || currentState == 4) {
                playPosition.put(url, iMediaControl.getCurrentPosition());
            }
            iMediaControl.release();
        }
        if (mCurrentPlayer == this) {
            mCurrentPlayer = null;
        }
        if (currentMode == 101) {
            quitWindowFullscreen();
        }
        onBuffering(false);
        isReleasing = false;
        setUIWithStateAndMode(0, currentMode);
        if (isWaitPlay) {
            prepareMediaPlayer();
        }
    }

    /** Seeks now when playing or paused, else from the start of the next play. */
    public void seekTo(int position) {
        if (iMediaControl != null && (currentState == 2 || currentState == 4)) {
            iMediaControl.seekTo(position);
        } else if (url != null) {
            playPosition.put(url, position);
        }
    }

    /** Plays when some of the view is on screen. */
    public void playIfVisiable() {
        if (isShown() && getLocalVisibleRect(new Rect())) {
            play();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!stayIfUnattach && currentState != 0) {
            release();
        }
    }

    public void mute() {
        // the stand-in media plays no sound: only the switch and the controls change
        isSoundOn = !isSoundOn;
        changeUiWithStateAndMode(currentState, currentMode);
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public boolean isPlaying() {
        return currentState == 2;
    }

    public boolean isPlayOrPrepare() {
        return currentState == 1 || currentState == 2;
    }

    public boolean isPause() {
        return currentState == 4;
    }

    public int getPosition() {
        return iMediaControl != null && (currentState == 2 || currentState == 4) ? iMediaControl.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return iMediaControl != null && (currentState == 2 || currentState == 4) ? iMediaControl.getDuration() : 0;
    }

    public long getSpeed() {
        return iMediaControl != null ? iMediaControl.getSpeed() : 0;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /** No decoder draws here: the frame is blank, of the view's size, as a player that draws nothing gives. */
    public void capture(CaptureListener listener) {
        listener.onResult(Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888), null);
    }

    // ---------------------------------------------------------------- state and UI

    protected void setUIWithStateAndMode(int state, int mode) {
        boolean stateChanged = state != currentState;
        boolean modeChanged = mode != currentMode;
        currentState = state;
        currentMode = mode;
        changeUiWithStateAndMode(state, mode);
        if (playListener != null) {
            if (stateChanged) {
                playListener.onStatus(state);
            }
            if (modeChanged) {
                playListener.onMode(mode);
            }
        }
    }

    /** Shows the controls for a state and mode; the view without controls has none. */
    protected void changeUiWithStateAndMode(int state, int mode) {
    }

    protected void onBuffering(boolean buffering) {
    }

    /** The network was lost while playing; true when handled. */
    protected boolean onUnconnect() {
        return false;
    }

    /** The network turned to mobile data; true when the view stopped to ask first. */
    public boolean showWifiDialog() {
        return false;
    }

    // ---------------------------------------------------------------- fullscreen

    public void enterWindowFullscreen() {
        if (currentMode == 101) {
            return;
        }
        Activity activity = VideoViewUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        orientationBefore = activity.getRequestedOrientation();
        removeView(videoView);
        content.addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        VideoViewUtil.showNavigationBar(activity, false);
        setUIWithStateAndMode(currentState, 101);
    }

    public void quitWindowFullscreen() {
        if (currentMode != 101) {
            return;
        }
        Activity activity = VideoViewUtil.scanForActivity(getContext());
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (activity != null) {
            activity.setRequestedOrientation(orientationBefore);
            VideoViewUtil.showNavigationBar(activity, true);
        }
        setUIWithStateAndMode(currentState, 100);
    }

    /** The fullscreen button: into or out of fullscreen. */
    protected void clickFull() {
        if (currentMode == 101) {
            quitWindowFullscreen();
        } else {
            enterWindowFullscreen();
        }
    }

    /** Leaves fullscreen on back; false when there was nothing to do. */
    public boolean onBackPressed() {
        if (currentMode == 101) {
            quitWindowFullscreen();
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- media callbacks

    @Override
    public void onPrepared(IMediaControl iMediaControl) {
        Integer position = playPosition.remove(url);
        iMediaControl.doPlay();
        if (position != null && position > 0) {
            iMediaControl.seekTo(position);
        }
        setUIWithStateAndMode(2, currentMode);
    }

    @Override
    public void onCompletion(IMediaControl iMediaControl) {
        playPosition.remove(url);
        setUIWithStateAndMode(5, currentMode);
    }

    @Override
    public void onBufferingUpdate(IMediaControl iMediaControl, float percent) {
    }

    @Override
    public void onInfo(IMediaControl iMediaControl, int what, int extra) {
        if (what == 701) {
            onBuffering(true);
        } else if (what == 702) {
            onBuffering(false);
        }
        if (playListener != null) {
            playListener.onEvent(what, extra);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaControl iMediaControl, int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void onError(IMediaControl iMediaControl, int what, int extra) {
        if (iMediaControl != null) {
            iMediaControl.release();
        }
        onBuffering(false);
        setUIWithStateAndMode(6, currentMode);
        if (playListener != null) {
            playListener.onEvent(what, extra);
        }
    }
}
