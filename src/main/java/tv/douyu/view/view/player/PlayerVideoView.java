/*
 * Extends the QSVideoView player for a live room by tying it to the hosting FragmentActivity's
 * lifecycle, to LiveEventBus channels carrying room and stream data, and to PlayerActivityControl
 * event codes that drive play, pause, release and aspect ratio. A stream arriving on "PLAYER_RTMP"
 * goes through setUp, which arms the resolution helper and stamps the load time, and then play.
 * onPrepared and onInfo feed timing and buffering back to that helper. UI state changes go out as
 * code 10, and errors as code 16 plus a "player_rtmp_end" event. init casts the context to
 * FragmentActivity and LifecycleOwner, so the view must live in such an activity.
 */
package tv.douyu.view.view.player;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evmeto.player.widget.DYVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.litesuits.common.utils.AppUtil;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.pelvolix.videoplayer.QSVideoView;
import org.pelvolix.videoplayer.Util;
import org.pelvolix.videoplayer.media.IMediaControl;
import org.pelvolix.videoplayer.media.IjkBaseMedia;

import tv.douyu.control.api.Config;
import tv.douyu.control.manager.NetReportManager;
import tv.douyu.framework.broadcast.HeadsetPlugReceiver;
import tv.douyu.framework.broadcast.MediaButtonReceiver;
import tv.douyu.misc.util.UserInfoManager;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.view.mediaplay.MediaNotification;
import tv.douyu.view.view.PlayerVideoAutoResolution;

public class PlayerVideoView extends QSVideoView {

    public RoomBean roomBean;
    public Rtmp mRtmp;

    public int video_resolution_state;//初始化地址时分辨率状态
    /**
     * Whole seconds from setUp to onPrepared, using integer division: 2700 ms gives 2.
     */
    public long mFirstLoadedTime;
    /**
     * Wall-clock milliseconds stamped by setUp and used as the base for mFirstLoadedTime.
     */
    public long rtmpLoadedTime;
    /**
     * Static, so it holds the url most recently passed to setUp by any instance.
     */
    public static String staticUrl;
    /**
     * When true, setUp creates the resolution helper even for logged-in users.
     */
    public boolean enableAutoResolution = true;
    public Config playerConfig;

    /**
     * Created lazily in setUp, and only when enableAutoResolution is set or the user is not logged
     * in.
     */
    private PlayerVideoAutoResolution autoResolution;
    private ComponentName mediaButtonComponent;
    private HeadsetPlugReceiver headsetReceiver;
    private PlayerOnAudioFocusChangeListener audioFocusListener;
    private UserInfoManager userInfoManager = UserInfoManager.Companion.getInstance();


    //悬浮信息的根布局
    private RelativeLayout overlayContainer;


    public PlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayerVideoView(Context context) {
        this(context, null);
    }

    public PlayerVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Makes the render container fully transparent (alpha 0), so the widget's own black
        // background shows behind the video.
        renderViewContainer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        media_mode = 1;
        // isEnableBackgroundPlay and prepareMediaPlayer both read this config.
        playerConfig = Config.getInstance(getContext());

        ((FragmentActivity) getContext()).getLifecycle().addObserver(new LifecycleObserver() {
            // The first ON_RESUME after registering does nothing. Later resumes either leave
            // notification mode or call play when the state is 4.
            boolean firstResume = true;

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                if (!firstResume) {
                    if (MediaNotification.isBackground) {
                        MediaNotification.stopBackgrond(getContext());
                    } else {
                        if (currentState == 4) {
                            play();
                        }
                    }
                }
                firstResume = false;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onStop() {
                // Without background play the player just pauses. With it, the foreground check
                // runs 500 ms later, and notification mode starts only if the app is still not in
                // front.
                if (!isEnableBackgroundPlay()) {
                    pause();
                } else {
                    //延迟确认应用已不在前台后进入后台模式
                    postDelayed(() -> {
                        if (!AppUtil.isRunningForeground(getContext())) {
                            enterBackgroundMode();
                        }
                    }, 500);
                }
            }
        });

