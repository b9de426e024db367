/*
 * Plays a mid-roll video ad inside a host video view and reports its progress to a
 * MidRollAdListener. loadAd builds an ad request and hands it to an AdView; the AdView's callback
 * onReceiveAd turns the returned items into either one combined URL (joint play) or a per-clip
 * list, then creates a player and opens it. Player events are forwarded to MidAdHandler on a
 * dedicated handler thread, where preparation starts the on-screen countdown and completion moves
 * to the next clip or finishes. The host then calls startAd to attach the AdView and start
 * playback. The shared state moves from NONE through CGIING, CGIED, PREPARING, PREPARED and
 * PLAYING to DONE, and reset is the common teardown on every finish, skip and error path.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdCountView;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.AdView.SkipCause;
import com.tencent.ads.view.ErrorCode;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKConfigProcess;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.TVKPlayerBaseFactory;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.TVKPlayerVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import debug.AppLog;

/**
 * Created once per host view. The constructor must succeed in obtaining the handler thread,
 * otherwise handler stays null and every later loadAd returns without requesting anything.
 */
public class TVKVideoMidAdImpl implements MidAdController {
    
    /**
     * Runs on the looper of handlerThread and receives both player events and this class's own
     * countdown and view messages; reset and release recycle the thread and set this to null.
     */
    private MidAdHandler handler;
    /**
     * Full-size child placed inside the host view. The player renders into it, and startAd
     * attaches the AdView on top of it; reset removes it on the main thread and sets it to null.
     */
    private TVKPlayerVideoView renderView;
    private AdView adView;
    /**
     * The host view. The countdown view is attached to it when it is a ViewGroup, and reset clears
     * it.
     */
    private ITVKVideoViewBase videoView;
    private Context context;
    // 播放器
    private ITVKPlayerBase player;
    private MidRollAdListener listener;
    private TVKPlayerVideoInfo videoInfo;
    private TVKUserInfo userInfo;
    private long totalDuration;
    private AdCountView countView;
    /**
     * Per-clip play list used when useSingleUrl is false, indexed by currentIndex.
     */
    private List<AdItem2> urlList;
    /**
     * Single combined source opened in one player when useSingleUrl is true.
     */
    private String adUrl;
    /**
     * Starts true and is set to false in onReceiveAd when any of the joint-play conditions fails;
     * it selects which of adUrl or urlList is played and how positions are computed.
     */
    private boolean useSingleUrl = true;
    /**
     * Index of the clip now playing in per-clip mode; it also counts the clips already finished,
     * whose durations are summed for position reporting.
     */
    private int currentIndex;
    /**
     * Play infos returned by the download proxy; reset stops each of them by its data id.
     */
    private ArrayList<AdRequestHelper.PlayInfo> downloadTasks;
    /**
     * Set from the ad config in loadAd and lowered by handleMessageTime on each countdown tick;
     * zero or below means the countdown is finished.
     */
    private long countdownMillis;// countdown in ms
    private AdState state = AdState.AD_STATE_NONE;
    /**
     * Set by startAd when playback starts and cleared by reset.
     */
    private boolean adStarted;
    /**
     * Playback position captured when the surface is destroyed during playback;
     * dealOnSurfaceCreate reopens the player from it.
     */
    private long startPosition;
    private int lastPlayState = -1;
    /**
     * Request id of the last AdRequest passed to the AdView.
     */
    private String requestId;
    /**
     * True while playback is being resumed after the surface was recreated; isAdHandleKeyEvent
     * reports it, and PLAYER_PREPARED and HANDLERMSG_SET_VIEW clear it.
     */
    private boolean playRequested;
    /**
     * Set by pauseCountDown; while true each countdown tick returns without posting the next one,
     * so the tick chain ends until resumeCountDown or onSurfaceCreate posts again.
     */
    private boolean stopPending;
    /**
     * Whether onReceiveAd has accepted a list of items; if the surface is destroyed before that,
     * the ad is requested again instead of being reopened.
     */
    private boolean adReceived;
    /**
     * True only when exactly one item was received and it is streaming; this forces per-clip play.
     */
    private boolean streamingAd;
    /**
     * Cached mute flag, applied to every player that createAdMediaPlayer builds later.
     */
    private boolean outputMuted;
    /**
     * Cached gain, applied to each new player only when it differs from 1.0.
     */
    private float audioGainRatio = 1.0F;
    private String definition;
    private int index;
    /**
     * Set when the surface is destroyed before any ad arrived, so dealOnSurfaceCreate calls loadAd
     * again.
     */
    private boolean needRequestUrl;
    /**
     * Set when the player became prepared while the render surface was not ready;
     * dealOnSurfaceCreate then replays the prepared notification.
     */
    private boolean needOpenOnCreate;
    /**
     * Set by onFailed for request error codes 101 and 200.
     */
    private boolean needRetry;
    /**
     * Set by onPauseApplied and cleared by onResumeApplied. While it is true, startAd, resumeAd
     * and onLandingViewClosed do not start the player.
     */
    private boolean requestPaused;

    private HandlerThread handlerThread = null;

    /**
     * Wires the render view into the host and obtains the background thread. The AdView and count
     * view are created only after the thread is running.
     */
    public TVKVideoMidAdImpl(Context context, ITVKVideoViewBase videoView) {
        // Only the application context is kept; the caller's context is still used for the count
        // view below.
        this.context = context.getApplicationContext();
        this.videoView = videoView;
        renderView = (TVKPlayerVideoView) TVKSDKMgr.getProxyFactory().createVideoView_Scroll(this.context);
        renderView.addViewCallBack(viewCallBack);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // If the host is not a ViewGroup, the render view stays unattached and has no parent.
        if (this.videoView instanceof ViewGroup) {
            ((ViewGroup) this.videoView).addView(renderView, layoutParams);
        }
        // If the handler thread cannot be obtained, reset marks the state DONE and the constructor
        // returns early, leaving adView and countView null.
        try {
            handlerThread = ThreadManager.getInstance().obtainHandlerThread("TVK_VMidAd");
            handler = new MidAdHandler(handlerThread.getLooper());
        } catch (Throwable thr) {
            reset();
            Logger2.info(TAG, "thread start failed ");
            return;
        }
        // The AdView prefers the render view's own context and falls back to the application
        // context when none is found.
        Context adContext = renderView != null ? StringUtils2.getViewContext(renderView) : null;
        if (adContext == null) {
            adContext = TVKCommParams.getApplicationContext();
        }
        adView = new AdView(adContext);
        adView.setAdListener(adListener);
        countView = new AdCountView(context);
    }

    private static final String TAG = "MediaPlayerMgr[TVKVideoMidAdImpl.java]";

    /**
     * Maps the mid_ad_player config string to a player kind, ignoring case. "system" gives
     * PLAYER_SYSTEM, "self" gives PLAYER_OWN and "soft_self" gives PLAYER_SOFT; any other value
     * gives PLAYER_OWN. When the self-developed player is not available, the result is always
     * PLAYER_SYSTEM, whatever the config says.
     */
    private int getMid_Ad_Player() {
        if (!TVKPlayerStrategy.isSelfPlayerAvailable(context)) {
            return PLAYER_SYSTEM;
        }
        if ("system".equalsIgnoreCase(TVKMediaPlayerConfig.AdConfigStore.adConfig.mid_ad_player)) {
            return PLAYER_SYSTEM;
        }
        else if ("self".equalsIgnoreCase(TVKMediaPlayerConfig.AdConfigStore.adConfig.mid_ad_player)) {
            return PLAYER_OWN;
        }
        else if ("soft_self".equalsIgnoreCase(TVKMediaPlayerConfig.AdConfigStore.adConfig.mid_ad_player)) {
            return PLAYER_SOFT;
        }
        return PLAYER_OWN;
    }

