/*
 * Extends QSVideoView and links it to the rest of the app through string-coded events. During init
 * it subscribes to PLAYER_CONTROL codes and maps them to pause, play, release, source changes and
 * aspect-ratio changes, and it posts codes of its own for state changes, buffering, errors and
 * completion. Init may also take over the playback core of a running SmallWindowVideoView, then
 * registers a media-button receiver and a headset-plug receiver that unRegisterMediaAction removes
 * later. Audio focus is requested when the UI reaches a playing state and abandoned on pause or
 * unregister. Timestamps taken in setUp, pause and onPrepared feed the load-time figure and the
 * 30-second resume rule in clickPlay.
 */
package com.tencent.tv.qie.player.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import org.pelvolix.videoplayer.QSVideoView;
import org.pelvolix.videoplayer.VideoViewUtil;
import org.pelvolix.videoplayer.media.IMediaControl;

import tv.douyu.base.BaseCallback;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * The host context must be a LifecycleOwner, because init casts it to observe events, and an
 * Activity, because switchPlayer casts it; any other context makes those casts throw
 * ClassCastException.
 */
public class PlayerVideoView extends QSVideoView {
    /**
     * Whole seconds from the last setUp to onPrepared, found by integer division, so 2500 ms gives
     * 2.
     */
    public long mFirstLoadedTime;

    /**
     * Static, so it holds the URL most recently passed to setUp by any instance, not only by this
     * one.
     */
    public static String staticUrl ;
    /**
     * Wall-clock milliseconds taken at the end of setUp; it is the start point for
     * mFirstLoadedTime.
     */
    public long rtmpLoadedTime;

    private int bufferedProgress;

    public Config playerConfig;

    /**
     * onBuffering(true) posts this again every 400 ms, so the buffering event is resent with a
     * fresh getSpeed() value until onBuffering(false) cancels it.
     */
    Runnable runnable = () -> onBuffering(true);
    /**
     * Non-null only between registerMediaAction and unRegisterMediaAction; the null check at
     * unregister makes a second call do nothing.
     */
    private ComponentName mediaButtonComponent;
    /**
     * Also marks that focus was already requested: setUIWithStateAndMode requests focus only while
     * this is null.
     */
    private PlayerOnAudioFocusChangeListener audioFocusChangeListener;

    private OnVideoSizeChangeListener mOnVideoSizeChangeListener;

    private RelativeLayout viewContainer;
    /**
     * Registered on the application object, not on the view's context, so it stays registered
     * until unRegisterMediaAction runs.
     */
    private HeadsetPlugReceiver headsetPlugReceiver;

    public PlayerVideoView(Context context) {
        this(context, null);
    }

