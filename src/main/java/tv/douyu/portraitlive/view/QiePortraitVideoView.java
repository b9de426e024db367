/*
 * Portrait live player wrapper that sizes an inflated layout to the real screen minus the status
 * bar. It lazily creates a single IjkVideoView in its video container and relays that player's
 * prepared, error, info and completion callbacks to its own listener interfaces. setVideoPath is
 * the entry point: it stores the path and decoder flag, then startPlayback builds the player on
 * first use and starts it. An error of -1010 with extra 101010 while the static useHardDecoder is
 * set re-posts setVideoPath through a Handler. Overlay states are delegated to the QieLoadingView.
 * A native-invoke callback records the stream host, IPs and wsSecret into public fields.
 */
package tv.douyu.portraitlive.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evmeto.player.widget.TvUrlUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;

import java.net.MalformedURLException;
import java.net.URL;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.widget.services.MediaPlayerService;
import tv.danmaku.ijk.media.widget.widget.media.IjkVideoView;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.portraitlive.customview.PortraitRoomCloseView;

/**
 * description: 竖屏直播间播放器封装
 */
public class QiePortraitVideoView extends RelativeLayout {
    private static final String TAG = "ContentValues";

    private Context context;

    private FrameLayout videoContainer;
    /**
     * Null until the first setVideoPath. getTCPSpeed, bitRate, frameRate and resolution
     * dereference it without a check, so call them only after playback has started.
     */
    public IjkVideoView mIjkVideoView;
    private String videoPath;

    private QieLoadingView loadingView;
    private RelativeLayout rootLayout;
    private PortraitRoomCloseView roomCloseView;

    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnCompletionListener completionListener;
    /**
     * Filled by the native-invoke listener in startPlayback and never reset here. host and
     * streamingId are set together while host is empty; wsip and rip are set only while each is
     * empty.
     */
    public String host;
    public String wsip;
    public String rip;
    public String streamingId;

    public QiePortraitVideoView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public QiePortraitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public QiePortraitVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * Set once in initViews and reused for the player's layout params.
     */
    private int screenWidth;
    private int screenHeight;

    private void initViews() {
        // Inflating with no parent drops the layout root's params, so explicit screen-sized params
        // are passed to addView below.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_dy_portrait_video, null);
        // The context must be an Activity or these casts throw. Real metrics include system bars:
        // a 1080x2340 display with an 80 px status bar gives a 1080x2260 player area.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int statusBarHeight = ImmersionBar.getStatusBarHeight((Activity) context);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - statusBarHeight;

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        this.addView(rootLayout, params);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        loadingView = (QieLoadingView) findViewById(R.id.dy_loading_view);
        roomCloseView = (PortraitRoomCloseView) findViewById(R.id.view_room_close);
    }

    /**
     * Static, so shared by every instance. setVideoPath stores its parameter of the same name
     * here.
     */
    private static boolean useHardDecoder = false;
    /**
     * Set by retryWithSoftDecoder and consumed by the next player error.
     */
    private boolean softDecodeRetry = false;

    /**
     * Called by clients and, through the Handler, by retryWithSoftDecoder. The static flag is
     * overwritten on every call, so the last instance to call sets it for all.
     */
    public void setVideoPath(String path, boolean useHardDecoder) {
        Log.i(TAG, "[setVideoPath] " + "isHard:" + useHardDecoder);
        QiePortraitVideoView.useHardDecoder = useHardDecoder;
        this.videoPath = path;
        startPlayback(path, useHardDecoder);
    }