    /**
     * Builds a fresh player for each clip or reopen and replaces the player field. It needs
     * videoInfo to be set, because the per-channel ad config comes from its cid. Software decoding
     * can be forced by several independent checks, so whichever forces it last decides, regardless
     * of the branch chosen.
     */
    private void createAdMediaPlayer() {
        int playerId = getMid_Ad_Player();
        if (PLAYER_SYSTEM == playerId) {
            Logger2.info(TAG, "createPlayer, create system player");

            // The system player decodes in software unless is_ad_use_ha is on.
            player = TVKPlayerBaseFactory.CreateSystemMediaPlayer(context, renderView);
            if (!TVKMediaPlayerConfig.PlayerConfig.is_ad_use_ha.getValue()) {
                // 关闭硬解
                player.forcedToSoftwareDecoder();
            }
        }
        else if (PLAYER_SOFT == playerId) {
            // The soft variant uses the self-developed player with hardware decoding always
            // disabled.
            player = TVKPlayerBaseFactory.CreateSelfDevelopedMediaPlayer(context);
            player.forcedToSoftwareDecoder();
        }
        else {
            Logger2.info(TAG, "createPlayer, create self player");

            player = TVKPlayerBaseFactory.CreateSelfDevelopedMediaPlayer(context);
        }

        // Every player event goes through playerCallBack to the handler thread.
        player.setPlayerCallBack(playerCallBack);
        // 不支持硬解时关闭硬解
        if (!TVKPlayerStrategy.isEnabledHWDec(context)) {

            player.forcedToSoftwareDecoder();
        }
        if (!TVKMediaPlayerConfig.PlayerConfig.is_mid_ad_use_ha.getValue()) {
            player.forcedToSoftwareDecoder();
        }

        // 设置广告播放最大超时时间，从广告配置文件读取
        TVKMediaPlayerConfig.AdConfig adConfig = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
        // The extra parameter keys are passed as the player defines them; only the value
        // conversions happen here.
        player.setExtraParameters(14, (int) TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad.getValue());

        // The config timeout is scaled by 1000 here and by 1000000 in the next call; for example,
        // a timeout of 10 gives 10000 and 10000000.
        player.setExtraParameters(45,
                adConfig.max_adplay_timeout * 1000, adConfig.max_adretry_times, 0L); // 广告buffer最大时长的单位是毫秒
        player.setExtraParameters(44, 0,
                adConfig.max_adplay_timeout * 1000000, 0L);
        player.setExtraParameters(3, 99);
        // The buffering times from config are multiplied by 1000 before being passed; for example,
        // 2 becomes 2000.
        player.setExtraParameters(1,
                0, TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue() * 1000, 0L);
        player.setExtraParameters(2,
                0, TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue() * 1000, 0L);
        // 设置广告主备链接的重试次数
        player.setExtraParameters(6,
                (int) TVKMediaPlayerConfig.PlayerConfig.ad_primary_url_retry_times.getValue());
        player.setExtraParameters(7,
                (int) TVKMediaPlayerConfig.PlayerConfig.ad_bak_url_retry_times.getValue());
        player.setExtraParameters(8,
                (int) TVKMediaPlayerConfig.PlayerConfig.ad_max_retry_times_once.getValue());
        // The seek buffer size is passed only when the config value is positive.
        if (TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue() > 0)
            player.setExtraParameters(21,
                    (int) TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue());// 广告seek缓冲buffer大小
        if (TVKMediaPlayerConfig.PlayerConfig.hls_keep_alive.getValue()) {
            player.setExtraParameters(31, 1);
        }

        if (TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue()) {
            player.setExtraParameters(40, 1);
        }
        // 广告静音
        if(outputMuted == true)
            player.setOutputMute(outputMuted);
        // 广告声音增益
        if(audioGainRatio != 1.0f)
            player.setAudioGainRatio(audioGainRatio);

    }