        // Keeps the room for notifications and error reports. The cast assumes the payload is a
        // QieResult<RoomBean>.
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult.class).observe((LifecycleOwner) getContext(), result -> {
            roomBean = ((QieResult<RoomBean>) result).getData();
        });

        // For each stream it checks the CDN line and records the resolution state. If the rtmp url
        // is non-empty, it restarts on getVideoUrl, which can differ from the checked url.
        LiveEventBus.get("PLAYER_RTMP", Rtmp.class).observe((LifecycleOwner) getContext(), rtmp -> {
            mRtmp = (Rtmp) rtmp;
            if (mRtmp == null) return;
            if (mRtmp != null) {
                KingSimCardManager.checkLine(mRtmp.getRtmp_cdn());
            }

            video_resolution_state = mRtmp.getVideoResolutionState();
            if (!TextUtils.isEmpty(mRtmp.getRtmp_url())) {
                // Stamping now lets a clickPlay in state 0 within the next second take the direct
                // network-check path instead of posting code 13.
                lastPauseTime = System.currentTimeMillis();
                setUp(mRtmp.getVideoUrl());
                play();
                if (autoResolution != null) {
                    autoResolution.hideAutoChangeResolution();
                }

            }
        });

        // Code 11 tears everything down in order: the helper is destroyed, the receivers are
        // unregistered, then the player is released.
        PlayerActivityControl.observe((LifecycleOwner) context, 11, (Function1<PlayerActivityControl, Unit>) playerActivityControl -> {
            if (autoResolution != null) {
                autoResolution.onDestroy();
            }
            unregisterMediaReceivers();
            release();
            return null;
        });

        // Codes 9, 8 and 18 map straight to pause, play and release. Code 18 leaves the receivers
        // registered.
        PlayerActivityControl.observe((LifecycleOwner) context, 9, (Function1<PlayerActivityControl, Unit>) playerActivityControl -> {
            pause();
            return null;
        });

        PlayerActivityControl.observe((LifecycleOwner) context, 8, (Function1<PlayerActivityControl, Unit>) playerActivityControl -> {
            play();
            return null;
        });

        PlayerActivityControl.observe((LifecycleOwner) context, 18, (Function1<PlayerActivityControl, Unit>) playerActivityControl -> {
            release();
            return null;
        });

        // Logs an analytics mode for states 2 and 4, then runs the same tap handling as a click.
        PlayerActivityControl.observe((LifecycleOwner) context, 14, (Function1<PlayerActivityControl, Unit>) playerActivityControl -> {
            if (currentState == 2) {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "video_play_mode", "isPAUSED");
            } else if (currentState == 4) {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "video_play_mode", "isPLAYING");
            }
            clickPlay();
            return null;
        });

        PlayerActivityControl.observe((LifecycleOwner) context, 19, (Function1<PlayerActivityControl, Unit>) playerActivityControl -> {
            // The first data element must be an Integer aspect ratio.
            setAspectRatio((Integer) playerActivityControl.data[0]);
            return null;
        });


        // Receivers are registered once per init and unregistered only by the code 11 handler.
        registerMediaReceivers();
        initViewContainer();
    }

    public boolean isEnableBackgroundPlay() {
        // Read on every call, so a changed setting applies at the next ON_STOP.
        return playerConfig.isBackgroundPlay();
    }

    protected void initViewContainer() {
        // Overlay layer that fills videoView for floating info, exposed through getViewContainer.
        overlayContainer = new RelativeLayout(getContext());
        videoView.addView(overlayContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setUp(String url, Object... objects) {
        if (enableAutoResolution
                || !userInfoManager.hasLogin()) {//未登录或允许自动切换分辨率时，启动弱网优化
            if (autoResolution == null) {
                autoResolution = new PlayerVideoAutoResolution(this);
            }
            autoResolution.setUrl();
        }
        super.setUp(url, objects);
        staticUrl = url;
        rtmpLoadedTime = System.currentTimeMillis();
    }

    @Override
    public void onPrepared(IMediaControl mp) {
        super.onPrepared(mp);
        // Integer seconds since setUp, for example 2700 ms gives 2.
        mFirstLoadedTime = ((System.currentTimeMillis() - rtmpLoadedTime) / 1000);

        autoResolution.onPrepared();
    }

    @Override
    protected void prepareMediaPlayer() {
        super.prepareMediaPlayer();
        // Reapplies the saved aspect ratio after each prepare.
        setAspectRatio(playerConfig.getmVideoAspectRatio());
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    protected void setUIWithStateAndMode(int state, int mode) {
        // On every UI state change it posts code 10 with the state and refreshes the notification
        // in background mode. While playing, it requests music-stream focus, reusing one listener.
        super.setUIWithStateAndMode(state, mode);
        PlayerActivityControl.post(10, state);
        if (MediaNotification.isBackground) {//通知栏模式
            MediaNotification.enterBackground((Activity) getContext(), roomBean, isPlaying());
        }
        if (isPlaying()) {
            if (audioFocusListener == null) {
                audioFocusListener = new PlayerOnAudioFocusChangeListener();
            }
            mAudioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

    }

    public boolean isPlayOrPrepare() {
        // True for states 1 and 2 only.
        return currentState == 2 || currentState == 1;
    }

    @Override
    public void onError(IMediaControl what, int errorCode, int extra) {
        super.onError(what, errorCode, extra);
        // For Ijk media, reports the code with the static addresses held by IjkBaseMedia, and an
        // empty room id when no room is set.
        if (what instanceof IjkBaseMedia) {
            String wsip = IjkBaseMedia.wsip;
            String rip = IjkBaseMedia.rip;
            String host = IjkBaseMedia.host;

            NetReportManager.reportLive(errorCode + "", roomBean == null ? "" : roomBean.getId(), wsip, rip, host);
        }
        // Code 16 with true makes PlayerVideoWidget show the error overlay with this message.
        PlayerActivityControl.post(16, true, "播放失败,错误码:" + errorCode + "-" + extra);
        LiveEventBus.get("player_rtmp_end", Integer.class).post(errorCode);
    }

    @Override
    public void onInfo(IMediaControl what, int extra, int msg) {
        super.onInfo(what, extra, msg);
        // Info 3 hides the cover (code 15 false) and the loading indicator. 701 and 702 are
        // forwarded to the helper as buffer start and end.
        if (extra == 3) {
            PlayerActivityControl.post(15, false);//隐藏封面
            onBuffering(false);//隐藏加载进度条, 切换下线时不再显示进度条
        }

        if (extra == 701) {
            autoResolution.bufferStart();
        } else if (extra == 702) {
            autoResolution.bufferEnd();
        }
    }


    @Override
    public void pause() {
        // The pause time is stamped only if the state is 4 after super.pause. Audio focus is
        // abandoned either way.
        super.pause();
        if (currentState == 4)
            lastPauseTime = System.currentTimeMillis();
        if (audioFocusListener != null) {
            mAudioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Milliseconds read by clickPlay, where 0 means cleared. Since now minus 0 exceeds every
     * threshold, the next click in state 4 or 0 posts code 13.
     */
    long lastPauseTime = 0;

    @Override
    protected void clickPlay() {
        // In single-play mode, any other current player is released and this one is made current.
        if (needSinglePlay) {
            //单一实例情况下,释放其他正在播放的实例
            if (mCurrentPlayer != null && mCurrentPlayer != this) {
                releaseCurrentPlayer();
            }
            setCurrentVideoPlayer(this);
        }
        if (currentState == 4) {
            // Paused at t and clicked at t+45 s gives 45000 > 30000, so code 13 is posted. At t+10
            // s it resumes through super.clickPlay instead.
            if (System.currentTimeMillis() - lastPauseTime > 30 * 1000) {//暂停超过30秒，重启观看直播
                PlayerActivityControl.post(13);
                lastPauseTime = 0;
            } else {
                lastPauseTime = 0;
                super.clickPlay();
            }
        } else if (currentState == 0) {
            // State 0 plays directly only within 1 s of lastPauseTime, as stamped when a stream
            // arrives. Otherwise code 13 is posted.
            if (System.currentTimeMillis() - lastPauseTime > 1000) {
                PlayerActivityControl.post(13);
                lastPauseTime = 0;
            } else {
                // Urls that are neither http nor slash-free do nothing in this branch.
                if (url.startsWith("http") || !url.contains("/")) {//网络地址
                    if (!Util.isConnected(getContext())) {//无网络
                        Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
                    } else if (!Util.isWifiConnected(getContext())) {//4G
                        // On mobile data the carrier dialog decides. On wifi it prepares straight
                        // away.
                        gotoPlay();
                    } else { //wifi
                        prepareMediaPlayer();
                    }
                }
            }
        } else {
            super.clickPlay();
        }
    }

    @Override
    protected boolean onUnconnect() {
        return super.onUnconnect();
    }

    private void registerMediaReceivers() {//注册接收器
        // Registers the media button component and a HEADSET_PLUG receiver. Failures are only
        // printed, and unregisterMediaReceivers catches its own failures the same way.
        try {
            mediaButtonComponent = new ComponentName(getContext().getPackageName(), MediaButtonReceiver.class.getName());
            mAudioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
            headsetReceiver = new HeadsetPlugReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.HEADSET_PLUG");
            getContext().registerReceiver(headsetReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterMediaReceivers() {//销毁接收器
        try {
            // Reverses the registration and also abandons audio focus.
            mAudioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
            if (audioFocusListener != null) {
                mAudioManager.abandonAudioFocus(audioFocusListener);
            }
            getContext().unregisterReceiver(headsetReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void enterBackgroundMode() {//进入后台模式
        MediaNotification.enterBackground((Activity) getContext(), roomBean, isPlaying());
    }

    public static class PlayerOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            PlayerActivityControl.post(9);
        }
    }

    @Override
    public void onCompletion(IMediaControl mp) {
        super.onCompletion(mp);
    }


    @Override
    public boolean showWifiDialog() {
        boolean showWifi = false;
        if (getCurrentState() == 2 || getCurrentState() == 1) {
            release();
            PlayerActivityControl.post(15, true);
            if (!KingSimCardManager.isMianLiu() //对王卡进行判断
                    && !DYVideoView.canPlayOn4G//未点击继续
                    && !playerConfig.getmIsNetWork()) {
                KingSimCardManager.checkAll((FragmentActivity) getContext(), DYVideoView.canPlayOn4G, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Continue grants 4G consent unless wifi is now connected, then posts code
                        // 13. The other button posts code 2.
                        if (!KingSimCardManager.isWifiConnected()) {
                            DYVideoView.canPlayOn4G = true;
                        }
                        PlayerActivityControl.post(13);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        PlayerActivityControl.post(2);
                    }
                });
                showWifi = true;
            } else {
                PlayerActivityControl.post(13);
                showWifi = true;
            }
        }
        return showWifi;
    }

    /**
     * Same dialog as showWifiDialog, but Continue prepares this player directly instead of posting
     * code 13.
     */
    private void gotoPlay() {
        KingSimCardManager.checkAll((FragmentActivity) getContext(), DYVideoView.canPlayOn4G, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!KingSimCardManager.isWifiConnected()) {
                    DYVideoView.canPlayOn4G = true;
                }
                prepareMediaPlayer();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PlayerActivityControl.post(2);
            }
        });
    }

    @Override
    protected void onBuffering(boolean isBuffering) {
        super.onBuffering(isBuffering);
        if (!isBuffering) {
            PlayerActivityControl.post(20, false);
            removeCallbacks(bufferingRunnable);
        } else {
            long speed = getSpeed();
            PlayerActivityControl.post(20, true, speed);
            removeCallbacks(bufferingRunnable);
            postDelayed(bufferingRunnable, 400);
        }
    }


    Runnable bufferingRunnable = () -> {
        onBuffering(true);
    };

    public RelativeLayout getViewContainer() {
        return overlayContainer;
    }
}