    public PlayerVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // Steps run in order: read the aspect ratio from the shared Config, try the small-window
        // takeover, subscribe to control codes tied to the context's lifecycle, then register the
        // media receivers and add the overlay container.
        super.init(context);
        renderViewContainer.setBackgroundColor(0);
        playerConfig = Config.getInstance();
        aspectRatio = playerConfig.getmVideoAspectRatio();
        windowIn();
        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
            @EventObserve({"PLAYER_CONTROL_11", "PLAYER_CONTROL_27", "PLAYER_CONTROL_9", "PLAYER_CONTROL_8", "PLAYER_CONTROL_18", "PLAYER_CONTROL_14", "PLAYER_CONTROL_19"})
            @Override
            public void onReceive(String code, Object data) {
                switch (code){
                    // Acts as a toggle: state 2 pauses and state 4 plays, each after logging the
                    // chosen mode to analytics; any other state does nothing.
                    case "PLAYER_CONTROL_14":
                        if (currentState == 2) {
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "video_play_mode", "isPAUSED");
                            pause();
                        } else if (currentState == 4) {
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "video_play_mode", "isPLAYING");
                            play();
                        }
                        break;
                    // Full teardown that removes the media-button, audio-focus and headset
                    // registrations before release; PLAYER_CONTROL_18 below releases but keeps
                    // those registrations.
                    case "PLAYER_CONTROL_11":
                        unregisterMediaActionOf(PlayerVideoView.this);
                        release();
                        break;
                    case "PLAYER_CONTROL_27":
                        String url = (String) getAt(data,0);
                        // A null or empty URL leaves the current source as it is; the return
                        // leaves onReceive.
                        if(TextUtils.isEmpty(url)){
                            return;
                        }
                        PlayerVideoView.this.url = url;
                        String format = PlayerVideoView.this.url;
                        // Stamping pauseTime with the current time keeps the 30-second check in
                        // clickPlay from treating the new source as a stale pause.
                        pauseTime = System.currentTimeMillis();
                        setUp(format);
                        play();
                        break;
                    case "PLAYER_CONTROL_18":
                        release();
                        break;
                    case "PLAYER_CONTROL_19":
                        setAspectRatio((Integer) getAt(data,0));
                        break;
                    case "PLAYER_CONTROL_9":
                        pause();
                        // pause has already abandoned focus; clearing the listener lets the next
                        // playing state request focus again with a new listener.
                        setAudioFocusListener(PlayerVideoView.this,null);
                        break;
                    case "PLAYER_CONTROL_8":
                        play();
                        break;
                }
            }
        });
        registerMediaAction();
        initView();
    }

    /**
     * Static helpers let code that holds only the view reach its private registration and listener
     * fields.
     */
    public static void unregisterMediaActionOf(PlayerVideoView playerVideoView) {
        playerVideoView.unRegisterMediaAction();
    }

    /**
     * Only replaces the field; passing null does not abandon focus held by the previous listener.
     */
    public static void setAudioFocusListener(PlayerVideoView videoView,PlayerOnAudioFocusChangeListener listener){
        videoView.audioFocusChangeListener = listener;
    }

    private void registerMediaAction() {
        // Any failure is printed and swallowed, so a partial registration can leave fields null;
        // the null checks in unRegisterMediaAction allow for that.
        try {
            mediaButtonComponent = new ComponentName(getContext().getPackageName(), MediaButtonReceiver.class.getName());
            mAudioManager.registerMediaButtonEventReceiver(mediaButtonComponent);

            headsetPlugReceiver = new HeadsetPlugReceiver();
            IntentFilter headsetPlugFilter = new IntentFilter();
            headsetPlugFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            // On API 26 and above the overload with flags is used, so the receiver is registered
            // as not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SoraApplication.getInstance().registerReceiver(headsetPlugReceiver, headsetPlugFilter,Context.RECEIVER_NOT_EXPORTED);
            }else{
                SoraApplication.getInstance().registerReceiver(headsetPlugReceiver,headsetPlugFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each registration is released only if present and then set to null, so repeated calls do
     * nothing more.
     */
    private void unRegisterMediaAction() {
        try {
            if (mediaButtonComponent != null) {
                mAudioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
                mediaButtonComponent = null;
            }

            if(audioFocusChangeListener != null) {
                mAudioManager.abandonAudioFocus(audioFocusChangeListener);
                audioFocusChangeListener = null;
            }

            if(headsetPlugReceiver != null){
                SoraApplication.getInstance().unregisterReceiver(headsetPlugReceiver);
                headsetPlugReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when a small-window player exists, the user entered by clicking it, and it is
     * still playing; isClickIn is cleared first so a later init does not take over again.
     */
    private void windowIn() {
        SmallWindowVideoView.destoryVideoView();
        if (SmallWindowVideoView.smallWindowVideoView == null || !SmallWindowVideoView.isClickIn) {
            return;
        }
        if (SmallWindowVideoView.smallWindowVideoView.isPlaying()) {
            SmallWindowVideoView.isClickIn = false;
            IMediaControl smallControl = SmallWindowVideoView.smallWindowVideoView.getCurrentMedia();
            // If the small player's media cannot be switched, this view keeps its own setup.
            if (!smallControl.canSwitchMedia()) {
                return;
            }
            postDelayed((Runnable) () -> QieBaseEventBus.post("PLAYER_CONTROL_15", false), 20);
            // Copying the URL lets later setUp and clickPlay logic keep using the source being
            // continued.
            url = SmallWindowVideoView.smallWindowVideoView.getUrl();

            Rtmp rtmp = SmallWindowVideoView.smallWindowVideoView.mRtmp;
            if (rtmp != null) {
                // Forwards the small player's stream data so listeners get it without a reload.
                QieBaseEventBus.post("PLAYER_CONTROL_25", rtmp);
            }

            // With animation on, the small window animates first and the core switch runs 200 ms
            // later, after the small window is destroyed; with it off, the switch happens at once.
            if (SmallWindowVideoView.isAnimOn) {
                post((Runnable) () -> {
                    if (SmallWindowVideoView.smallWindowVideoView != null) {
                        SmallWindowVideoView.smallWindowVideoView.animTo();
                    }
                    postDelayed((Runnable) () -> {
                        try {
                            QieBaseEventBus.post("PLAYER_CONTROL_15", false);
                            if (SmallWindowVideoView.isAnimOn) {
                                SmallWindowVideoView.destoryVideoView();
                            }
                            switchPlayer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 200);
                });
            } else {
                switchPlayer();
            }
        }
    }

    @Override
    public void clickPlay() {
        // Example: state 4, mode 5, paused 45 s ago gives 45000 > 30000, so PLAYER_CONTROL_13 is
        // posted and the method returns without resuming; paused 10 s ago clears pauseTime and
        // goes on to super.clickPlay.
        if (currentState == 4 && media_mode == 5) {
            if (System.currentTimeMillis() - this.pauseTime > 30000) {
                PlayerActivityControl.post("PLAYER_CONTROL_13");
                pauseTime = 0;
                return;
            }
            pauseTime = 0;
        }
        if (currentState == 0) {
            // With pauseTime at 0 the difference is the full epoch time, so in mode 5 a view never
            // paused always takes the PLAYER_CONTROL_13 path.
            if (System.currentTimeMillis() - this.pauseTime > 30000 && media_mode == 5) {
                PlayerActivityControl.post("PLAYER_CONTROL_13");
                pauseTime = 0;
                return;
            }
            if (url.startsWith("http") || !url.contains("/")) {
                if (VideoViewUtil.isConnected(this.getContext())) {
                    if (!VideoViewUtil.isWifiConnected(this.getContext())) {
                        // Off Wi-Fi the card check decides: the first flag prepares playback and
                        // the second posts PLAYER_CONTROL_2. The method returns either way and
                        // leaves playback to the callback.
                        KingSimCardManager.checkAll(new BaseCallback<Boolean, Boolean>() {
                            @Override
                            public void callBack(Boolean aBoolean, Boolean aBoolean2) {
                                if (aBoolean) {
                                    prepareMediaPlayer();
                                }
                                if (aBoolean2) {
                                    PlayerActivityControl.post("PLAYER_CONTROL_2");
                                }
                            }
                        });
                        return;
                    } else {
                        prepareMediaPlayer();
                    }
                } else {
                    ToastUtils.getInstance().toast("网络连接不可用");
                    return;
                }
            } else {
                onError(iMediaControl, -1, -1);
            }
        } else {
            super.clickPlay();
        }
    }

    /**
     * Milliseconds of the last pause that left state 4, or of the last source change through
     * PLAYER_CONTROL_27; 0 means cleared.
     */
    long pauseTime = 0;

    @Override
    public void pause() {
        super.pause();
        // super.pause runs first, so the time is stamped only if the state after pausing is 4.
        if (currentState == 4) {
            pauseTime = System.currentTimeMillis();
        }
        if (audioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    public boolean isPlayOrPrepare() {
        // True for states 1, 2, 4 and 5, false for all others, including 0.
        if (currentState == 2 || currentState == 1 || currentState == 4 || currentState == 5) {
            return true;
        }
        return false;
    }

    public void switchPlayer() {
        // 接管小窗播放器正在使用的播放内核
        if (SmallWindowVideoView.smallWindowVideoView == null || ((Activity) getContext()).isFinishing()) {
            return;
        }
        IMediaControl smallControl = SmallWindowVideoView.smallWindowVideoView.getCurrentMedia();
        // Matches this view's media control to the small player's media type before asking it to
        // adopt that core. On success the view is set to state 2 and becomes the current player;
        // on failure it releases, and any exception is printed.
        setiMediaControl(smallControl.getMediaType());
        if (iMediaControl.switchMedia(smallControl)) {
            currentState = 2;
            setCurrentVideoPlayer(this);
        } else {
            try {
                release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initView() {
        // The overlay fills videoView; getViewContainer returns null until init has run this.
        viewContainer = new RelativeLayout(getContext());
        videoView.addView(viewContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public int getBufferedProgress() {
        return bufferedProgress;
    }

    public RelativeLayout getViewContainer() {
        return viewContainer;
    }

    @Override
    public void onVideoSizeChanged(IMediaControl mp, int width, int height) {
        super.onVideoSizeChanged(mp, width, height);
        // The listener gets the size after the superclass has handled it.
        if (mOnVideoSizeChangeListener != null) {
            mOnVideoSizeChangeListener.onVideoSizeChanged(width, height);
        }
    }

    public void setOnVideoSizeChangeListener(OnVideoSizeChangeListener l) {
        mOnVideoSizeChangeListener = l;
    }

    public interface OnVideoSizeChangeListener {
        void onVideoSizeChanged(int width, int height);
    }


    @Override
    public void setUp(String url, Object... objects) {
        // The two tests are complements, so exactly one branch runs: RTMP or FLV gives media_mode
        // 1, anything else gives 6.
        if (!VideoViewUtil.isRTMPPlay(url) && !VideoViewUtil.isFLVPlay(url)) {
            media_mode = 6;
        }
        if (VideoViewUtil.isRTMPPlay(url) || VideoViewUtil.isFLVPlay(url)) {
            media_mode = 1;// 统一通过mediaType区分播放源类型
        }
        super.setUp(url,objects);
        // Set after super.setUp returns, so the load timer for mFirstLoadedTime starts once setup
        // is done.
        PlayerVideoView.staticUrl = url;
        rtmpLoadedTime = System.currentTimeMillis();
    }

    @Override
    public void setUIWithStateAndMode(int state, int mode) {
        super.setUIWithStateAndMode(state, mode);
        // Every UI state change is broadcast as PLAYER_CONTROL_10 with the new state.
        QieBaseEventBus.post("PLAYER_CONTROL_10",state);
        if (isPlaying()) {
            if(audioFocusChangeListener == null) {
                audioFocusChangeListener = new PlayerOnAudioFocusChangeListener();
                mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    @Override
    public void prepareMediaPlayer() {
        super.prepareMediaPlayer();
    }

    @Override
    public boolean onUnconnect() {
        PlayerActivityControl.post("PLAYER_CONTROL_16", true, "播放失败，网络连接断开...");
        return super.onUnconnect();
    }


    @Override
    public void onBuffering(boolean buffering) {
        super.onBuffering(buffering);
        // Ending buffering cancels the pending repost; starting it replaces any pending one, so at
        // most one repost loop runs.
        if (!buffering) {
            QieBaseEventBus.post("PLAYER_CONTROL_20", false);
            removeCallbacks(runnable);
        } else {
            PlayerActivityControl.post("PLAYER_CONTROL_20", new Object[]{true, getSpeed()});
            removeCallbacks(runnable);
            postDelayed(runnable, 400);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaControl mp, float percent) {
        super.onBufferingUpdate(mp, percent);
        // Example: duration 60000 and percent 0.25 give 15000; the cast truncates any fraction.
        bufferedProgress = (int) (getDuration() * percent);
    }

    @Override
    public void onInfo(IMediaControl mediaPlayer, int arg1, int arg2) {
        super.onInfo(mediaPlayer, arg1, arg2);
        // Info code 3 hides the loading indicator and ends the buffering loop.
        if (arg1 == 3) {
            QieBaseEventBus.post("PLAYER_CONTROL_15", false);
            onBuffering(false);
        }
    }


    @Override
    public boolean showWifiDialog() {
        // Handles only states 1 and 2: it stops playback and shows loading, then resumes directly
        // unless the card, 4G allowance and network setting all forbid it, in which case the card
        // check decides. Mode 5 resumes through PLAYER_CONTROL_13 instead of play(). Returning
        // false leaves other states to the caller.
        if (getCurrentState() == 2 || getCurrentState() == 1) {
            release();
            QieBaseEventBus.post("PLAYER_CONTROL_15", true);
            if (!KingSimCardManager.isKingSimCardAndPlay() && !KingSimCardManager.canPlayOn4G && !playerConfig.getmIsNetWork()) {
                KingSimCardManager.checkAll(new BaseCallback<Boolean, Boolean>() {
                    @Override
                    public void callBack(Boolean aBoolean, Boolean aBoolean2) {
                        if (aBoolean) {
                            if (media_mode == 5) {
                                PlayerActivityControl.post("PLAYER_CONTROL_13");
                            } else {
                                play();
                            }
                        }
                        if (aBoolean2) {
                            PlayerActivityControl.post("PLAYER_CONTROL_2");
                        }
                    }
                });
            } else {
                if (media_mode == 5) {
                    PlayerActivityControl.post("PLAYER_CONTROL_13");
                } else {
                    play();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaControl mp) {
        super.onPrepared(mp);
        mFirstLoadedTime = (System.currentTimeMillis() - rtmpLoadedTime) / 1000;
    }

    @Override
    public void onError(IMediaControl mp, int what, int extra) {
        super.onError(mp, what, extra);

        // Trace: counts 0, 1 and 2 each schedule PLAYER_CONTROL_51 five seconds later; at 3,
        // errors go straight to failure reporting. The counter rises only when the delayed post
        // runs, not when it is scheduled.
        if (what == -10000 && reTryRtmp < RE_TRY_RTMP_COUNT) {// 错误码为-10000时延时重试,次数有限
            postDelayed((Runnable) () -> {
                PlayerActivityControl.post("PLAYER_CONTROL_51");
                reTryRtmp++;
            }, 5000);
        } else {
            // The failure message carries both codes, and the what code is published on the
            // "player_rtmp_end" channel.
            PlayerActivityControl.post("PLAYER_CONTROL_16", true, "播放失败,错误码:" + what + "-" + extra);
            LiveEventBus.get("player_rtmp_end", Integer.class).post(what);
        }
    }

    @Override
    public void onCompletion(IMediaControl mp) {
        super.onCompletion(mp);
        PlayerActivityControl.post("PLAYER_CONTROL_28");
    }

    /**
     * Counts delayed retries for error -10000 over the life of this view.
     */
    private int reTryRtmp = 0;
    private static final int RE_TRY_RTMP_COUNT = 3;

    @Override
    public void release() {
        super.release();
    }


    public static class PlayerOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener{
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus gains are AUDIOFOCUS_GAIN or higher and post PLAYER_CONTROL_8, which the
            // observer in init maps to play(); focus losses are negative and are ignored.
            if (focusChange >= AudioManager.AUDIOFOCUS_GAIN) {
                PlayerActivityControl.post("PLAYER_CONTROL_8");
            }
        }
    }
}