    private void startPlayback(final String path, final boolean hardDecode) {
        // The player and its listeners are built only once; later calls skip straight to the path
        // reset and start at the end.
        if (mIjkVideoView == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, screenHeight);
            mIjkVideoView = new IjkVideoView(context);
            // Clears the container so it holds only this player.
            videoContainer.removeAllViews();
            videoContainer.addView(mIjkVideoView, params);
            mIjkVideoView.mCurrentAspectRatio = 3;
            mIjkVideoView.mRenderView.setAspectRatio(mIjkVideoView.mCurrentAspectRatio);
            mIjkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    if (preparedListener != null) {
                        preparedListener.onPrepared();
                    }
                }
            });

            // The listeners capture path and hardDecode from the call that created the player, so
            // a retry always replays that first path and flag, even after later setVideoPath
            // calls.
            mIjkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // On the first error after a retry, both flags are cleared and 101010 is
                    // reported. Because useHardDecoder is now false, a -1010/101010 error then
                    // reaches the reporting branch below instead of retrying again.
                    if (softDecodeRetry) {
                        Log.e(TAG, String.format("user android player onError(%d,%d),we will call soft decoder", i, i1));
                        useHardDecoder = false;
                        softDecodeRetry = false;
                        if (errorListener != null) {
                            errorListener.onError(101010, i1, iMediaPlayer.getCurrentPosition());
                        }

                    }
                    switch (i) {
                        case -1010:
                            if (i1 == 101010) {
                                // Retries only while useHardDecoder is true. A -1010 with any
                                // other extra is dropped without notifying the listener.
                                if (useHardDecoder) {
                                    retryWithSoftDecoder(path, hardDecode);
                                } else {
                                    if (errorListener != null) {
                                        errorListener.onError(101010, i1, iMediaPlayer.getCurrentPosition());
                                    }
                                }
                            }
                            break;
                        // Every other what code is forwarded along with the player's current
                        // position.
                        default:
                            if (errorListener != null) {
                                errorListener.onError(i, i1, iMediaPlayer.getCurrentPosition());
                            }

                    }
                    return true;
                }
            });

            mIjkVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                    if (infoListener != null) {
                        infoListener.onInfo(i, i1);
                    }
                    return true;
                }
            });


            mIjkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {

                    if (completionListener != null) {
                        completionListener.onCompletion();
                    }
                }
            });

            mIjkVideoView.setOnNativeInvokeListener((what, bundle) -> {
                // Only the first non-empty url sets host and, if the url has a query, sets
                // streamingId from its wsSecret parameter.
                if (TextUtils.isEmpty(host) && !TextUtils.isEmpty(bundle.getString("url"))) {
                    try {
                        URL url = new URL(bundle.getString("url"));
                        host = url.getHost();
                        if (url.getQuery() != null) {
                            streamingId = TvUrlUtil.query(url.getQuery(), "wsSecret");
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(wsip) && !TextUtils.isEmpty(bundle.getString("ip"))) {
                    wsip = bundle.getString("ip");
                }
                // The first ip fills wsip and, being equal to it, leaves rip empty. A later ip
                // that differs (say b after a) becomes rip.
                if (TextUtils.isEmpty(rip) && !TextUtils.equals(wsip, bundle.getString("ip"))) {
                    rip = bundle.getString("ip");
                }
                return false;
            });
        }
        // Uses the videoPath field, which setVideoPath has just set, so it equals path on every
        // call made through setVideoPath.
        mIjkVideoView.setVideoPath(videoPath);
        mIjkVideoView.start();
    }

    /**
     * Bound to the looper of the thread that builds this view. It is used only to post the retry,
     * so setVideoPath runs after the current error callback returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private void retryWithSoftDecoder(final String path, final boolean hardDecode) {
        // The flag is set before posting, so the error from the retried playback takes the flag
        // branch in onError.
        this.softDecodeRetry = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                setVideoPath(path, hardDecode);
            }
        });
    }

    public void setBackgroundPlay(boolean backgroundPlay) {
        // Has no effect before the player exists.
        if (mIjkVideoView != null)
            mIjkVideoView.mEnableBackgroundPlay = backgroundPlay;
    }

    /**
     * Any exception from the four calls is printed and swallowed. mIjkVideoView stays non-null, so
     * a later setVideoPath reuses the same view without rebuilding listeners.
     */
    public void release() {
        Log.i(TAG, "[release]");
        if (mIjkVideoView != null) {
            try {
                mIjkVideoView.stopPlayback();
                mIjkVideoView.pause();
                mIjkVideoView.release(true);
                mIjkVideoView.stopBackgroundPlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setOnRetryClickListener(View.OnClickListener listener) {
        loadingView.setOnRetryClickListener(listener);

    }

    public boolean loadingErrorIsShow() {
        return loadingView.loadingErrorIsShow();
    }

    public void showLoading(boolean showCover) {
        loadingView.showLoading(showCover);
    }

    public void showLoadingError() {
        loadingView.showError();
    }

    /**
     * The overlay shows only the cover, while the separate room-close view gets the room data and
     * is made visible. Nothing in this class hides it again.
     */
    public void showRoomCloseView(RoomBean roomBean) {
        loadingView.showRoomCloseView();
        roomCloseView.setRoomInfo(roomBean);
        roomCloseView.setVisibility(View.VISIBLE);
    }

    public void showWeiGuiView() {
        loadingView.showWeiGuiView();
    }

    public void dismissWeiGuiView() {
        loadingView.dismissWeiGuiView();
    }

    public void loadingComplete() {
        loadingView.loadingComplete();
    }


    public void stopBackgroundPlay() {
        if (mIjkVideoView != null) {
            mIjkVideoView.stopBackgroundPlay();
        }
    }

    public void setOnPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnInfoListener(OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnCompletionListener(OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnBufferingUpdateListener {
        boolean onBufferingUpdate(int percent, int extra);
    }

    /**
     * what is the player's code, or 101010 for the -1010 decoder failures handled in
     * startPlayback; currentPosition is the player's position at the error.
     */
    public interface OnErrorListener {
        boolean onError(int what, int extra, long currentPosition);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    /**
     * Sets the background flag even when no player exists. With a player, MediaPlayerService is
     * started if it isn't running, and enterBackground is called in both branches.
     */
    public void enterBackground() {
        setBackgroundPlay(true);
        if (mIjkVideoView != null) {
            if (Util.isServiceRunning(context, MediaPlayerService.class.getName())) {
                mIjkVideoView.enterBackground();
            } else {
                MediaPlayerService.intentToStart(getContext());
                mIjkVideoView.enterBackground();
            }
        }
    }

    /**
     * Returns 0 unless the backing player is an IjkMediaPlayer. bitRate, frameRate and resolution
     * follow the same rule, returning 0, 0.0 and an empty string.
     */
    public long getTCPSpeed() {
        long tcpSpeed = 0;
        if (mIjkVideoView.mMediaPlayer != null && mIjkVideoView.mMediaPlayer instanceof IjkMediaPlayer) {
            tcpSpeed = ((IjkMediaPlayer) mIjkVideoView.mMediaPlayer).getTcpSpeed();
        }
        return tcpSpeed;
    }

    public long bitRate() {
        long bitRate = 0;
        if (isIjkPlayer()) {
            bitRate = ((IjkMediaPlayer) mIjkVideoView.mMediaPlayer).getBitRate();
        }
        return bitRate;
    }

    public float frameRate(){
        float frameRate = 0.0f;
        if (isIjkPlayer()) {
            frameRate = ((IjkMediaPlayer) mIjkVideoView.mMediaPlayer).getVideoDecodeFramesPerSecond();
        }
        return frameRate;
    }

    public String resolution() {
        String result = "";
        if (isIjkPlayer()) {
            result = ((IjkMediaPlayer) mIjkVideoView.mMediaPlayer).getMediaInfo().mMeta.mVideoStream.getResolutionInline();
        }
        return result;
    }

    private boolean isIjkPlayer() {
        return mIjkVideoView.mMediaPlayer != null && mIjkVideoView.mMediaPlayer instanceof IjkMediaPlayer;
    }
}