    /**
     * 贴片广告的监听回调函数
     */
    private AdListener adListener = new AdListener() {

        // Handles the ad server's answer. It is synchronized on the outer object, the same lock
        // closeVideo takes, so a close and a receive never interleave. Replies that arrive after
        // the ad was closed (DONE) or before any load (NONE) are dropped. A null array ends the ad
        // at once with 0 played. Otherwise the reply sets totalDuration, picks joint or per-clip
        // play, optionally routes through the download proxy, and starts the first open.
        @Override
        public void onReceiveAd(AdVideoItem[] array, int playMode) {
            synchronized (TVKVideoMidAdImpl.this) {
                if (adView == null || state == AdState.AD_STATE_DONE || state==AdState.AD_STATE_NONE) {
                    Logger2.info(TAG, "onReceiveAd state error, state: " + state);
                    return;
                }
                // 广告为空,不播放广告
                if (array == null) {
                    Logger2.error(TAG, "onReceiveAd, array is null");
                    if (adView != null) {
                        adView.close();
                        adView.informAdSkipped(SkipCause.OTHER_REASON);
                    }
                    TVKVideoMidAdImpl.this.reset();
                    if(listener != null)
                        listener.onAdFinished(0);
                    return;
                }

                Logger2.info(TAG, "onReceiveAd, type: " + playMode + ", itmes: " + array.length +
                        ", isWarner: " + adView.isWarnerVideo());
                adReceived = true;
                // The total is rebuilt from zero on each reply; for example, items lasting 15000
                // and 5000 give 20000.
                totalDuration = 0;
                List<String> playUrlList = new ArrayList<>();
                boolean isAllCache = true;
                for (int i = 0; i < array.length; i++) {
                    totalDuration += array[i].getDuration();
                    // Only the first URL of each item goes into the list reported to the listener.
                    playUrlList.add(array[i].getUrlList().get(0));
                    if(!array[i].isCache())
                        isAllCache = false;
                }
                if (array.length == 1 && array[0].isStreaming())
                    streamingAd = true;
                TVKMediaPlayerConfig.AdConfig adConfig = TVKConfigProcess.findAdConfigByCid(videoInfo
                        .getCid());
                // Joint play needs all of these: the config player is "self", the self-developed
                // player is available, use_joint_play is on, and the ad is not streaming. Failing
                // any one switches to per-clip play.
                if (!TVKMediaPlayerConfig.AdConfigStore.adConfig.mid_ad_player.equalsIgnoreCase("self")
                        || !TVKPlayerStrategy.isSelfPlayerAvailable(context)
                        || !TVKMediaPlayerConfig.AdConfigStore.adConfig.use_joint_play || streamingAd) {
                    useSingleUrl = false;
                }
                // The listener receives the URL list and total duration before any player is
                // opened.
                if (listener != null)
                    listener.onAdReceived(playUrlList, totalDuration, 0L);
                // 广告状态切换成AD_STATE_CGIED
                state = AdState.AD_STATE_CGIED;
                try {
                    // The proxy route is used only when at least one item is not cached, the
                    // per-channel config enables download, the proxy is enabled, and the play
                    // manager exists and reports P2P.
                    if (!isAllCache && adConfig.is_use_download
                            && TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue()
                            && TVKFactoryManager.getPlayManager() != null
                            && TVKFactoryManager.getPlayManager().isExistP2P()) {
                        String playUrlListString = null;
                        Logger2.info(TAG, "use download local proxy ");
                        if (TVKFactoryManager.getPlayManager() == null) {
                            return;
                        }
                        TVKFactoryManager.getPlayManager().setCookie(userInfo.getLoginCookie());
                        TVKFactoryManager.getPlayManager().pushEvent(6);
                        // The items are serialized for startAdvPlay. An empty answer falls back to
                        // the direct URLs; otherwise the parsed download tasks are kept so reset
                        // can stop them, and the clips are built from them.
                        playUrlListString = AdRequestHelper.buildPlayInfoXml(array);
                        String playInfoXMLString = TVKFactoryManager.getPlayManager().startAdvPlay(
                                playUrlListString);
                        if (useSingleUrl) {
                            if (TextUtils.isEmpty(playInfoXMLString)) {
                                adUrl = AdRequestHelper.buildSingleClipsXml(array);
                                doPlayForJointPlay();
                            }
                            else {
                                downloadTasks = AdRequestHelper.parsePlayInfoXml(playInfoXMLString);
                                adUrl = AdRequestHelper.buildClipsXml(array, downloadTasks);
                                doPlayForJointPlay();
                            }
                        }
                        else {
                            if (TextUtils.isEmpty(playInfoXMLString)) {
                                urlList = AdRequestHelper.buildSinglePlayInfos(array);
                                doPlayForSinglePlay();
                            }
                            else {
                                downloadTasks = AdRequestHelper.parsePlayInfoXml(playInfoXMLString);
                                urlList = AdRequestHelper.buildFileInfos(array, downloadTasks);
                                doPlayForSinglePlay();
                            }
                        }
                    }
                    else {
                        if (useSingleUrl) {
                            adUrl = AdRequestHelper.buildSingleClipsXml(array);
                            doPlayForJointPlay();
                        }
                        else {
                            urlList = AdRequestHelper.buildSinglePlayInfos(array);
                            doPlayForSinglePlay();
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "onReceiveAd, pack Exception");
                    if (adView != null) {
                        adView.informAdSkipped(SkipCause.PLAY_FAILED);
                    }
                    if(listener != null)
                        listener.onAdError(999, 0);
                    reset();
                }
            }
        }

        // Not synchronized with onReceiveAd. The request failure tears down the state first and
        // then tells the listener; the second argument is true only for code 200.
        @Override
        public void onFailed(ErrorCode errCode) {
            Logger2.error(TAG, "onFailed, errcode: " + errCode.getCode() + " msg: " + errCode.getMsg());
            if (errCode.getCode() == 101 || errCode.getCode() == 200) {
                needRetry = true;
            }
            // 清除广告的各类变量
            reset();
            if(listener != null)
                listener.onAdRequestFailed(errCode.getCode(), errCode.getCode() == 200);
        }

        // Passes the command through to the listener, and returns null when there is none.
        @Override
        public Object onCustomCommand(String action, Object obj) {
            if (listener != null) {
                return listener.onCustomCommand(action, obj);
            }
            return null;
        }

        @Override
        public void onFullScreenClicked() {
            Logger2.info(TAG, "onFullScreenClicked");
            if (listener != null) {
                listener.onFullScreenClicked();
            }
        }

        // The listener is told first, then the player is paused while the landing page covers the
        // ad.
        @Override
        public void onLandingViewWillPresent() {
            if (listener != null) {
                listener.onLandingViewWillPresent();
            }
            if (null == player) {
                Logger2.warn(TAG, "onLandingViewWillPresent, mediaPlayer is null");
                return;
            }
            Logger2.info(TAG, "onLandingViewWillPresent,");

            try {
                // 弹出中间页，暂停播放器渲染
                player.pause();

            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }

        // Rebinds the surface before starting, because the render view may have been replaced
        // while the landing page was shown. If the host paused the ad meanwhile, the player is
        // left paused.
        @Override
        public void onLandingViewClosed() {
            if (null == player) {
                Logger2.warn(TAG, "onLandingViewClosed, mediaPlayer is null");
                return;
            }
            Logger2.info(TAG, "onLandingViewClosed, mIsRequestPause: " + requestPaused);
            try {
                if (!requestPaused) {
                    // 中间页关闭，继续播放器渲染
                    player.updateRenderSurface(renderView);
                    player.start();
                }
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
            if (listener != null) {
                listener.onLandingViewClosed();
            }
        }

        // 根据广告播放的进度，让controller做出响应的进度变化
        @Override
        public int reportPlayPosition() {
            if (state == AdState.AD_STATE_DONE || closeVideoOnSurfaceDestroyed) {
                return 0;
            }

            if (useSingleUrl) {
                if (player == null) {
                    return 0;
                }
                else {
                    return (int) player.getCurrentPositionMs();
                }
            }
            else {
                int playPosition = 0;
                for (int i = 0; i < currentIndex; i++) {
                    playPosition += urlList.get(i).getDuration();
                }
                if (player != null && state == AdState.AD_STATE_PLAYING) {
                    playPosition += (int) player.getCurrentPositionMs();
                }
                return playPosition;
            }
        }

        // Volume changes from the ad UI are stored as gain so that later players also get them.
        @Override
        public void onVolumnChange(float volume) {
            TVKVideoMidAdImpl.this.setAudioGainRatio(volume);
        }

        @Override
        public void onSeekAd(int progress) {
        }

        @Override
        public void onIvbDestoryed() {
        }

        @Override
        public void onLandingViewPresented() {
        }

        // Forced skip from the ad SDK. With closeDirectly the whole ad ends with 0 played.
        // Otherwise only the current clip is skipped: joint play seeks to the next clip inside the
        // same stream, and per-clip play advances currentIndex exactly as PLAYER_COMPLETE does,
        // finishing after the last clip.
        @Override
        public void onForceSkipAd(boolean closeDirectly) {
            Logger2.info(TAG, "onForceSkipAd: skipAll: " + closeDirectly);
            int playPosition = 0;
            if (closeDirectly) {
                try {
                    player.stopAsync();
                    player = null;
                } catch (Exception e) {
                    Logger2.printException(TAG, e);
                }
                // 关闭广告
                if (adView != null) {
                    adView.close();
                    adView.informAdSkipped(SkipCause.FORCE_SKIP);
                }

                TVKVideoMidAdImpl.this.reset();
                if (listener != null) {
                    listener.onAdFinished(0);
                }
            }
            else {
                if (useSingleUrl) {
                    if (player != null) {
                        try {
                            player.seekToNextClip();
                        } catch (Exception e) {
                            Logger2.printException(TAG, e);
                        }
                    }
                }
                else {
                    ++currentIndex;
                    // For example, with 3 clips, skipping clip 2 makes currentIndex 3, which
                    // equals the size, so the ad finishes and reports the AdView's played
                    // duration.
                    if (currentIndex != urlList.size()) {
                        doPlayForSinglePlay();
                    }
                    else {
                        // 播放结束
                        if (adView != null) {
                            playPosition = adView.getAdPlayedDuration();
                            adView.informAdFinished();
                        }

                        TVKVideoMidAdImpl.this.reset();
                        if (listener != null) {
                            listener.onAdFinished(playPosition);
                        }
                    }
                }
            }
        }

        // The host's pause request is remembered in requestPaused so that later resume points keep
        // the player paused until onResumeApplied.
        @Override
        public void onPauseApplied() {
            Logger2.error(TAG, "onPauseAdApplied ");
            TVKVideoMidAdImpl.this.requestPaused = true;
            // 暂停广告播放
            if (null == player) {
                return;
            }
            try {
                player.pause();
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }

        // Clears the pause request and restarts the player on the current render view.
        @Override
        public void onResumeApplied() {
            Logger2.error(TAG, "onResumeAdApplied ");
            requestPaused = false;
            // 继续广告播放
            if (null == player) {
                return;
            }
            try {
                player.updateRenderSurface(renderView);
                player.start();
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }

        @Override
        public void onGetTickerInfoList(List<AdTickerInfo> tickerlist) {
        }

        @Override
        public void onWarnerTipClick() {
            Logger2.info(TAG, "onWarnerTipClick ");
            if (listener != null) {
                listener.onWarnerTipClick();
            }
        }

        // User skip. It is honored only when the ad video's duration is below
        // min_videosize_for_can_skip_video. A warner video with isSpecielDealForSkipWarner set is
        // not stopped; the listener just gets false. Durations at or above the threshold also give
        // false. Example: threshold 30 and duration 15 stops the ad and reports true.
        @Override
        public void onSkipAdClicked() {
            // 广告层被跳过
            int playPosition = 0;
            if (null == adView) {
                Logger2.error(TAG, "onSkipAdClicked adview is null");
                return;
            }
            TVKMediaPlayerConfig.AdConfig adConfig = TVKConfigProcess
                    .findAdConfigByCid(videoInfo.getCid());
            if (adConfig == null) {
                Logger2.info(TAG, "onSkipAdClicked, config is null ");
                return;
            }
            int videoDuration = adView.getVideoDuration();
            Logger2.info(TAG, "onSkipAdClicked, videoDuration: "
                    + videoDuration
                    + " isWarnerVideo: "
                    + adView.isWarnerVideo()
                    + "minvideosize_skip: "
                    + adConfig.min_videosize_for_can_skip_video);
            // The played duration is read before reset so that the listener gets the real value.
            playPosition = adView.getAdPlayedDuration();
            if (videoDuration < adConfig.min_videosize_for_can_skip_video) {
                if (adView != null && adView.isWarnerVideo()
                        && adConfig.isSpecielDealForSkipWarner) {
                    if (listener != null) {
                        listener.onSkipAdClicked(playPosition, false, adView.isWarnerVideo());
                    }
                }
                else {
                    adView.informAdSkipped(SkipCause.USER_SKIP);
                    // Any pause failure is ignored; the stop and reset below still run.
                    try {
                        player.pause();
                    } catch (Exception e) {
                    }
                    // 停止播放器
                    try {
                        player.stopAsync();
                        player = null;
                    } catch (Exception e) {
                        Logger2.printException(TAG, e);
                    } finally {
                        reset();
                        if (listener != null && adView != null) {
                            listener.onSkipAdClicked(playPosition, true, adView.isWarnerVideo());
                        }
                    }
                }
            }
            else if (listener != null) {
                listener.onSkipAdClicked(playPosition, false, adView.isWarnerVideo());
            }
        }

        // In landscape, the return button only asks the host to leave fullscreen. Otherwise the
        // played duration is reported, and the finally block still calls the listener with 0 if
        // reading the duration throws.
        @Override
        public void onReturnClicked() {
            if ((TVKVideoMidAdImpl.this.context != null)
                    && (null != TVKVideoMidAdImpl.this.context.getResources())
                    && (TVKVideoMidAdImpl.this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                Logger2.info(TAG, "onReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");
                if (TVKVideoMidAdImpl.this.listener != null)
                    TVKVideoMidAdImpl.this.listener.onExitFullScreen();
            } else {
                Logger2.info(TAG, "onReturnClicked, return");
                int currentPosition = 0;
                try {
                    currentPosition = TVKVideoMidAdImpl.this.adView.getAdPlayedDuration();
                } catch (Exception e) {
                    Logger2.printException(TAG, e);
                } finally {
                    if (TVKVideoMidAdImpl.this.listener != null)
                        TVKVideoMidAdImpl.this.listener.onReturnClicked(currentPosition);
                }
            }
        }
        
        @Override
        public void onReceiveAdSelector(int type) {
        }

        // Device type reported to the ad SDK.
        @Override
        public int getDevice() {
            return DeviceUtils2.getDeviceType();
        }

    };


    private ITVKVideoViewBase.IVideoViewCallBack viewCallBack = new ITVKVideoViewBase.IVideoViewCallBack() {
        @Override
        public void onSurfaceChanged(Object arg0) {
        }

        // Surface creation is handled in dealOnSurfaceCreate; any exception from it is swallowed
        // here.
        @Override
        public void onSurfaceCreated(Object arg0) {
            try {
                TVKVideoMidAdImpl.this.dealOnSurfaceCreate();
            } catch (Exception e) {
            }
        }

        // The surface going away sets closeVideoOnSurfaceDestroyed, which blocks countdown ticks,
        // new opens and position reports. Before any ad was received, only a re-request is
        // scheduled. After that, the countdown view is closed, the position is kept if playing,
        // and the player is stopped and dropped, to be rebuilt in dealOnSurfaceCreate.
        @Override
        public void onSurfaceDestroy(Object arg0) {
            Logger2.info(TAG, "OnSurfaceDestory");
            closeVideoOnSurfaceDestroyed = true;
            if (TVKVideoMidAdImpl.this.adReceived == false) {
                TVKVideoMidAdImpl.this.needRequestUrl = true;
                return;
            }
            try {
                if (countView != null) {
                    countView.close();
                }
                // When the state is not PLAYING, startPosition keeps its previous value.
                if (state == AdState.AD_STATE_PLAYING) {
                    startPosition = player.getCurrentPositionMs();
                }
                Logger2.info(TAG, "CloseAdVideoBySurfaceDestroy， mLastPlayPosition: " + startPosition);
                // 停止广告播放,记录下播放的点
                if (null == player) {
                    return;
                }
                pauseAd();
                player.stopAsync();
                player = null;
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
    };

    /**
     * Tick length in ms, used both as the countdown decrement and as the delay for view messages;
     * a 5000 ms countdown takes 25 ticks.
     */
    private static final long handleMessageTime = 200;
    /**
     * Own message codes share the handler with player event types, because onEvent forwards
     * evtType as the message code, so these values must stay clear of the player codes handled
     * below.
     */
    private static final int HANDLERMSG_SET_VIEW = 101;
    private static final int HANDLERMSG_DO_COUNTDOWN = 102;

    /**
     * Player event types as delivered through playerCallBack.
     */
    private static final int PLAYER_COMPLETE = 0;
    private static final int PLAYER_SEEK_COMPLETED = 1;
    private static final int PLAYER_PREPARED = 2;
    private static final int PLAYER_SIZE_CHANGE = 3;
    private static final int PLAYER_BASE_PERMISSION_TIMEOUT = 4;
    private static final int PLAYER_INFO_NOMORE_DATA = 26;

    /**
     * Player kinds returned by getMid_Ad_Player.
     */
    private static final int PLAYER_SYSTEM = 1;
    private static final int PLAYER_OWN = 2;
    private static final int PLAYER_SOFT = 3;
    /**
     * Set when the render surface is destroyed and cleared when it is recreated or a new load
     * starts.
     */
    private boolean closeVideoOnSurfaceDestroyed = false;

    /**
     * Ad lifecycle. CGIING means the request is in flight, CGIED means items were received, and
     * DONE is terminal until the next loadAd.
     */
    public enum AdState {
        AD_STATE_NONE,
        AD_STATE_CGIING,
        AD_STATE_CGIED,
        AD_STATE_PREPARING,
        AD_STATE_PREPARED,
        AD_STATE_PLAYING,
        AD_STATE_DONE
    }

    /**
     * Common teardown. It stops proxy downloads, removes the render view, marks DONE, recycles the
     * handler thread and drops the host view. It leaves adView, player and listener in place, so
     * callers can still read the played duration or the player's last error after calling it.
     */
    private void reset() {
        Logger2.info(TAG, "MidAd reset");
        if (downloadTasks != null) {
            // Data ids are parsed as ints, and 0 is used when one cannot be parsed.
            for (AdRequestHelper.PlayInfo playInfo : downloadTasks) {
                if(TVKFactoryManager.getPlayManager() != null)
                    TVKFactoryManager.getPlayManager().stopPlay(StringUtils2.parseInt(playInfo.getDataId(), 0));
            }
        }
        if(TVKFactoryManager.getPlayManager() != null)
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        // reset Render View
        TVKThreadPool.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (renderView != null && renderView.getParent() != null) {
                    // 去除回调
                    renderView.removeViewCallBack(viewCallBack);
                    // remove渲染视图
                    renderView.removeAllViews();
                    ((ViewGroup) renderView.getParent()).removeView(renderView);
                    renderView = null;
                }
            }
        });
        // Marking DONE makes later onReceiveAd, doPlay and close calls ignore this ad.
        state = AdState.AD_STATE_DONE;
        adStarted = false;
        streamingAd = false;
        try {
            // Recycling hands the thread back to ThreadManager; handler is then set to null, so
            // loadAd cannot run again on this instance.
            if (handlerThread != null) {
                ThreadManager.getInstance().recycle(handlerThread, handler);
                handlerThread = null;
            }
            if (handler != null) {
                handler = null;
            }
        } catch (Throwable e) {
        }
        videoView = null;
    }

    /**
     * Only a playing ad is paused; in any other state this only logs.
     */
    @Override
    public void pauseAd() {
        Logger2.info(TAG, "pauseAd");
        if (state == AdState.AD_STATE_PLAYING && player != null) {

            try {
                player.pause();
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
        else {
            Logger2.warn(TAG, "pauseAd, state error or mediaPlayer is null");
        }
    }

    /**
     * Restarts only a playing ad, and not while a landing page is shown or the host has requested
     * a pause.
     */
    private void resumeAd() {
        if (state == AdState.AD_STATE_PLAYING && player != null) {
            Logger2.info(TAG, "resumeAd, mIsRequestPause:" + requestPaused);
            if (adView == null || adView.hasLandingView()) {
                Logger2.warn(TAG, "resumeAd, have midPage, return");
                return;
            }
            try {
                if (!requestPaused) {
                    player.updateRenderSurface(renderView);
                    player.start();
                }
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
        else {
            Logger2.warn(TAG, "resumeAd, state error or mediaPlayer is null, state: " + state);
        }
    }

    /**
     * Skips the ad at the host's request. The state is set to DONE before the player stops, so
     * callbacks that arrive meanwhile see a closed ad.
     */
    @Override
    public void skipAd() {
        Logger2.info(TAG, "SkipAd ");
        // 点广告暂停，收到广告返回退出的时候已经置成STATE_DONE了，此时不需要在上报
        if (state == AdState.AD_STATE_DONE || state == AdState.AD_STATE_NONE) {
            reset();
            return;
        }
        state = AdState.AD_STATE_DONE;
        // 广告被跳过
        if (null != adView) {
            adView.informAdSkipped(SkipCause.USER_SKIP);
        }
        // 关闭广告计数器
        if (countView != null) {
            countView.close();
        }
        // 停止广告播放
        if (null == player) {
            Logger2.error(TAG, "SkipAd, mMediaPlayer is null");
        }
        else {
            try {
                player.stopAsync();
                player = null;
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
        reset();
    }

    // 延时发送倒计时消息
    private void postCountDown() {
        TVKThreadPool.sendMessageDelayed(handler, HANDLERMSG_DO_COUNTDOWN, 0, 0, null, handleMessageTime);
    }

    /**
     * One countdown tick. It stops the chain without reposting when the surface is gone or a pause
     * is pending. The display never shows less than one second while time remains. Example: from
     * 1100 the shown values go 1000, 1000, 1000, 1000, 1000, then -100 triggers
     * onCountDownFinished.
     */
    private void CountDown() {
        if (closeVideoOnSurfaceDestroyed) {
            return;
        }
        if (stopPending == true) {
            return;
        }
        countdownMillis -= handleMessageTime;
        if (countdownMillis <= 0) {
            if (countView != null)
                countView.close();
            if(listener != null)
                listener.onCountDownFinished();
        } else {
            if (countView != null) {
                // The 1000 floor keeps the visible countdown from dropping below one second before
                // finishing.
                int renderTime = (countdownMillis < 1000 ? 1000 : (int)countdownMillis);
                try {
                    countView.setCountDown(renderTime);
                } catch (Exception e) {
                }
            }
            else {
                // Without a count view, the listener gets the remaining time, with the same 1000
                // floor.
                if (listener != null) {
                    listener.onCountDownUpdate(countdownMillis >= 1000 ? (int)countdownMillis : 1000L);
                }
            }
            postCountDown();
        }
    }

    // 加载中插广告
    @Override
    public void loadAd(int index, TVKPlayerVideoInfo videoInfo, String definition ,TVKUserInfo userInfo, Object plugin) {
        this.index = index;
        this.videoInfo = videoInfo;
        this.definition = definition;
        this.userInfo = userInfo;
        needOpenOnCreate = false;
        closeVideoOnSurfaceDestroyed = false;
        adReceived = false;
        needRequestUrl = false;
        playRequested = false;
        if (handler == null || videoInfo == null) {
            return;
        }
        String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();

        // A cid equal to the vid is sent as empty; for example, vid "abc" with cid "abc" sends cid
        // "".
        if (vid != null && vid.equals(cid)) {
            cid = "";
        }

        // 获取广告配置
        TVKMediaPlayerConfig.AdConfig adConfig = TVKConfigProcess.findAdConfigByCid(videoInfo
                .getCid());
        Logger2.info(TAG, "loadMidAd, vid: " + vid + " cid: " +
                cid + ", index:" + index + ", uin: " + userInfo.getUin() + ", isVip: " + userInfo.isVip() + ", def: " + definition);
        state = AdState.AD_STATE_CGIING;
        AdRequestHelper.setAdConfigForVideo(videoInfo);
        // The config value is scaled by 1000L; for example, 5 gives 5000 ms.
        countdownMillis = adConfig.play_mid_ad_countdown_time * 1000L;
        AdRequest request = new AdRequest(vid, cid, 4);
        request.setZCIndex(index);
        request.setUin(userInfo.getUin());
        // Without an access token the plain login cookie is sent. With one, the openid,
        // access_token, oauth_consumer_key and pf pairs are built, and the login cookie is
        // appended after a semicolon when it is non-empty.
        if (TextUtils.isEmpty(userInfo.getAccessToken())) {
            request.setLoginCookie(userInfo.getLoginCookie());
        }
        else {
            String loginCookie = "openid=" + userInfo.getOpenId() + ";access_token=" + userInfo.getAccessToken()
                    + ";oauth_consumer_key=" + userInfo.getOauthConsumeKey() + ";pf=" + userInfo.getPf() ;
            if (!TextUtils.isEmpty(userInfo.getLoginCookie())) {
                loginCookie = loginCookie + ";" + userInfo.getLoginCookie();
            }
            request.setLoginCookie(loginCookie);
        }
        request.setFmt(definition);
        request.setMid(AdRequestHelper.getMid(context));
        request.setSdtfrom(BaseInfo.getSdtfrom());
        request.setPlatform(BaseInfo.getPlatform());
        request.setGuid(TVKCommParams.getStaGuid());
        // 为广告请求增加扩展字段
        Map<String,String> extraMap = videoInfo.getAdRequestParamMap();
        // The extra request parameters are merged only when the flag is non-empty, the parameter
        // map exists and the device is on a mobile network.
        String imsi = TVKCommParams.adExtraRequestFlag;
        if(!TextUtils.isEmpty(imsi) && null != TVKCommParams.adExtraRequestParams
                && DeviceUtils2.isMobileNetwork(context)) {
            if(null == extraMap){
                extraMap = new HashMap<String, String>();
            }
            extraMap.putAll(TVKCommParams.adExtraRequestParams);
        }
        request.setRequestInfoMap(extraMap);
        request.setAppInfoMap(videoInfo.getAdParamsMap());
        request.setReportInfoMap(videoInfo.getAdReportInfoMap());
        // NORMAL mode is used only when both use_ad and mid_ad_on are set, otherwise CONTROL. Play
        // type 1 is marked live, types 3 and 4 are marked cached, and other types count as cached
        // only when the proxy has an offline record for this vid and definition.
        if (adConfig.use_ad && adConfig.mid_ad_on) {
            request.setPlayMode("NORMAL");
            if (1 == videoInfo.getPlayType()) {
                // 播放的为直播
                request.setLive(1);
            }
            // 是否为缓存文件(本地视频播放 或者 在线视频播放发现有缓存都认定是缓存)
            else if (3 == videoInfo.getPlayType()
                    || 4 == videoInfo.getPlayType()) {
                request.setCache(true);
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue()
                        && TVKFactoryManager.getPlayManager() != null) {
                    request.setVideoDura(TVKFactoryManager.getPlayManager().getRecordDuration(
                            vid, definition));
                }
            }
            else if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue()
                    && TVKFactoryManager.getPlayManager() != null) {
                if (TVKFactoryManager.getPlayManager().isOfflineRecord(videoInfo.getVid(),
                        definition)) {
                    request.setCache(true);
                    request.setVideoDura(TVKFactoryManager.getPlayManager().getRecordDuration(vid,
                            definition));
                }
            }
        }
        else {
            request.setPlayMode("CONTROL");
        }
        // The user level is checked in this order: 0 with neither token nor cookie, 2 for VIP, 11
        // for a supplement card, otherwise 1. A VIP with a supplement card therefore gets 2.
        if (TextUtils.isEmpty(userInfo.getAccessToken()) && TextUtils.isEmpty(userInfo.getLoginCookie())) {
            request.setPu(0);
        }
        else if (userInfo.isVip()) {
            request.setPu(2);
        }else if(userInfo.getVipType() == TVKUserInfo.VipType.SUPPLEMENT_CARD){
            request.setPu(11);
        }
        else {
            request.setPu(1);
        }
        // The AdView is rebuilt when missing, with the same context choice as the constructor.
        if (adView == null) {
            Context adContext = renderView != null ? StringUtils2.getViewContext(renderView) : null;
            if (adContext == null) {
                adContext = TVKCommParams.getApplicationContext();
            }
            adView = new AdView(adContext);
            adView.setAdListener(adListener);
        }
        // The listener is set again on every load, so a reused AdView reports to this instance.
        adView.setAdListener(adListener);
        adView.loadAd(request);
        requestId = request.getRequestId();
    }

    @Override
    public void setListener(MidRollAdListener listener) {
        this.listener = listener;
    }

    /**
     * Final release. It detaches the ad listener, stops the player and drops the listener, the
     * thread and the context. It does not call reset, so render view removal and download stops
     * happen only through the other teardown paths.
     */
    @Override
    public void release() {
        // 释放资源
        if (adView != null) {
            // 去除listener强引用
            adView.setAdListener(null);
            // 去除view的强引用
            adView = null;
        }
        if (player != null) {
            try {
                player.stopAsync();
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
            player = null;
        }
        this.totalDuration = 0;
        this.listener = null;

        try {
            if (this.handlerThread != null) {
                ThreadManager.getInstance().recycle(this.handlerThread, this.handler);
                this.handlerThread = null;
            }
            if (handler != null) {
                handler = null;
            }
        } catch (Throwable e) {
        }
        // 释放context的强引用
        context = null;
    }

    /**
     * Host-initiated close, on the same lock as onReceiveAd. An active ad is reported to the
     * AdView as a user return before stopping; an ad already DONE or NONE is only reset, so it is
     * not reported twice.
     */
    @Override
    public void closeVideo() {
        synchronized (this) {
            Logger2.info(TAG, "CloseVideo");
            // 点广告暂停，收到广告返回退出的时候已经置成STATE_DONE了，此时不需要在上报
            if (state != AdState.AD_STATE_DONE && state != AdState.AD_STATE_NONE) {
                state = AdState.AD_STATE_DONE;
                // 广告被关闭
                if (null != adView) {
                    adView.informAdSkipped(SkipCause.USER_RETURN);
                }
                // 关闭广告计数器
                if (countView != null) {
                    countView.close();
                }
                // 停止广告播放
                if (null == player) {
                    Logger2.warn(TAG, "CloseAd, mMediaPlayer is null");
                }
                else {
                    try {
                        player.stopAsync();
                        player = null;
                    } catch (Exception e) {
                        Logger2.printException(TAG, e);
                        reset();
                    }
                }
            }
            reset();
        }
    }

    @Override
    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * Any exception from the player query counts as not playing.
     */
    @Override
    public boolean isAdPlaying() {
        try {
            return player != null && state != AdState.AD_STATE_DONE
                    && state != AdState.AD_STATE_NONE && player.isPlaying();
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean isAdPausing() {
        if (null == player) {
            return false;
        }
        return player.isPausing();
    }

    /**
     * Host notice that its surface is back. It clears a pending countdown pause. After a short
     * delay it sends the prepared notification with arg1 1, which clears playRequested, and it
     * restarts the tick chain if time remains. Nothing happens without a player or while the
     * surface is still marked destroyed.
     */
    @Override
    public void onSurfaceCreate() {
        stopPending = false;
        if (player == null)
            return;
        if (closeVideoOnSurfaceDestroyed)
            return;
        if (isCountDownFinish()) {
            Logger2.info(TAG, "OnSurfaceCreate, start mediaplayer directly");
            TVKThreadPool.sendMessageDelayed(handler, HANDLERMSG_SET_VIEW, 1, 0, null, handleMessageTime);
        }
        else {
            TVKThreadPool.sendMessageDelayed(handler, HANDLERMSG_SET_VIEW, 1, 0, null, handleMessageTime);
            postCountDown();
        }

    }

    /**
     * Sets stopPending so the next tick ends the chain, and pauses the player; remaining time is
     * kept in countdownMillis.
     */
    @Override
    public void pauseCountDown() {
        Logger2.info(TAG, "CloseAdVideoBySurfaceDestroy");
        try {
            stopPending = true;
            if (null == player) {
                return;
            }
            player.pause();
        } catch (Exception e) {
            Logger2.info(TAG, "CloseAdVideoBySurfaceDestroy， pause exception:" + e.toString());
        }
    }

    /**
     * Restarts the tick chain only if it was paused and time remains.
     */
    @Override
    public void resumeCountDown() {
        if (stopPending) {
            stopPending = false;
            if (countdownMillis > 0) {
                postCountDown();
            }
        }
    }

    /**
     * The ad consumes key events while a resume is in progress or while its surface is gone.
     */
    @Override
    public boolean isAdHandleKeyEvent() {
        return playRequested || closeVideoOnSurfaceDestroyed;
    }

    /**
     * Closes a landing page the AdView is showing and restarts the player on the current render
     * view.
     */
    @Override
    public void removeAdMidPage() {
        if (adView == null) {
            Logger2.warn(TAG, "Ad RemoveAdMidPage adview is null");
            return;
        }
        else {
            if (adView.hasLandingView())// 正在展现中间页
            {
                adView.closeLandingView();
                try {
                    if (player != null) {
                        player.updateRenderSurface(renderView);
                        player.start();
                    }
                } catch (Exception e) {
                    Logger2.printException(TAG, e);
                }

            }
        }

    }

    @Override
    public boolean isAdMidPagePresent() {
        if (adView == null) {
            Logger2.warn(TAG, "Ad IsAdMidPagePresent adview is null");
            return false;
        }
        else {
            return adView.hasLandingView();
        }
    }

    // 获取广告当前的位置,精确到毫秒
    @Override
    public long getCurPosOfAd() {
        if (useSingleUrl) {
            if (player != null) {
                return player.getCurrentPositionMs();
            }
            else {
                return 0;
            }
        }
        else {
            int playPosition = 0;
            for (int i = 0; i < currentIndex; i++) {
                playPosition += urlList.get(i).getDuration();
            }
            if (player != null) {
                playPosition += (int) player.getCurrentPositionMs();
            }
            return playPosition;
        }

    }

    @Override
    public boolean isWarnerVideo() {
        if (adView != null) {
            return adView.isWarnerVideo();
        }
        return false;
    }

    /**
     * Starts playback after preparation. In any state other than PREPARED it acts as resumeAd. It
     * needs both the AdView and the player and waits while a landing page is shown. It then marks
     * PLAYING, attaches the AdView and starts the player unless the host asked for a pause.
     */
    @Override
    public void startAd() {
        Logger2.info(TAG, "startAd, mIsRequestPause: " + requestPaused);
        if (state != AdState.AD_STATE_PREPARED) {
            resumeAd();
            return;
        }
        if (adView == null || player == null) {
            Logger2.error(TAG, "startAd, mAdView or mMediaPlayer is null");
            return;
        }
        if (adView.hasLandingView()) {
            Logger2.warn(TAG, "startAd, have midPage, return");
            return;
        }
        // 改变当前的广告播放状态
        state = AdState.AD_STATE_PLAYING;
        adStarted = true;
        if (adView != null) {
            if (renderView != null) {
                // Attaching views must happen on the main thread, so off it the attach is posted.
                // The player start below does not wait for it, so the attach can land after
                // playback begins.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    TVKThreadPool.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                adView.attachTo(renderView);
                                renderView.setBackgroundColor(Color.BLACK);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                else {
                    adView.attachTo(renderView);
                    renderView.setBackgroundColor(Color.BLACK);
                }
            }
            else {
                Logger2.error(TAG, "Dispview is error");
            }
        }
        if (player != null) {
            try {
                if (!requestPaused) {
                    player.updateRenderSurface(renderView);
                    player.start();
                }
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
    }

    /**
     * A countdown of zero or below counts as finished, including an ad configured with no
     * countdown.
     */
    @Override
    public boolean isCountDownFinish() {
        return countdownMillis <= 0;
    }

    /**
     * Captures a frame from the source now playing, either adUrl or the current clip's URL. Width
     * or height of zero or below falls back to the video's own size. A negative handle from the
     * player becomes an IllegalAccessException, and when no ad is playing, 0 is returned.
     */
    @Override
    public int captureImageInTime(int captureImgWidth, int captureImgHeight) throws IllegalAccessException {
        if (state == AdState.AD_STATE_PLAYING && player != null) {
            Logger2.info(TAG, "CaptureImageInTime, width:" + captureImgWidth + " height:" + captureImgHeight
                    + " position: " + player.getCurrentPositionMs());
            if (captureImgWidth <= 0 || captureImgHeight <= 0) {
                captureImgWidth = player.getVideoWidth();
                captureImgHeight = player.getVideoHeight();
            }
            String url = "";
            if (useSingleUrl) {
                url = adUrl;
            }
            else {
                url = urlList.get(currentIndex).getUrl();
            }
            int handle = player.captureImageInTime(url, 99, captureImgWidth,
                    captureImgHeight,
                    (int) TVKMediaPlayerConfig.PlayerConfig.ad_post_seek_search_range.getValue(),
                    TVKMediaPlayerConfig.PlayerConfig.enable_hls_cap_seek_inter.getValue(),
                    TVKMediaPlayerConfig.PlayerConfig.hls_cap_seek_max_time.getValue());
            if (handle < 0) {
                throw new IllegalAccessException("Create capture image class failed");
            }
            else {
                return handle;
            }
        }
        else {
            Logger2.info(TAG, "CaptureImageInTime, mediaplayer is not running");
            AppLog.log("ad mediaplayer is not running");
            return 0;
        }
    }

    /**
     * The new user info is used by the next request, including the one repeated after the surface
     * is recreated.
     */
    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
        this.userInfo = userInfo;
        Logger2.info(TAG, "updateUserInfo, uin: " + userInfo.getUin() + ", vip: " + userInfo.isVip());
    }

    /**
     * The passed surface is not used; the player is always rebound to this class's render view.
     */
    @Override
    public void updateRenderSurface(Object surface) {
        if (player != null) {
            player.updateRenderSurface(renderView);
        }
    }

    @Override
    public void triggerInstantUIStrategy(Map<String, Object> instantShareParams) {
        if(adView != null)
            adView.triggerInstantUIStrategy(instantShareParams);
    }

    /**
     * 设置广告静音
     *
     * @param flag 是否静音
     * @return 总是返回true
     */
    @Override
    public boolean setOutputMute(boolean flag){
        outputMuted = flag;
        if (null != player) {
            player.setOutputMute(flag);
        }
        return true;
    }

    /**
     * Stored and applied like the mute flag; 1.0 is treated as no change when a new player is
     * created.
     */
    @Override
    public void setAudioGainRatio(float gain) {
        audioGainRatio = gain;
        if (null != player){
            player.setAudioGainRatio(gain);
        }
    }

    /**
     * Moves the ad into a new host view. A host that is not a TVKPlayerVideoView just clears
     * videoView. Otherwise the old render view is detached and a new one is created in the new
     * host; a playing AdView is moved onto it and the player is rebound.
     */
    @Override
    public void updatePlayerView(ITVKVideoViewBase videoView) {
        if (videoView == null || !(videoView instanceof TVKPlayerVideoView)) {
            this.videoView = null;
            return;
        }
        // The old render view's callback is removed before the view itself, so its surface events
        // no longer reach this class.
        this.videoView = (TVKPlayerVideoView) videoView;
        // 生成新的显示视图
        // 先删除旧的显示视图
        if (renderView != null && renderView.getParent() != null) {
            // 去除回调
            renderView.removeViewCallBack(viewCallBack);
            // remove渲染视图
            renderView.removeAllViews();
            ((ViewGroup) renderView.getParent()).removeView(renderView);
        }
        renderView = (TVKPlayerVideoView) TVKSDKMgr.getProxyFactory().createVideoView_Scroll(context);
        renderView.addViewCallBack(viewCallBack);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        if (this.videoView != null && this.videoView instanceof ViewGroup) {
            ((ViewGroup) this.videoView).addView(renderView, layoutParams);
        }

        // The AdView is moved only while PLAYING, which is when startAd has attached it.
        if (state == AdState.AD_STATE_PLAYING) {
            if (adView != null) {
                if (renderView != null) {
                    try {
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adView.attachTo(renderView);
                    } catch (Exception e) {
                        Logger2.warn(TAG, "updatePlayerView, ex:" + e.toString());
                    }
                }
            }
        }
        if (player != null) {
            player.updateRenderSurface(renderView);
        }
    }

    /**
     * Key events go to the AdView, and false is returned when there is none.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        Logger2.info(TAG, "onKeyEvent");
        if (adView != null) {
            return adView.onKeyEvent(event);
        }
        Logger2.info(TAG, "mAdView is null");
        return false;
    }

    /**
     * Runs when the render surface comes back and handles three cases in order. If the player was
     * prepared while the surface was not ready, the prepared notification is replayed. If the
     * surface had been destroyed, the ad is either requested again or reopened at startPosition.
     * Otherwise nothing is done.
     */
    private void dealOnSurfaceCreate() {
        // 如果在播放期间，surface被destroy了，继续播放
        if (needOpenOnCreate) {
            Logger2.info(TAG, "dealOnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
            needOpenOnCreate = false;
            // arg1 is 0 here, so playRequested is left as it is.
            TVKThreadPool.sendMessageDelayed(handler, HANDLERMSG_SET_VIEW, 0, 0, null, handleMessageTime);
            postCountDown();
            return;
        }
        if (closeVideoOnSurfaceDestroyed) {
            closeVideoOnSurfaceDestroyed = false;
            // A new count view is needed because onSurfaceDestroy closed the old one.
            countView = new AdCountView(context);
            if (needRequestUrl) {
                Logger2.info(TAG, "dealOnSurfaceCreate, ContinuePlay, need get url");
                // playRequested is set after loadAd because loadAd clears it.
                loadAd(index, videoInfo, definition, userInfo,null);
                playRequested = true;
            }
            else {
                Logger2.info(TAG, "dealOnSurfaceCreate, ContinuePlay, need continue play, startPosition: " + startPosition);
                playRequested = true;
                boolean isException = false;
                // PREPARING is set before opening, so the next PLAYER_PREPARED takes the normal
                // prepared path; playRequested keeps a later clip from auto-starting.
                state = AdState.AD_STATE_PREPARING;
                try {
                    createAdMediaPlayer();
                    if (useSingleUrl) {
                        // startPosition is passed as the start offset, so playback resumes where
                        // the surface was lost.
                        player.openPlayerByURL(adUrl, null, startPosition, 0);
                    }
                    else {
                        player.openPlayerByURL(urlList.get(currentIndex).getUrl(), null, startPosition, 0);
                    }
                } catch (Exception e) {
                    Logger2.printException(TAG, e);
                    Logger2.info(TAG, "dealOnSurfaceCreate, ContinuePlay, exception happed "
                            + e.toString());
                    isException = true;
                }
                // A failed reopen ends the ad like any other open failure, with code 112112 and
                // the played duration.
                if (isException) {
                    int playPosition = 0;
                    if (adView != null) {
                        playPosition = adView.getAdPlayedDuration();
                        adView.informAdSkipped(SkipCause.PLAY_FAILED);
                    }

                    reset();
                    if (listener != null) {
                        listener.onAdError(112112, playPosition);
                    }
                }
            }
        }
        else {
            Logger2.info(TAG, "dealOnSurfaceCreate, ContinuePlay, do nothing");
        }
    }

    /**
     * Handles player events and this class's own messages on the background thread; the message
     * code is the player event type or one of the HANDLERMSG codes.
     */
    @SuppressLint("HandlerLeak")
    public class MidAdHandler extends Handler {
        public MidAdHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Completion ends the whole ad in joint play. In per-clip play it opens the next clip,
            // or finishes after the last one, reporting the AdView's played duration.
            if (msg.what == PLAYER_COMPLETE) {
                Logger2.info(TAG, "Ad PLAYER_COMPLETE arrives: " + msg.what);
                if (useSingleUrl) {
                    int playPosition = 0;
                    try {
                        if (adView != null) {
                            playPosition = adView.getAdPlayedDuration();
                            adView.informAdFinished();
                        }
                    }
                    catch (Exception e) {
                        Logger2.printException(TAG, e);
                    }

                    TVKVideoMidAdImpl.this.reset();
                    if (listener != null) {
                        listener.onAdFinished(playPosition);
                    }
                }
                else {
                    // 播放下一个广告
                    ++currentIndex;
                    if (currentIndex != urlList.size()) {
                        doPlayForSinglePlay();
                    } else {
                        // 播放结束
                        int playPosition = 0;
                        if (adView != null) {
                            playPosition = adView.getAdPlayedDuration();
                            adView.informAdFinished();
                        }

                        TVKVideoMidAdImpl.this.reset();
                        if (listener != null) {
                            listener.onAdFinished(playPosition);
                        }
                    }
                }
            } else if (msg.what == PLAYER_SEEK_COMPLETED) {
                Logger2.info(TAG, "Ad PLAYER_SEEK_COMPLETED arrives: " + msg.what);
            } else if (msg.what == PLAYER_PREPARED) {
                Logger2.info(TAG, "Ad PLAYER_PREPARED arrives: " + msg.what);
                if (adView == null) {
                    Logger2.error(TAG, "Ad PLAYER_PREPARED  adView is NULL");
                    return;
                }
                try {
                    // 逐个播放时，后续广告准备好后直接开始播放
                    if (!useSingleUrl && currentIndex != 0 && !playRequested) {
                        if (player != null) {
                            try {
                                player.updateRenderSurface(renderView);
                                player.start();
                                // 状态切换成正在播放状态
                                state = AdState.AD_STATE_PLAYING;
                            } catch (Exception e) {
                                Logger2.error(TAG, "Ad start exception! " + e.toString());
                                int playPosition = 0;
                                if (adView != null) {
                                    playPosition = adView.getAdPlayedDuration();
                                    adView.informAdSkipped(SkipCause.PLAY_FAILED);
                                }

                                reset();
                                if (listener != null) {
                                    listener.onAdError(112112, playPosition);
                                }
                            }
                        }
                        return;
                    }
                    adView.informAdPrepared();
                    // The countdown view is seeded with at least 1000 ms and attached to the host
                    // only when the host is a ViewGroup.
                    if (countdownMillis > 0) {
                        playRequested = false;
                        if (countView != null) {
                            countView.setCountDown(countdownMillis >= 1000 ? (int)countdownMillis : 1000);
                            if (videoView instanceof ViewGroup) {
                                countView.attachTo((ViewGroup) videoView);
                            }
                        }
                        else {
                            if (listener != null) {
                                listener.onCountDownUpdate(countdownMillis >= 1000 ? (int)countdownMillis : 1000L);
                            }
                        }
                    }
                    state = AdState.AD_STATE_PREPARED;
                    // With no listener, the ad stays PREPARED and no countdown ticks are posted.
                    if (listener == null) {
                        return;
                    }
                    // 如果当前surface正在别的预加载占用，停止播放
                    if (renderView != null && !renderView.isSurfaceReady()) {
                        Logger2.warn(TAG, "Ad PLAYER_PREPARED, surface not ready: ");
                        needOpenOnCreate = true;
                        return;
                    }
                    playRequested = false;
                    listener.onAdPrepared(countdownMillis, totalDuration);
                    // A zero countdown finishes immediately without posting any ticks.
                    if (countdownMillis <= 0) {
                        if (countView != null) {
                            countView.close();
                        }
                        if (listener != null) {
                            listener.onCountDownFinished();
                        }
                        return;
                    }
                    postCountDown();
                } catch (Exception e) {
                    Logger2.printException(TAG, e);
                }
            } else if (msg.what == PLAYER_SIZE_CHANGE) {
                Logger2.info(TAG, "Ad PLAYER_SIZE_CHANGE arrives: " + msg.what);
            } else if (msg.what == PLAYER_BASE_PERMISSION_TIMEOUT) {
                Logger2.info(TAG, "Ad PLAYER_BASE_PERMISSION_TIMEOUT arrives: " + msg.what);
            } else if (msg.what == PLAYER_INFO_NOMORE_DATA) {
                Logger2.info(TAG, "Ad PLAYER_INFO_NOMORE_DATA arrive, ");
            } else if (msg.what == HANDLERMSG_SET_VIEW) {
                try {
                    // 如果当前外面的UI被销毁了，就不继续显示播放了
                    if (null == listener) {
                        return;
                    }
                    if (msg.arg1 == 1) {
                        playRequested = false;
                    }
                    if (isCountDownFinish()) {
                        listener.onAdPrepared(0L, totalDuration);
                        listener.onCountDownFinished();
                    }
                    else {
                        listener.onAdPrepared(countdownMillis, totalDuration);
                    }
                } catch (Exception e) {
                }

            } else if (msg.what == HANDLERMSG_DO_COUNTDOWN) {
                CountDown();
            } else if (msg.what >= 20 && msg.what <= 23) {
                Logger2.info(TAG, "Ad Info arrives: " + msg.what);
            } else if (msg.what == 113016
                    || msg.what == 112100 || msg.what == 112101
                    || (msg.what >= 112105 && msg.what <= 112107)
                    || (msg.what >= 112111 && msg.what <= 112113)
                    || msg.what == 112141 || msg.what == 112142
                    || (msg.what >= 113000 && msg.what <= 113014)) {
                Logger2.error(TAG, "Ad Err arrives: " + msg.what);
                if (adView == null) {
                    Logger2.error(TAG, "Ad Err arrives: " + msg.what + ", adView is null");
                    reset();
                    if (listener != null) {
                        int errorCode = 0;
                        if (player != null) {
                            errorCode = player.getLastErrNO();
                        }
                        listener.onAdError(errorCode, 0);
                    }
                } else {
                    // The played duration is taken before reset, so the listener gets the real
                    // value.
                    int playDuration = adView.getAdPlayedDuration();
                    try {
                        // 上报统计
                        if (112142 == msg.what || 112141 == msg.what
                                || 113011 == msg.what
                                || 113010 == msg.what
                                || 113009 == msg.what
                                || 113016 == msg.what) {
                            adView.informAdSkipped(SkipCause.PLAY_STUCK);
                        } else {
                            adView.informAdSkipped(SkipCause.PLAY_FAILED);
                        }
                    } catch (Exception e) {
                    }
                    // 清除广告所有相关对象
                    reset();
                    if (listener != null) {
                        int errorCode = 0;
                        if (player != null) {
                            errorCode = player.getLastErrNO();
                        }
                        try {
                            listener.onAdError(errorCode, playDuration);
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                // Any other code is only logged.
                Logger2.info(TAG, "Ad other msg arrives: " + msg.what);
                return;
            }
        }

    };

    /**
     * 播放器的回调函数
     */
    private ITVKPlayerBase.IPlayerBaseCallBack playerCallBack = new ITVKPlayerBase.IPlayerBaseCallBack() {
        // Player events are forwarded to the handler thread with the event type as the message
        // code, so all ad reactions run on that one thread.
        @Override
        public void onEvent(int evtType, int param1, int param2, Object data) {
            TVKThreadPool.sendMessage(handler, evtType, param1, param2, data);
        }
    };

    /**
     * 播放广告(用于连播方式)
     */
    private void doPlayForJointPlay() {
        // 已经关闭，不播放
        if (state == AdState.AD_STATE_DONE) {
            Logger2.error(TAG, "doPlayForJointPlay, is closed");
            return;
        }
        if (closeVideoOnSurfaceDestroyed) {
            Logger2.error(TAG, "doPlayForJointPlay, surface destroy, don't play");
            return;
        }
        // Opens the combined source for joint play, unless the ad is closed or its surface is
        // gone. An empty URL is turned into an exception so it shares the failure path below.
        boolean isException = false;
        try {
            Logger2.info(TAG, "doPlayForJointPlay, Ad doPlay");

            // PREPARING is set before opening, so the PLAYER_PREPARED that follows moves the ad
            // on.
            state = AdState.AD_STATE_PREPARING;
            if (TextUtils.isEmpty(adUrl)) {
                throw new Exception("url is NULL");
            }
            // The previous player is stopped before a new one replaces it. On the first open the
            // field is still null, and the resulting exception is caught and logged.
            try {
                player.stop();
            } catch (Exception e) {
                Logger2.error(TAG, e.toString());
            }
            createAdMediaPlayer();
            player.openPlayerByURL(adUrl, null, 0, 0);
        } catch (Exception e) {
            Logger2.printException(TAG, e);
            Logger2.info(TAG, "doPlayForJointPlay, exception happed " + e.toString());
            isException = true;
        }
        // A failed open reports PLAY_FAILED to the AdView, tears down, and gives the listener
        // 112112 with the played duration.
        if (isException) {
            int playPosition = 0;
            if (adView != null) {
                playPosition = adView.getAdPlayedDuration();
                adView.informAdSkipped(SkipCause.PLAY_FAILED);
            }

            reset();
            if (listener != null) {
                listener.onAdError(112112, playPosition);
            }
        }
    }

    /**
     * 播放广告(用于单广告播放方式)
     */
    private void doPlayForSinglePlay() {
        // 已经关闭，不播放
        if (state == AdState.AD_STATE_DONE) {
            Logger2.error(TAG, "doPlayForSinglePlay, is closed");
            return;
        }
        if (closeVideoOnSurfaceDestroyed) {
            Logger2.error(TAG, "doPlayForSinglePlay, surface destroy, don't play");
            return;
        }
        // Checks currentIndex against the list; for example, with 2 clips an index of 2 fails here
        // and ends the ad with 112112.
        if (urlList == null || currentIndex > urlList.size() - 1) {
            Logger2.error(TAG, "doPlayForSinglePlay, index error, cur:" + currentIndex);
            int playPosition = 0;
            if (adView != null) {
                playPosition = adView.getAdPlayedDuration();
                adView.informAdSkipped(SkipCause.PLAY_FAILED);
            }
            reset();
            if (listener != null) {
                listener.onAdError(112112, playPosition);
            }
            return;
        }
        
        boolean isException = false;
        try {
            Logger2.info(TAG, "doPlayForSinglePlay, Ad doPlay");

            // Same order as joint play, with the URL taken from the current clip.
            state = AdState.AD_STATE_PREPARING;
            if (TextUtils.isEmpty(urlList.get(currentIndex).getUrl())) {
                throw new Exception("url is NULL");
            }
            // Each clip gets a fresh player: the previous clip's player is stopped and replaced,
            // and a failure to stop is ignored.
            try {
                player.stop();
            } catch (Exception e) {
            }
            createAdMediaPlayer();
            player.openPlayerByURL(urlList.get(currentIndex).getUrl(), null, 0, 0);
        } catch (Exception e) {
            Logger2.printException(TAG, e);
            Logger2.info(TAG, "doPlayForSinglePlay, exception happed " + e.toString());
            isException = true;
        }
        if (isException) {
            int playPosition = 0;
            if (adView != null) {
                playPosition = adView.getAdPlayedDuration();
                adView.informAdSkipped(SkipCause.PLAY_FAILED);
            }

            reset();
            if (listener != null) {
                listener.onAdError(112112, playPosition);
            }
        }
    }

    /**
     * Forwards the clickable flag to the AdView when one exists.
     */
    @Override
    public void setEnableClick(boolean adClickabled) {
        if (adView != null) {
            adView.setEnableClick(adClickabled);
        }
    }

}
