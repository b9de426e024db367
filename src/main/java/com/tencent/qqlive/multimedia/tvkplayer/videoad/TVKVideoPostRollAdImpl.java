/*
 * Runs one post-roll video ad from request to finish. loadAd builds an ad request from the video
 * and user info and hands it to an AdView, whose callbacks (selector, items, failure, skip,
 * landing page) arrive through the AdListener methods here. Received clips are packed either into
 * one concatenated URL (joint play) or into a list of single clips, then opened in a freshly
 * created player whose events are forwarded by playerCallback to an AdPlayerHandler on its own
 * handler thread. The AdState field gates nearly every call. Surface destroy and create calls pair
 * up to reopen playback at the saved position, and release ends a run and reports to the
 * PostRollAdListener.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import applog.AppLog;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.ErrorCode;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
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

/**
 * 片尾广告管理类
 */
public class TVKVideoPostRollAdImpl implements AdListener, PostRollAd {
    private static final String TAG = "MediaPlayerMgr[VideoPostrollAdImpl.java]";

    /**
     * Selects between a single concatenated URL (adUrl) and per-clip playback (adItemInfos). It is
     * static, so every instance shares one value, and the shown code assigns it only in
     * dealReceivedAdItem, and only to false.
     */
    private static boolean jointPlay = true;
    
    /**
     * Application context taken in the constructor. destroy sets it to null, which is why
     * onReturnClicked checks it first.
     */
    private Context context;
    /**
     * Ad SDK view that reports to this object as its AdListener. destroy detaches and drops it,
     * and loadAd creates a new one when it is null.
     */
    private AdView adView;
    /**
     * Receiver of every outcome (prepared, finished, error, skip). destroy clears it, so later
     * events are not reported.
     */
    private PostRollAd.PostRollAdListener listener;
    
    /**
     * definition, videoInfo and userInfo are saved by loadAd so that onSurfaceCreated can send the
     * same request again.
     */
    private String definition;
    private TVKPlayerVideoInfo videoInfo;
    private TVKUserInfo userInfo;
    
    /**
     * A new player is built by createPlayer each time a clip or URL is opened. The stop paths set
     * it to null, so most uses check for null first.
     */
    private ITVKPlayerBase player = null;
    /**
     * Render target for the player and parent for the AdView. release sets it to null until
     * setVideoView supplies another.
     */
    private TVKPlayerVideoView videoView = null;

    /**
     * Handles player events on the "TVK_VPostAd" thread. A null handler means thread setup failed,
     * and loadAd then returns without requesting.
     */
    private AdPlayerHandler handler = null;
    private HandlerThread handlerThread = null;
    
    /**
     * Set when playback is reopened after a surface is re-created, so that the next
     * PLAYER_PREPARED goes through onAdPrepared even for a later clip. It is cleared once that
     * notification is sent.
     */
    private boolean continuePlaying = false;
    
    /**
     * Set on the first startAd that finds the ad PREPARED. isNotStarted reports its negation.
     */
    private boolean started = false;

    /**
     * Ranges from 0 to adItemInfos.size(). It is advanced on clip completion and on a forced skip,
     * and reset to 0 by release.
     */
    private int currentIndex = 0; // 非联播广告的当前播放标记
    
    private int lastIndex = -1;
    /**
     * Saved by closeBySurfaceDestroy only while PLAYING, and used as the start position when
     * onSurfaceCreated reopens the source.
     */
    private long lastPlayPosition = 0; // 上次播放进度
    
    // 广告播放器switch
    // true - 联播
    // false - 非联播，单段模式，既可能是多段广告串播
    
    private List<AdItem2> adItemInfos; // 非联播广告列表
    private String adUrl; // 联播广告Url
    
    /**
     * Set in the PLAYER_PREPARED handler when the surface is not ready, and consumed by
     * onSurfaceCreated, which posts message 101 to send onAdPrepared later.
     */
    private boolean needOpenOnCreate = false; // 当前尝试播放广告的行为，当surface创建信号到来时，是OK的，需要在surfaceCreated时open
    private boolean surfaceDestroyed = false; // 已经收到了surface被摧毁的信号
    /**
     * Set when the surface goes away while the request is still in flight (CGIING).
     * onSurfaceCreated then calls loadAd again instead of reopening a player.
     */
    private boolean pendingSurfaceResume = false; // 被挂起的surface恢复信号
    
    /**
     * Sum of the item durations computed in dealReceivedAdItem, passed to onAdPrepared. destroy
     * resets it to 0.
     */
    private int totalDuration = 0; // 总时长
    private AdState state = AdState.AD_STATE_NONE; // 当前广告状态

    /**
     * Set for ad request error codes 101 and 200. onClickReturn reports USER_RETURN to the AdView
     * only when it is set.
     */
    private boolean failed = false; // 广告请求失败操作
    /**
     * Set when exactly one item arrives and that item is streaming, which turns joint play off.
     */
    private boolean streaming = false; // 流广告
    /**
     * outputMuted and audioGainRatio are kept so that createPlayer can apply them again to each
     * new player. Setting them while no player exists is therefore not lost.
     */
    private boolean outputMuted = false;
    private float audioGainRatio = 1f;
    /**
     * Set by onPauseApplied and cleared by onResumeApplied. While it is set, startAd, resumeAd and
     * onLandingViewClosed do not start the player.
     */
    private boolean requestPause = false;
    /**
     * Set by pauseAd while a later clip in a sequence is preparing. The PLAYER_PREPARED handler
     * then leaves that clip unstarted, and resumeAd clears the flag and starts it.
     */
    private boolean pausePending = false;

    /**
     * Parsed from the download proxy's reply. release stops one proxy play for each entry, using
     * its data id.
     */
    private ArrayList<AdRequestHelper.PlayInfo> playInfos; // 广告播放信息
    /**
     * Normal order is NONE, CGIING (request sent), then either ADSELECT_RECEIVED and ADSELECTING
     * (selector shown) or RECEIVED_ADURL, then PREPARING, PREPARED, PLAYING and DONE. release
     * forces DONE from any state.
     */
    public enum AdState //定义枚举类
    {
        AD_STATE_NONE,
        AD_STATE_CGIING,
        AD_STATE_ADSELECT_RECEIVED,
        AD_STATE_ADSELECTING,
        AD_STATE_RECEIVED_ADURL,
        AD_STATE_PREPARING,
        AD_STATE_PREPARED,
        AD_STATE_PLAYING,
        AD_STATE_DONE,
    }
    
    /**
     * If the handler thread cannot be obtained, release runs and the constructor returns with
     * handler and adView both null, so a later loadAd does nothing.
     */
    public TVKVideoPostRollAdImpl(Context context, ITVKVideoViewBase videoView){
        this.context = context.getApplicationContext();
        this.videoView = (TVKPlayerVideoView)videoView;
        
        try {
            handlerThread = ThreadManager.getInstance().obtainHandlerThread("TVK_VPostAd");
            handler = new AdPlayerHandler(handlerThread.getLooper());
        } catch (Throwable e) {
            release();
            Logger2.info(TAG, "thread start failed ");
            return;
        }
        
        // The AdView is created with the video view's context when one is available, falling back
        // to the application context from TVKCommParams. loadAd repeats the same choice when it
        // has to recreate the view.
        Context appContext = this.videoView != null ? StringUtils2.getViewContext(this.videoView) : null;
        if (appContext == null) {
            appContext = TVKCommParams.getApplicationContext();
        }
        adView = new AdView(appContext);
        adView.setAdListener(this);
        currentIndex = 0;
    }
    
    /**
     * release 在使用player的地方做了if have check，只release，不删除player
     */
    private void release() {

        // Stops every proxy play started for this ad. A data id that cannot be parsed becomes 0.
        if (playInfos != null) {
            for (AdRequestHelper.PlayInfo playinfo : playInfos) {
                if (TVKFactoryManager.getPlayManager() != null) {
                    TVKFactoryManager.getPlayManager().stopPlay(
                            StringUtils2.parseInt(playinfo.getDataId(), 0));
                }
            }
        }
        
        // Detaches the download listener from the play manager, so that no further download events
        // reach it.
        if (TVKFactoryManager.getPlayManager() != null) {
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }

        // With DONE set, doPlayForJointPlay and doPlayForSinglePlay return at once, and closeAd,
        // cancelAd and skipAd skip their stop logic. The player object itself is not released
        // here.
        state = AdState.AD_STATE_DONE;
        started = false;
        pausePending = false;
        currentIndex = 0;
        streaming = false;
        
        // The thread is quit and the handler dropped, so a later loadAd on this instance returns
        // early.
        try {
            if (null != handlerThread) {
                ThreadManager.getInstance().quitHandlerThread(handlerThread, handler);
                handlerThread = null;
            }
            
            if (null != handler) 
                handler = null;
        } catch (Throwable e) {
            // nothing
        }

        // Without a video view, startAd and prepareAd log instead of attaching the AdView, until
        // setVideoView is called.
        videoView = null;
        
    }
    
    // 1 - 系统播放器，2 - 自研播放器
    private int selectPlayerType() {
        // Returns 2 (self-developed player) unless the postroll_ad_player config equals "system"
        // ignoring case, or the self player is unavailable. For example, "System" gives 1, and
        // "self" with an available player gives 2.
        int playerType = 1;
        
        if (!TVKMediaPlayerConfig.AdConfigStore.adConfig.postroll_ad_player.equalsIgnoreCase("system")) {
            if (TVKPlayerStrategy.isSelfPlayerAvailable(context)) {
                playerType = 2;
            }
        }
        
        return playerType;
    }
    
    private void createPlayer() {
        // The post-processing model is set on the view before any player is built, so every new
        // player starts with the same setting.
        if (null != videoView) {
            videoView.setPostProcessingModel(0);
        }
        int playertype = selectPlayerType();
        if (1 == playertype) {
            Logger2.info(TAG, "createPlayer, create system player");
            player = TVKPlayerBaseFactory.CreateSystemMediaPlayer(context, videoView);
            if(!TVKMediaPlayerConfig.PlayerConfig.is_ad_use_ha.getValue()) {
                player.forcedToSoftwareDecoder();
            }
        } else {
            Logger2.info(TAG, "createPlayer, create self player");
            player = TVKPlayerBaseFactory.CreateSelfDevelopedMediaPlayer(context);
        }
        
        // Every player event goes through playerCallback to the handler thread, so AdPlayerHandler
        // processes events in the order they arrive.
        player.setPlayerCallBack(playerCallback);
        
             
        if(!TVKPlayerStrategy.isEnabledHWDec(context)) {
            player.forcedToSoftwareDecoder();
        }
        
        // The per-cid config provides the timeout and retry count. The timeout is scaled by 1000
        // for one parameter and by 1000000 for the next, so a max_adplay_timeout of 5 passes 5000
        // and 5000000.
        TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
        
        player.setExtraParameters(14, TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad.getValue());
        // 玩儿命降低广告网络超时失败时间，填充发包次数和连接、读写超时时间
        player.setExtraParameters(45, config.max_adplay_timeout*1000, config.max_adretry_times, 0);
        player.setExtraParameters(44, 0, config.max_adplay_timeout*1000000, 0);
        
        player.setExtraParameters(3, 99);
        // min_buffering_time Second, so -> MilliSecond
        player.setExtraParameters(1, 0, TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue() * 1000, 0);
        // max_buffering_time Second, so -> MilliSecond
        player.setExtraParameters(2, 0, TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue() * 1000, 0);
        // The three retry limits are copied directly from player config values.
        player.setExtraParameters(6, TVKMediaPlayerConfig.PlayerConfig.ad_primary_url_retry_times.getValue());
        player.setExtraParameters(7, TVKMediaPlayerConfig.PlayerConfig.ad_bak_url_retry_times.getValue());
        player.setExtraParameters(8, TVKMediaPlayerConfig.PlayerConfig.ad_max_retry_times_once.getValue());
        // Passed only when the configured value is positive, so 0 leaves the player's own default.
        if (TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue() > 0) {
            player.setExtraParameters(21, TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue());
        }
        if (TVKMediaPlayerConfig.PlayerConfig.hls_keep_alive.getValue()) {
            player.setExtraParameters(31, 1);
        }
        if (TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue()) {
            player.setExtraParameters(40, 1);
        }
        // Mute and gain set before the player existed are applied here. The gain is passed only
        // when it differs from 1.
        if (outputMuted) {
            player.setOutputMute(outputMuted);
        }
        if (audioGainRatio != 1f) {
            player.setAudioGainRatio(audioGainRatio);
        }
    }

    
    public static boolean isJointPlay() {
        return jointPlay;
    }

    /*
     * 恢复广告播放
     */
    private void resumeAd() {

        // This branch covers a later clip (currentIndex at least 1) held by pauseAd while
        // preparing. It clears the pending pause and starts at once, setting PLAYING. When the
        // surface was destroyed, the flow waits for onSurfaceCreated instead.
        if (state == AdState.AD_STATE_PREPARING
                && !surfaceDestroyed && currentIndex >=1) { // 如果是surface destroy引起的当前广告，需要等到surface return以后开始播放
            pausePending = false;
            try{
                // 因为surfaceDestoried阶段会触发stopAsync，因此这里要重新设置一次surface，保证声音能够听到
                player.updateRenderSurface(videoView);
                player.start();
                state = AdState.AD_STATE_PLAYING;
            } catch (Exception e) {
                Logger2.error(TAG, "Ad start exception");
                Logger2.printException(TAG, e);
                int playedDuration = 0;
                if (adView != null) {
                    playedDuration = adView.getAdPlayedDuration();
                    adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
                }
                
                // release runs before the listener is told, so the listener sees the ad already
                // DONE. The error is reported as 112112 along with the played duration.
                release();

                if (listener != null) {
                    listener.onPlayError(112112, playedDuration);
                }             
            }
            
            return;
        }

        // Apart from the branch above, resuming only applies to an ad that is already PLAYING with
        // a live player.
        if (state != AdState.AD_STATE_PLAYING || player == null) {
            Logger2.warn(TAG, "resumeAd, state error or mediaPlayer is null");
            return;
        }
        
        Logger2.info(TAG, "resumeAd, mIsRequestPause: " + requestPause);
        
        // While the landing page is open the ad stays paused. onLandingViewClosed or removeMidPage
        // restarts the player.
        if (adView == null || adView.hasLandingView()) {
            Logger2.warn(TAG, "resumeAd, have midPage, return");
            return;
        }
        
        try {
            // A pause requested by the ad SDK through onPauseApplied takes priority over the
            // caller's resume.
            if (!requestPause) {
                // 因为surfaceDestoried阶段会触发stopAsync，因此这里要重新设置一次surface，保证声音能够听到
                player.updateRenderSurface(videoView);
                player.start();
            }
        } catch (Exception e) {
            Logger2.printException(TAG, e);
        }
        
    }

    /**
     * When this config is true, dealReceivedAdItem opens the player as soon as the items arrive,
     * and prepareAd returns after its selector check.
     */
    private boolean isPreloadAllowed(){
        return TVKMediaPlayerConfig.PlayerConfig.is_allow_preload_postrollad.getValue();
    }
    
    private void doPlayForJointPlay() {
        
        // A closed ad must not be reopened. closeAd, cancelAd, skipAd and release all lead here
        // with DONE.
        if (state == AdState.AD_STATE_DONE) {
            Logger2.error(TAG, "doPlayForJointPlay, is closed");
            return;
        }
        
        // Opening is skipped while there is no surface. onSurfaceCreated reopens the source at
        // lastPlayPosition instead.
        if (surfaceDestroyed) {
            Logger2.error(TAG, "doPlayForJointPlay, surface destroy, don't play");
            return;
        }
        try {
            Logger2.info(TAG, "Ad doPlay");
            // PREPARING holds until the player reports PLAYER_PREPARED, which the handler turns
            // into PREPARED or PLAYING.
            state = AdState.AD_STATE_PREPARING;
                       
            if (TextUtils.isEmpty(adUrl)) {
                throw new Exception("url is NULL");
            }
            
            // Any previous player is stopped before being replaced. A null player also ends up
            // here, because the resulting NullPointerException is caught and ignored.
            try {
                player.stop();
            } catch (Exception e) {
                // nothing
            }
            
            createPlayer();
            // The concatenated clip URL always opens at position 0 on this path. Reopening at a
            // saved position happens only in onSurfaceCreated.
            player.openPlayerByURL(adUrl, null, 0, 0);
            
        } catch (Exception e) {
            Logger2.printException(TAG, e);
            Logger2.info(TAG, "doPlayForJointPlay, exception happed " + e.toString());
            int playedDuration = 0;
            if (adView != null) {
                playedDuration = adView.getAdPlayedDuration();
                adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
            }
            release();
            if (listener != null) {
                listener.onPlayError(112112, playedDuration);
            }
        }
    }
    
    private void doPlayForSinglePlay() {
        if (state == AdState.AD_STATE_DONE) {
            Logger2.error(TAG, "doPlayForSinglePlay, is closed");
            return;
        }
        
        if (surfaceDestroyed) {
            Logger2.error(TAG, "doPlayForSinglePlay, surface destroy, don't play");
            return;
        }
        
        // A missing list or an index past the end is treated as a playback failure. For example,
        // with 2 clips and currentIndex 2, the ad is skipped and 112112 is reported.
        if(null == adItemInfos || (null != adItemInfos 
                && currentIndex > (adItemInfos.size() - 1))) {
            Logger2.error(TAG, "doPlayForSinglePlay, index error, cur:" + currentIndex);
            int playedDuration = 0;
            if (adView != null) {
                playedDuration = adView.getAdPlayedDuration();
                adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
            }
            release();
            if (listener != null) {
                listener.onPlayError(112112, playedDuration);
            }
            return;
        }
        
        try {
            
            Logger2.info(TAG, "doPlayForSinglePlay,Ad doPlay");
            state = AdState.AD_STATE_PREPARING;
            
            
            if (TextUtils.isEmpty(adItemInfos.get(currentIndex).getUrl())) {
                throw new Exception("url is NULL");
            }
            
            try {
                player.stop();
            } catch (Exception e) {
                // nothing
            }
            
            createPlayer();
            // Each clip opens at 0 in a freshly built player. Its PLAYER_PREPARED decides whether
            // it starts at once or waits for startAd.
            player.openPlayerByURL(adItemInfos.get(currentIndex).getUrl(), null, 0, 0);
            
        } catch (Exception e) {
            Logger2.printException(TAG, e);
            Logger2.info(TAG, "doPlayForSinglePlay, exception happed " + e.toString());
            int playedDuration = 0;

            if (adView != null) {
                playedDuration = adView.getAdPlayedDuration();
                adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
            }
            release();
            
            if (listener != null) {
                listener.onPlayError(112112, playedDuration);
            }
        }
    }
    
                 
    @Override
    public void loadAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo) {
        // The inputs are stored and the surface flags reset before any early return, so a retry
        // from onSurfaceCreated always uses the latest values.
        this.videoInfo = videoInfo;
        this.definition = definition;
        this.userInfo = userInfo;
        needOpenOnCreate = false;
        surfaceDestroyed = false;
        pendingSurfaceResume = false;
        continuePlaying = false;

        // handler is null only after a failed constructor, release or destroy, so no request is
        // made in those cases.
        if (null == handler) {
            return;
        }
        
        String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();
        // When vid equals cid, the request and the logs carry an empty cid, but the config lookup
        // below still uses videoInfo's own cid.
        if (vid != null && vid.equals(cid)) {
            cid = "";
        }
        
        TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
        // When post-roll ads are disabled for this cid, the method returns without sending a
        // request, and state keeps its previous value.
        if (!config.postroll_use_ad) {
            Logger2.error(TAG, "load postroll Ad, config need not get, vid: " + vid + " cid: " + cid + ", uin: " + this.userInfo.getUin() + ", isVip: " + this.userInfo.isVip());
            return;
        }
        
        Logger2.info(TAG, "load postroll Ad, vid: " + vid + " cid: " + cid + ", uin: " + this.userInfo.getUin() +", isVip: " + this.userInfo.isVip() + ", def: " + definition);
        // CGIING lasts until the AdView calls onReceiveAdSelector, onReceiveAd or onFailed.
        state = AdState.AD_STATE_CGIING;
        
        AdRequestHelper.setAdConfigForVideo(videoInfo);

        AdRequest adRequest = new AdRequest(vid, cid, 3);
        adRequest.setUin(this.userInfo.getUin());
        
        // login cookie
        if (!TextUtils.isEmpty(this.userInfo.getAccessToken())) {
            StringBuilder sb = new StringBuilder();
            sb.append("openid=").append(this.userInfo.getOpenId());
            sb.append(";access_token=").append(this.userInfo.getAccessToken());
            sb.append(";oauth_consumer_key=").append(this.userInfo.getOauthConsumeKey());
            sb.append(";pf=").append(this.userInfo.getPf());
            String cookie = sb.toString();
            if (!TextUtils.isEmpty(this.userInfo.getLoginCookie())) {
                cookie = cookie + ";" + this.userInfo.getLoginCookie();
            }
            adRequest.setLoginCookie(cookie);
        } else {
            adRequest.setLoginCookie(this.userInfo.getLoginCookie());
        }
        
        adRequest.setFmt(definition);
        adRequest.setMid(AdRequestHelper.getMid(this.context));
        adRequest.setSdtfrom(BaseInfo.getSdtfrom());
        adRequest.setPlatform(BaseInfo.getPlatform());
        adRequest.setGuid(TVKCommParams.getStaGuid());
        
        Map<String, String> requestInfoMap = videoInfo.getAdRequestParamMap();
        
        // Extra request parameters are merged only when the extra tag is non-empty, the parameters
        // exist and the device matches. An empty map is created if the video supplied none.
        if (!TextUtils.isEmpty(TVKCommParams.adRequestExtraTag) && TVKCommParams.adRequestExtraParams != null) {
            if (DeviceUtils2.isTargetDevice(context)) {
                if (requestInfoMap == null) {
                    requestInfoMap = new HashMap<String, String>();
                }
                
                requestInfoMap.putAll(TVKCommParams.adRequestExtraParams);
            }
        }
        
        adRequest.setRequestInfoMap(requestInfoMap);

        adRequest.setAppInfoMap(videoInfo.getAdParamsMap());
        adRequest.setReportInfoMap(videoInfo.getAdReportInfoMap());
        
        // 判断播放模式
        if (!config.postroll_use_ad || !config.use_ad ) {
            adRequest.setPlayMode("CONTROL");
            Logger2.info(TAG, "loadpostroll, config closed");
        } else {
            adRequest.setPlayMode("NORMAL");
            // Play type 1 marks the request live. Types 3 and 4 mark it cached, with the recorded
            // duration when the proxy is on. Any other type is marked cached only when the proxy
            // reports an offline record for this vid and definition.
            if (1 == videoInfo.getPlayType()) {
                adRequest.setLive(1);
            } else if ((3 == videoInfo.getPlayType() || 4 == videoInfo.getPlayType())) {
                adRequest.setCache(true);
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue() && TVKFactoryManager.getPlayManager() != null) {
                    adRequest.setVideoDura(TVKFactoryManager.getPlayManager().getRecordDuration(vid, definition));
                }
            } else {
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue() && TVKFactoryManager.getPlayManager() != null && TVKFactoryManager.getPlayManager().isOfflineRecord(videoInfo.getVid(), definition)) {
                    adRequest.setCache(true);
                    adRequest.setVideoDura(TVKFactoryManager.getPlayManager().getRecordDuration(vid, definition));
                }
            }
        }
        // pu is 0 with neither token nor cookie, 2 for a VIP, 11 for a supplement-card VIP type,
        // and 1 for any other logged-in user.
        if(TextUtils.isEmpty(this.userInfo.getAccessToken()) && TextUtils.isEmpty(this.userInfo.getLoginCookie())) {
            adRequest.setPu(0);
        } else {
            if (this.userInfo.isVip()) {
                adRequest.setPu(2);
            } else {
                if (this.userInfo.getVipType() == TVKUserInfo.VipType.SUPPLEMENT_CARD) {
                    adRequest.setPu(11);
                } else {
                    adRequest.setPu(1);
                }
            }
        }
        // The AdView is rebuilt if destroy or a failed constructor left it null. The listener is
        // set again either way before loading.
        if (adView == null) {
            Context appContext = this.videoView != null ? StringUtils2.getViewContext(this.videoView) : null;
            if (appContext == null) {
                appContext = TVKCommParams.getApplicationContext();
            }
            adView = new AdView(appContext);
            adView.setAdListener(this);
        }
        adView.setAdListener(this);
        adView.loadAd(adRequest);
    }
    
    @Override
    public boolean isAdActive() {
        // True only between receiving a selector or clip items and reaching PREPARED. CGIING,
        // PLAYING, DONE and NONE return false.
        return AdState.AD_STATE_ADSELECT_RECEIVED == state || AdState.AD_STATE_ADSELECTING == state 
                || AdState.AD_STATE_RECEIVED_ADURL == state  || AdState.AD_STATE_PREPARING == state 
                || AdState.AD_STATE_PREPARED == state;
    }
    
    @Override
    public void prepareAd() {
        Logger2.error(TAG, "preparedAd, state: " + state);
        // In the selector flow, preparing means showing the selector: the AdView is attached and
        // the state becomes ADSELECTING. No player is opened here.
        if (AdState.AD_STATE_ADSELECT_RECEIVED == state) {
            if (adView != null) {
                state = AdState.AD_STATE_ADSELECTING;
                if (videoView != null) {
                    adView.attachTo(videoView);
                } else {
                    Logger2.error(TAG, "onReceiveAdSelector, Dispview is error");
                }
            }
            return;
        }

        // With preload on, dealReceivedAdItem has already opened the player, so there is nothing
        // to do.
        if (isPreloadAllowed()) {
            return;
        }
        
        // Clips can only be opened once the items have arrived (RECEIVED_ADURL). Any other state
        // is only logged.
        if (AdState.AD_STATE_RECEIVED_ADURL != state) {
            Logger2.warn(TAG, "startAd, state is error!");
            return;
        }
        
        Logger2.info(TAG, "preparedAd ");
        state = AdState.AD_STATE_PREPARING;
        
        if (jointPlay) {
            
            doPlayForJointPlay();
            
        } else {

            doPlayForSinglePlay();
            
        }
        
    }
    
    @Override
    public void startAd() {
        Logger2.info(TAG, "startAd, mIsRequestPause: " + requestPause);
        
        // The first start happens from PREPARED. Any other state is treated as a resume by
        // resumeAd.
        if (state == AdState.AD_STATE_PREPARED) {
            
            if (adView == null || this.player == null) {
                Logger2.error(TAG, "startAd, mAdView or mMediaPlayer is null");
                return;
            }
            
            // An open landing page blocks the first start. State stays PREPARED, so a later
            // startAd tries again.
            if (adView.hasLandingView()) {
                Logger2.warn(TAG, "startAd, have midPage, return");
                return;
            }

            state = AdState.AD_STATE_PLAYING;
            started = true;
            
            if (adView != null) {

                if (videoView != null) {

                    // attachTo touches views, so it runs directly on the main thread or is posted
                    // there from any other thread. Errors inside the posted task are ignored.
                    if (Looper.myLooper() != Looper.getMainLooper()) {

                        TVKThreadPool.postToMainThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    adView.attachTo(videoView);
                                } catch (Exception e) {
                                    // nothing
                                }
                            }
                        });

                    } else {

                        adView.attachTo(videoView);
                    }

                } else {
                    Logger2.error(TAG, "Dispview is error");
                }
            }

            
            try {
                if (player != null) {
                    // The player is started only when the SDK has not requested a pause. The
                    // AdView is attached in either case.
                    if (!requestPause) {
                        player.updateRenderSurface(videoView);
                        player.start();
                    }
                }
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }

        } else {
            resumeAd();
        }
    }
    
    @Override
    public void pauseAd() {
        // Pausing a later clip that is still preparing only records the request. The
        // PLAYER_PREPARED handler then leaves it in PREPARING for resumeAd to start.
        if (state == AdState.AD_STATE_PREPARING
                && !surfaceDestroyed && currentIndex >= 1) { // 如果是surface destroy引起的当前，需要等到surface return以后开始播放
            pausePending = true;
            return;
        }
        
        // Only a PLAYING ad with a player can actually be paused. Other states are just logged.
        if (state != AdState.AD_STATE_PLAYING || player == null) {
            Logger2.warn(TAG, "pauseAd, state error or mediaPlayer is null");
            return;
        }
        
        Logger2.info(TAG, "pauseAd");
       
        try {
            player.pause();
        } catch (Exception e) {
            Logger2.printException(TAG, e);
        }
    }
    
    @Override
    public void destroy() {
        // Detaching the listener stops AdView callbacks from reaching this object. The handler
        // thread is quit the same way release does it.
        if (null != adView) {
            adView.setAdListener(null);
            adView = null;
        }
        
        totalDuration = 0;
        listener = null;
        
        try {
            if (null != handlerThread) {
                ThreadManager.getInstance().quitHandlerThread(handlerThread, handler);
                handlerThread = null;
            }
            
            if (null != handler) {
                handler = null;
            }
        } catch (Throwable e) {
            // nothing
        }
        
        // Clearing the context makes onReturnClicked skip its orientation check and go down the
        // return path.
        context = null;                
    }
    
    @Override
    public void closeBySurfaceDestroy() {
        Logger2.info(TAG, "CloseAdVideoBySurfaceDestroy");
        
        // This flag blocks doPlayForJointPlay and doPlayForSinglePlay and makes reportPlayPosition
        // return 0, until onSurfaceCreated or loadAd clears it.
        surfaceDestroyed = true;
        // If the request is still in flight, onSurfaceCreated calls loadAd again, because there is
        // no player to reopen.
        if (state == AdState.AD_STATE_CGIING) {
            pendingSurfaceResume = true; 
        } else if(state == AdState.AD_STATE_ADSELECTING)
        {
            if (adView != null) {
                adView.informAppStatus(1);
            } 
        }
        else if (state != AdState.AD_STATE_ADSELECT_RECEIVED) {
            try {
                // The position is saved only while PLAYING. Otherwise the earlier lastPlayPosition
                // is kept and used for the reopen.
                if (state == AdState.AD_STATE_PLAYING) {
                    lastPlayPosition = player.getCurrentPositionMs();
                }
                
                Logger2.info(TAG, "CloseAdVideoBySurfaceDestroy\uff0c mLastPlayPosition: " + lastPlayPosition);
                
                if (player != null) {
                    // Because surfaceDestroyed is already set, pauseAd skips its pending-pause
                    // branch and pauses a PLAYING player directly, before the asynchronous stop.
                    this.pauseAd();
                    player.stopAsync();
                    player = null;
                }
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
    }
    
    @Override
    public int getDevice() {
    	return DeviceUtils2.getDeviceType();
    }

    @Override
    public void closeAd() {
        // Synchronized with onReceiveAd and onReceiveAdSelector, so an arriving ad cannot
        // interleave with closing. Those callbacks ignore a DONE state.
        synchronized (this) {
            Logger2.info(TAG, "CloseAd");

            // Only an ad that was requested and not yet finished is reported as USER_RETURN and
            // stopped. release runs in every case.
            if (state != AdState.AD_STATE_DONE && state != AdState.AD_STATE_NONE) {
                state = AdState.AD_STATE_DONE;

                if (adView != null) {
                    adView.informAdSkipped(AdView.SkipCause.USER_RETURN);
                }

                if (null == player) {
                    Logger2.warn(TAG, "CloseAd, mMediaPlayer is null");
                } else {

                    try {
                        // The player is paused before the asynchronous stop, and pause errors are
                        // ignored. player is cleared only if stopAsync does not throw.
                        this.player.pause();
                    } catch (Exception e) {
                        // nothing
                    }

                    try {
                        player.stopAsync();
                        player = null;
                    } catch (Exception e) {
                        Logger2.printException(TAG, e);
                    }
                }
            }
            release();
        }
    }

    @Override
    public void cancelAd() {
        Logger2.info(TAG, "cancelAd");

        // Same flow as closeAd but unsynchronized, reporting REQUEST_TIMEOUT and stopping
        // synchronously.
        if (state != AdState.AD_STATE_DONE && state != AdState.AD_STATE_NONE) {
            state = AdState.AD_STATE_DONE;

            if (adView != null) {
                adView.informAdSkipped(AdView.SkipCause.REQUEST_TIMEOUT);
            }

            if (null == player) {
                Logger2.warn(TAG, "CloseAd, mMediaPlayer is null");
            } else {
                try {
                    player.stop();
                    player = null;
                } catch (Exception e) {
                    Logger2.printException(TAG, e);
                }
            }
        }

        release();
    }
        
    @Override
    public void skipAd() {
        Logger2.info(TAG, "SkipAd ");

        // Reports USER_SKIP and stops asynchronously. State becomes DONE through release, which
        // runs even when nothing was active.
        if (state != AdState.AD_STATE_DONE && state != AdState.AD_STATE_NONE) {
            if (adView != null) {
                adView.informAdSkipped(AdView.SkipCause.USER_SKIP);
            }
            
            if (null == player) {
                Logger2.error(TAG, "SkipAd, mMediaPlayer is null");
            } else {
                try {
                    player.stopAsync();
                    player = null;
                } catch (Exception e) {
                    Logger2.printException(TAG, e);
                }
            }
        }
        
        release();
    }

    @SuppressLint("HandlerLeak")
    public class AdPlayerHandler extends Handler {

        public AdPlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // These event ids are only logged.
                case 20:
                case 21:
                case 22:
                case 23: {
                    Logger2.info(TAG, "Ad Info arrives: " + msg.what);
                    break;
                }
                case 2: { // PLAYER_PREPARED
                    Logger2.info(TAG, "Ad PLAYER_PREPARED arrives: " + msg.what);
                    try {
                        if (adView == null) {
                            Logger2.error(TAG, "Ad PLAYER_PREPARED  adView is NULL");
                            break;
                        }
                        
                        // In joint play, prepared means the whole ad is ready: the AdView is told
                        // and the state becomes PREPARED. The listener is told only when the
                        // surface is ready; otherwise needOpenOnCreate defers the notice to
                        // onSurfaceCreated.
                        if (isJointPlay()) {
                            
                            adView.informAdPrepared();
                            state= AdState.AD_STATE_PREPARED;
                            if (listener != null) {
                                if (null != videoView && !videoView.isSurfaceReady()) {
                                    Logger2.warn(TAG, "Ad PLAYER_PREPARED, surface not ready: ");
                                    needOpenOnCreate = true;
                                    break;
                                }
                                continuePlaying = false;
                                listener.onAdPrepared(totalDuration);
                            }
                            break;
                        }
                        
                        // 非联播 
                        if (currentIndex == 0 || continuePlaying ) {
                            
                            adView.informAdPrepared();
                            state= AdState.AD_STATE_PREPARED;
                            if (listener != null) {
                                if (null != videoView && !videoView.isSurfaceReady()) {
                                    Logger2.warn(TAG, "Ad PLAYER_PREPARED, surface not ready: ");
                                    needOpenOnCreate = true;
                                    break;
                                }
                                continuePlaying = false;
                                listener.onAdPrepared(totalDuration);
                            }
                            break;
                            
                        }
                        
                        if (player != null) {
                            // With a pending pause, the clip stays in PREPARING, and resumeAd's
                            // first branch starts it later.
                            if (!pausePending) {
                                try {
                                    player.updateRenderSurface(videoView);
                                    player.start();
                                    state = AdState.AD_STATE_PLAYING;
                                } catch (Exception e) {
                                    Logger2.error(TAG, "Ad start exception!");
                                    Logger2.printException(TAG, e);
                                    int playedDuration = 0;
                                    if (adView != null) {
                                        playedDuration = adView.getAdPlayedDuration();
                                        adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
                                    }
                                    
                                    release();

                                    if (listener != null) {
                                        listener.onPlayError(112112, playedDuration);
                                    }                           
                                }
                            }                           
                        }
                    } catch (Exception e) {
                        Logger2.printException(TAG, e);
                    }

                    break;
                }
                // A completion in joint play ends the whole ad. In single play it ends only the
                // current clip.
                case 0: { // PLAYER_COMPLETE
                    Logger2.info(TAG, "Ad PLAYER_COMPLETE arrives: " + msg.what);

                    int playedDuration = 0;
                    
                    boolean isJointPlay = isJointPlay();
                    if (isJointPlay) {
                        if (adView != null) {
                            try {
                                playedDuration = adView.getAdPlayedDuration();
                                adView.informAdFinished();
                            } catch (Exception e) {
                                // nothing
                            }
                        }
                        
                        release();

                        if (listener != null) {
                            listener.onAdFinished(playedDuration);
                        }
                        
                        break;
                    }
                    
                    // 非联播 
                    currentIndex++;
                    if (currentIndex != adItemInfos.size()) {
                        doPlayForSinglePlay();
                        break;
                    }
                    
                    // 播放完毕
                    if (adView != null) {
                        playedDuration = adView.getAdPlayedDuration();
                        adView.informAdFinished();
                    }
                    
                    release();
                    
                    if (listener != null) {
                        listener.onAdFinished(playedDuration);
                    }
                    break;

                }
                case 26 : {
                    Logger2.info(TAG, "Ad PLAYER_INFO_NOMORE_DATA arrive");
                    break;
                }
                
                case 1: {
                    Logger2.info(TAG, "Ad PLAYER_SEEK_COMPLETED arrives: " + msg.what);
                    break;
                }
                 case 3: {
                     Logger2.info(TAG, "Ad PLAYER_SIZE_CHANGE arrives: " + msg.what);
                     break;
                 }
                // surface重建后补发的已就绪通知
                case 101: {
                    if (listener != null) {
                        continuePlaying = false;
                        listener.onAdPrepared((long) totalDuration);
                    }
                    break;
                }
                // 播放异常
                case 112100:
                case 112101:
                case 112105:
                case 112106:
                case 112107:
                case 112111:
                case 112112:
                case 112113:
                case 112141:
                case 112142:
                case 113000:
                case 113001:
                case 113002:
                case 113003:
                case 113004:
                case 113005:
                case 113006:
                case 113007:
                case 113008:
                case 113009:
                case 113010:
                case 113011:
                case 113012:
                case 113013:
                case 113014:
                case 113016: {
                    
                   Logger2.error(TAG, "Ad Err arrives: " + msg.what);

                    try {
                        int playedDuration = 0;
                        if (adView == null) {
                            Logger2.error(TAG, "Ad Err arrives: " + msg.what + ", adView is null");
                            release();
                            if (listener != null) {
                                int nErrNO = 0;
                                if (player != null) {
        							nErrNO = player.getLastErrNO();
        						}
                                listener.onPlayError(nErrNO, playedDuration);
                            }
                            break;
                        } else {
                            playedDuration = adView.getAdPlayedDuration();
                        }

                        // Six of the ids are reported to the AdView as PLAY_STUCK, and every other
                        // id as PLAY_FAILED.
                        if (112142 == msg.what
                                || 112141 == msg.what
                                || 113011 == msg.what
                                || 113010 == msg.what
                                || 113009 == msg.what
                                || 113016 == msg.what) {
                            adView.informAdSkipped(AdView.SkipCause.PLAY_STUCK);
                        } else {
                            adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
                        }

                        // release leaves player untouched, so the last error number can still be
                        // read after it.
                        release();
                        if (listener != null) {
                            int nErrNO = 0;
                            if (player != null) {
        							nErrNO = player.getLastErrNO();
        						}
                            listener.onPlayError(nErrNO, playedDuration);
                        }
                    } catch (Exception e) {
                        Logger2.printException(TAG, e);
                    }

                    break;
                }
                case 4: {
                    Logger2.info(TAG, "Ad PLAYER_BASE_PERMISSION_TIMEOUT arrives: " + msg.what);
                    break;
                }
                default: {
                    Logger2.info(TAG, "Ad other msg arrives: " + msg.what);
                    break;
                }
            }
        }
    }
    
    /**
     * Posts each player event to the handler with the event id as what, so all player events are
     * processed on the ad thread.
     */
    private ITVKPlayerBase.IPlayerBaseCallBack playerCallback = new ITVKPlayerBase.IPlayerBaseCallBack() {

        @Override
        public void onEvent(int eventId, int errcode, int extraInfo, Object obj) {
            TVKThreadPool.sendMessage(handler, eventId, errcode, extraInfo, obj);
        }
    };

    @Override
    public void onSurfaceCreated() {
        // The player was prepared while there was no surface. Message 101 makes the handler send
        // the delayed onAdPrepared from its own thread.
        if (needOpenOnCreate) {
            Logger2.info(TAG, "OnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
            needOpenOnCreate = false;
            TVKThreadPool.sendMessage(handler, 101, 0, 0, null);
            return;
        }
        
        // 重新开始播放
        if (surfaceDestroyed) {
            surfaceDestroyed = false;
            // The request was interrupted while in flight. loadAd resets continuePlaying, so the
            // flag is set again after the call.
            if (pendingSurfaceResume) {
                Logger2.info(TAG, "OnSurfaceCreate, ContinuePlay, need get url");
                // 启动广告请求
                loadAd(videoInfo, definition, this.userInfo);
                this.continuePlaying = true;
                if(null != listener){
                    listener.onContinuePlay();
                }
            } else {

               // The selector flow has no player, so the AdView is only told status 2 to mirror
               // status 1 at destroy time.
               if(state == AdState.AD_STATE_ADSELECTING){
                   if (adView != null) {
                       adView.informAppStatus(2);
                   } 
                   return;
               }
               
               // The saved source is reopened at lastPlayPosition. For example, a surface lost
               // 4200 into clip 1 reopens clip 1 at 4200. continuePlaying routes its
               // PLAYER_PREPARED through onAdPrepared.
               if (state != AdState.AD_STATE_ADSELECT_RECEIVED) {
                   Logger2.info(TAG, "OnSurfaceCreate, ContinuePlay, need continue play, startPosition: " + this.lastPlayPosition);
                   this.continuePlaying = true;
                   state = AdState.AD_STATE_PREPARING;
                   if (null != listener) {
                       listener.onContinuePlay();
                   }
                   
                   try {
                       createPlayer();
                       if (isJointPlay()) {
                           player.openPlayerByURL(adUrl, null, lastPlayPosition, 0);
                       } else {
                           player.openPlayerByURL(adItemInfos.get(currentIndex).getUrl(), null, lastPlayPosition, 0);
                       }
                   } catch (Exception e) {
                       Logger2.printException(TAG, e);
                       Logger2.info(TAG, "OnSurfaceCreate, ContinuePlay, exception happed " + e.toString());
                       int playedDuration = 0;
                       if (adView != null) {
                           playedDuration = adView.getAdPlayedDuration();
                           adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
                       }
                       release();

                       if (listener != null) {
                           listener.onPlayError(112112, playedDuration);
                       }
                   }
               }
            }
        } else {
            Logger2.info(TAG, "OnSurfaceCreate, ContinuePlay, do nothing");
        }
        
    }

    @Override
    public void onFullScreenClicked() {
        Logger2.info(TAG, "onFullScreenClicked");
        if (listener != null) {
            listener.onFullScreenClick();
        }
    }

    @Override
    public void onReturnClicked() {
        // In landscape, the return action only exits full screen, and the ad keeps running.
        if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            
            Logger2.info(TAG, "onReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");
            if (listener != null) {
                listener.onExitFullScreen();
            }
            return;
        }else{
            Logger2.info(TAG, "onReturnClicked, return");
            int playedDuration = 0;
            boolean durationRead = false;
            // Exactly one onReturnClick is sent: 0 from the finally block when the duration cannot
            // be read (including a null adView), otherwise the read value below.
            try {
                playedDuration = adView.getAdPlayedDuration();
                durationRead = true;
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
            finally{
            	// 取不到播放时长时按0回调
            	if (!durationRead && listener != null) {
                    listener.onReturnClick(0);
            	}
            }
            if (durationRead && listener != null) {
                listener.onReturnClick(playedDuration);
            }
        }
       
       
    }

    @Override
    public void onSkipAdClicked() {
        // Skipping ends the ad here only when the content video is shorter than
        // min_videosize_for_can_skip_video. For example, a minimum of 600 with a video duration of
        // 300 ends the ad.
        boolean canSkip = false;
        int videoDuration = 0;
        int minVideoDuration = 0;
        
        TVKMediaPlayerConfig.AdConfig adconfig = null;
        if (videoInfo != null) {
            adconfig = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
        }

        // Without video info there is no config, and the click is ignored.
        if (adconfig == null ) {
            Logger2.info(TAG, "onSkipAdClicked, config is null ");
            return;
        }
        
        if (adView == null) {
            Logger2.error(TAG, "onSkipAdClicked adview is null");
            return;
        }
        
        int playedDuration = 0;
        boolean isWarnerVideo = false;
        // If any AdView read throws, the remaining values stay 0. A video duration of 0 then
        // counts as shorter than any positive minimum.
        try {
            videoDuration = adView.getVideoDuration();
            isWarnerVideo = adView.isWarnerVideo();
            playedDuration = adView.getAdPlayedDuration();
        } catch (Exception e) {
            Logger2.error(TAG, "onSkipAdClicked adview is null , exception throw");
        }
        minVideoDuration = adconfig.min_videosize_for_can_skip_video;
        canSkip = videoDuration >= minVideoDuration;
        
        Logger2.info(TAG, "onSkipAdClicked, videoDuration: " + videoDuration + " isWarnerVideo: " + isWarnerVideo + "minvideosize_skip: " + minVideoDuration);
        
        if (!canSkip) {
            // A warner video with special handling configured is not ended here. The listener
            // receives false as its second argument.
            if (isWarnerVideo && adconfig.isSpecielDealForSkipWarner) {
                if (listener != null) {
                    listener.onSkipAdClick(playedDuration, false, isWarnerVideo);
                }
                return;
            }
            
            // 短视片退出播放
            if (adView != null) {
                adView.informAdSkipped(AdView.SkipCause.USER_SKIP);
            }
        
            // Stop errors are only logged. release and the listener call in finally run
            // regardless, with true as the second argument because the ad was ended here.
            try {
                player.stop();
                player = null;
            } catch (Exception e1) {
                Logger2.printException(TAG, e1);
            } finally {
                release();
                if (listener != null) {
                    listener.onSkipAdClick(playedDuration, true, isWarnerVideo);
                }
            }
            
            return;
        }
        
        // For a long enough video the ad keeps playing, and the listener decides what to do with
        // the click.
        if (listener != null) {
            // 长视频点击跳过，
            listener.onSkipAdClick(playedDuration, false, isWarnerVideo);
        }
    }
    
    @Override
    public void onVideoFinished() {
        if (adView != null) {
            try {
                adView.informVideoFinished();
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
    }
    

    private void dealReceivedAdItem(AdVideoItem[] adItemArray) {
        // A null item array ends the ad quietly: the AdView is closed with OTHER_REASON, release
        // runs, and the listener receives onAdFinished(0).
        if (adItemArray == null) {
            Logger2.error(TAG, "dealReceivedAdItem, array is null");
            if (adView != null) {
                adView.close();
                adView.informAdSkipped(AdView.SkipCause.OTHER_REASON);
            }
            release();
            if (listener != null) {
                listener.onAdFinished(0);
            }
            return;
        }

        
        if(adView != null){
        	Logger2.info(TAG, "dealReceivedAdItem, itmes: " + adItemArray.length + ", isWarner: " + adView.isWarnerVideo());
        }else{
        	Logger2.info(TAG, "dealReceivedAdItem,  mAdView is null");
        } 
 

        // The durations are summed and cache flags combined with AND. An empty array gives a total
        // of 0 and counts as all cached.
        totalDuration = 0;
        boolean isAllCache = true;
       
        for(int index = 0; index < adItemArray.length; index++){
            totalDuration += adItemArray[index].getDuration();
            isAllCache &= adItemArray[index].isCache();
        }
        
        if (adItemArray.length == 1 && adItemArray[0].isStreaming()) {
            streaming = true;
        }
        TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
        
        // 判断是否允许联播广告
        if (!TVKMediaPlayerConfig.AdConfigStore.adConfig.pre_ad_player.equalsIgnoreCase("self") ||
                    !TVKPlayerStrategy.isSelfPlayerAvailable(context) ||
                    !TVKMediaPlayerConfig.AdConfigStore.adConfig.use_joint_play ||
                     streaming) {
            jointPlay = false;
        }
        
        try {
            // The download proxy is used only when at least one item is uncached, is_use_download
            // is set, a play manager exists and reports P2P. Otherwise the clips use their direct
            // URLs.
            if (!isAllCache && config.is_use_download && null != TVKFactoryManager.getPlayManager() && TVKFactoryManager.getPlayManager().isExistP2P()) {
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue()) {
                    Logger2.info(TAG, "use download local proxy ");
                    if (TVKFactoryManager.getPlayManager() != null) {
                        TVKFactoryManager.getPlayManager().setCookie(userInfo.getLoginCookie());
                        TVKFactoryManager.getPlayManager().pushEvent(6);
                        String playInfoXml = AdRequestHelper.buildPlayInfoXml(adItemArray);
                        // An empty proxy reply falls back to the direct URLs. A non-empty reply is
                        // parsed into playInfos, so release can later stop those proxy plays.
                        String resultXmlStr = TVKFactoryManager.getPlayManager().startAdvPlay(playInfoXml);
                        if (jointPlay) {
                            if (TextUtils.isEmpty(resultXmlStr)) {
                                adUrl = AdRequestHelper.buildSingleClipsXml(adItemArray);
                            } else {
                                playInfos = AdRequestHelper.parsePlayInfoXml(resultXmlStr);
                                adUrl = AdRequestHelper.buildClipsXml(adItemArray, playInfos);
                            }
                        } else {
                            if (TextUtils.isEmpty(resultXmlStr)) {
                                adItemInfos = AdRequestHelper.buildSinglePlayInfos(adItemArray);
                            } else {
                                playInfos = AdRequestHelper.parsePlayInfoXml(resultXmlStr);
                                adItemInfos = AdRequestHelper.buildFileInfos(adItemArray, playInfos);
                            }
                        }
                    }
                } else {
                    if (jointPlay) {
                        adUrl = AdRequestHelper.buildSingleClipsXml(adItemArray);
                    } else {
                        adItemInfos = AdRequestHelper.buildSinglePlayInfos(adItemArray);
                    }
                }
            } else {
                if (jointPlay) {
                    adUrl = AdRequestHelper.buildSingleClipsXml(adItemArray);
                } else {
                    adItemInfos = AdRequestHelper.buildSinglePlayInfos(adItemArray);
                }
            }
        } catch (Exception e) {
            // Reports 999 with a played duration of 0 and returns without reaching the preload
            // check.
            Logger2.error(TAG, "dealReceivedAdItem, pack Exception");
            if (adView != null) {
                adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
            }
            if (listener != null) {
                listener.onPlayError(999, 0);
            }
            release();
            return;
        }
        
        if (isPreloadAllowed()) {
           
           // Preloading opens the player as soon as the items arrive, so prepareAd has nothing
           // left to do. If packing failed above, this point is not reached.
           state = AdState.AD_STATE_PREPARING;
           if (jointPlay) {
               doPlayForJointPlay();
           } else {
               doPlayForSinglePlay();
           }
        }
    }

    
    @Override
    public void onFailed(ErrorCode error) {
        // A null error is ignored, and nothing is released.
        if(error == null)
        {
            return;
        }
        
        Logger2.error(TAG, "onFailed, errcode: " + error.getCode() + " msg: " + error.getMsg());

        // Only codes 101 and 200 set failed, which onClickReturn uses to report USER_RETURN.
        if(error.getCode() == 101 || error.getCode() == 200) {
            failed = true;
        }

        // release runs before the listener is called. An exception thrown by the listener is
        // logged and does not propagate.
        release();
        
        try {
            if (this.listener != null) {
                this.listener.onAdRequestFailed(error.getCode());
            }
        } catch (Exception e) {
            Logger2.printException(TAG, e);
        }
    }

    @Override
    public void onForceSkipAd(boolean isPlayIdeaVideo) {
        Logger2.info(TAG, "onForceSkipAd: skipAll: " + isPlayIdeaVideo);
        int playedDuration = 0;
        // Skipping everything stops the player, closes the AdView with FORCE_SKIP and reports
        // onAdFinished with 0, since the played duration is not read on this path.
        if (isPlayIdeaVideo) {
            try {
                player.stop();
                player = null;
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
            
            try {
                if (adView != null) {
                    adView.close();
                    adView.informAdSkipped(AdView.SkipCause.FORCE_SKIP);
                }
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
            
            release();

            if (listener != null) {
                listener.onAdFinished(playedDuration);
            }

            return;
        }
                
        // In joint play, skipping one ad moves to the next clip inside the concatenated source.
        // The end of the ad arrives later as PLAYER_COMPLETE.
        if (jointPlay) {
            if (player != null) {
                try {
                    player.seekToNextClip();
                } catch (Exception e) {
                    Logger2.printException(TAG, e);
                }
            }
            
            return;          
        }
        
        // In single play, this advances exactly like a clip completion: it opens the next clip, or
        // finishes after the last one.
        currentIndex++;
        if (currentIndex != adItemInfos.size()) {
            doPlayForSinglePlay();
            return;
        } else {
            if (adView != null) {
                playedDuration = adView.getAdPlayedDuration();
                adView.informAdFinished();
            }
            
            release();

            if (listener != null) {
                listener.onAdFinished(playedDuration);
            }
        }
    }
    @Override
    public void onGetTickerInfoList(List<AdTickerInfo> tickerInfos) {
    }

    @Override
    public void onIvbDestoryed() {
        
    }

    @Override
    public void onLandingViewClosed() {
        // Nothing happens without a player, and the listener is not notified either in that case.
        if(player == null){
            Logger2.warn(TAG, "onLandingViewClosed, mediaPlayer is null");
            return;
        }
        
        Logger2.info(TAG, "onLandingViewClosed, mIsRequestPause: " + requestPause);
        
        try{
            // The player is restarted after the landing page closes, unless the SDK has requested
            // a pause.
            if(!requestPause){
                player.updateRenderSurface(videoView);
                player.start();
            }
        }catch(Exception e){
            Logger2.printException(TAG, e);
        }
        
        if(listener != null){
            listener.onLandingViewClosed();
        }
        
    }

    @Override
    public void onLandingViewPresented() {
        
    }

    @Override
    public void onLandingViewWillPresent() {
        // The listener is told before the pause, even when there is no player to pause.
        if(listener != null){
            listener.onLandingViewWillPresent();
        }
        
        if(player == null){
            Logger2.warn(TAG, "onLandingViewWillPresent, mediaPlayer is null");
            return;
        }
        Logger2.info(TAG, "onLandingViewWillPresent,");
        try{
            player.pause();
        }catch(Exception e){
            Logger2.printException(TAG, e);
        }
        
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        Logger2.info(TAG, "onKeyEvent");
        
        // Key events go to the AdView. Without one, false is returned.
        if (adView != null) {
            return adView.onKeyEvent(event);
        }
        
        Logger2.info(TAG, "mAdView is null");
        return false;
    }
    
    @Override
    public void onPauseApplied() {
        Logger2.error(TAG, "onPauseAdApplied ");
        // The flag stays set until onResumeApplied, including across clips and reopens, and blocks
        // the start paths that check it.
        requestPause = true;
        if (player != null) {
            try {
                player.pause();
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
    }

    @Override
    public void onReceiveAd(AdVideoItem[] adItemArray, int isCache) {
        
        synchronized (this) {
            try {
                // Items arriving after close, before any request, or after destroy are ignored.
                if (adView == null || state == AdState.AD_STATE_DONE || state == AdState.AD_STATE_NONE) {
                    Logger2.info(TAG, "onReceiveAd state error, state: " + state);
                    return;
                }
                
                Logger2.info(TAG, "onReceiveAd, type: " + isCache + ", itmes: " + (adItemArray == null ? 0 : adItemArray.length) + ", isWarner: " + adView.isWarnerVideo());
                // In the selector flow, onReceiveAdSelector has already called onAdReceived, so it
                // is not repeated here.
                if (listener != null && state != AdState.AD_STATE_ADSELECTING) {
                       listener.onAdReceived(totalDuration);
                   }
                // RECEIVED_ADURL is set before the items are processed, so prepareAd can open
                // them. With preload on, dealReceivedAdItem moves the state on to PREPARING right
                // away.
                state = AdState.AD_STATE_RECEIVED_ADURL;
                dealReceivedAdItem(adItemArray);
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
        
    }

    @Override
    public void onReceiveAdSelector(int adType) {
        synchronized (this) {
            
            Logger2.info(TAG, "onReceiveAdSelector, state: " + state);
            // The listener is told that an ad arrived. prepareAd then sees ADSELECT_RECEIVED and
            // shows the selector.
            if (listener != null) {
                listener.onAdReceived(totalDuration);
            }
            
            state = AdState.AD_STATE_ADSELECT_RECEIVED;
        }
    }

    @Override
    public void onResumeApplied() {
        Logger2.error(TAG, "onResumeAdApplied ");
        // Clears the SDK pause and restarts whatever player exists, regardless of state.
        requestPause = false;
        if (player != null) {
            try {
                    player.updateRenderSurface(videoView);
                    player.start();
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
    }
    
    @Override
    public void onSeekAd(int tsDelta) {
        
    }

    @Override
    public void onVolumnChange(float volume) {
        setVolume(volume);
    }
    
    @Override
    public void onWarnerTipClick() {
        Logger2.info(TAG, "onWarnerTipClick ");

        if (listener != null) {
            listener.onWarnerTipClick();
        }
    }

    @Override
    public boolean isPausing() {
        if (null == player) {
            return false;
        }
        return player.isPausing();
    }

    @Override
    public boolean isPlaying() {
        try {
            // While the selector is on screen the ad counts as playing, even though no player
            // exists.
            if (state == AdState.AD_STATE_ADSELECTING) {
                return true;
            }
            
            if (null == player) {
                return false;
            }
            // A DONE or NONE state returns false even if a player object is still held.
            if (state == AdState.AD_STATE_DONE || state == AdState.AD_STATE_NONE) {
                return false;
            }
            
            return player.isPlaying();
        } catch (Exception e) {
            // nothing
        }
        
        return false;
    }

    @Override
    public boolean isMidPagePresent() {
        if (null == adView) {
            Logger2.warn(TAG, "Ad IsAdMidPagePresent adview is null");
            return false;
        } else {
            return adView.hasLandingView();
        }
    }

    @Override
    public boolean isWarnerVideo() {
        if (adView != null) {
            return adView.isWarnerVideo();
        }

        return false;
    }

    @Override
    public void removeMidPage() {
        if (null == adView) {
            Logger2.warn(TAG, "Ad RemoveAdMidPage adview is null");
        } else {
            // Closing the landing page here also restarts the player, the same as
            // onLandingViewClosed but without the requestPause check.
            if (adView.hasLandingView()) {
                adView.closeLandingView();
                try {
                    if (this.player != null) {
                        this.player.updateRenderSurface(videoView);
                        player.start();
                    }
                } catch (Exception e) {
                    Logger2.printException(TAG, e);
                }
            }
        }
    }

    @Override
    public boolean isPendingResume() {
        // True from a surface loss until the reopened source has been announced through
        // onAdPrepared, or until loadAd resets the flags.
        return this.continuePlaying || this.surfaceDestroyed;
    }

    @Override
    public boolean isNotStarted() {
        return !started;
    }

    @Override
    public void triggerInstantUi(Map<String, Object> params) {
        if (adView != null) {
            adView.triggerInstantUIStrategy(params);
        }
    }

    @Override
    public Object onCustomCommand(String command, Object param) {
        if (listener != null) {
            return listener.onCustomCommand(command, param);
        }

        return null;
    }

    @Override
    public boolean setOutputMute(boolean mute) {
        // The value is remembered so createPlayer applies it to later players. The method returns
        // true whether or not a player exists.
        outputMuted = mute;
        if (null != player) {
            player.setOutputMute(mute);
        }
        return true;
    }

    @Override
    public void setVolume(float volume) {
        // The gain is remembered so createPlayer applies it to later players, and it is passed
        // straight to the current player if there is one.
        audioGainRatio = volume;
        if (null != player) {
            player.setAudioGainRatio(volume);
        }
    }

    @Override
    public int captureImage(int width, int height) throws IllegalAccessException {
        // Capturing needs a PLAYING player. Otherwise 0 is returned without any error.
        if (state != AdState.AD_STATE_PLAYING ||  player == null) {
            Logger2.info(TAG, "CaptureImageInTime, mediaplayer is not running");
            AppLog.log("ad mediaplayer is not running");
            return 0;
        }
        
        Logger2.info(TAG, "CaptureImageInTime, width:" + width + " height:" + height + " position: " + player.getCurrentPositionMs());
        
        // A non-positive width or height makes the capture use the video's own size.
        if (width <= 0 || height <= 0) {
            width = player.getVideoWidth();
            height = player.getVideoHeight();
        }
        
        // The capture source is the URL currently playing: adUrl in joint play, otherwise the
        // current clip's URL.
        String url = "";
        boolean isJointPlay = isJointPlay();
        if (isJointPlay) {
            url = adUrl;
        } else {
            url = adItemInfos.get(currentIndex).getUrl();
        }
        int capid = player.captureImageInTime(url,
                99,
                width, height, TVKMediaPlayerConfig.PlayerConfig.ad_post_seek_search_range.getValue(), 
                TVKMediaPlayerConfig.PlayerConfig.enable_hls_cap_seek_inter.getValue(),
                TVKMediaPlayerConfig.PlayerConfig.hls_cap_seek_max_time.getValue());
        
        // A negative capture id is turned into an IllegalAccessException. Non-negative ids are
        // returned to the caller.
        if (capid < 0) {
            throw new IllegalAccessException("Create capture image class failed");
        }
        
        return capid;
    }

    @Override
    public void setVideoView(ITVKVideoViewBase videoView) {
        // A view of any other type is treated as null, which stops further AdView attaching and
        // render updates to a real view.
        if (videoView != null && videoView instanceof TVKPlayerVideoView) {
            this.videoView = (TVKPlayerVideoView)videoView;
        } else {
            this.videoView = null;
        }
        
        //update ad element's DispView
        if(this.state == AdState.AD_STATE_PLAYING && adView != null && this.videoView != null)
        {
            try {
                if(adView.getParent() != null)
                {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeView(adView);
                }
                
                adView.attachTo(this.videoView);
                
            } catch (Exception e) {
                Logger2.error(TAG, e.toString());
            }
        }
            
        // The player always receives the current view, even when it is null.
        if (player != null) {
            player.updateRenderSurface(this.videoView);
        }
    }

    @Override
    public void onSurfaceChanged(Object surface) {
        if (player != null) {
            player.updateRenderSurface(videoView);
        }
    }

    @Override
    public void onClickReturn() {
        // Reports USER_RETURN only after a request failed with code 101 or 200, since no other
        // skip was reported for it.
        if(adView != null && failed){
            Logger2.info(TAG, "onClickReturn");
            adView.informAdSkipped(AdView.SkipCause.USER_RETURN);
        }
    }

    @Override
    public int reportPlayPosition() {
        // Returns 0 once the ad is DONE or while the surface is gone.
        if (state == AdState.AD_STATE_DONE || this.surfaceDestroyed) {
            return 0;
        }
        
        if (jointPlay){
            if (player == null) {
                return 0;
            }
            
            return (int)player.getCurrentPositionMs(); 
        } else {
            // For single play, the position is the sum of finished clip durations plus the current
            // position while PLAYING. For example, with clips of 15000 and 10000, currentIndex 1
            // and position 3000, it returns 18000.
            int totalPosition = 0;
            for (int index = 0; index < currentIndex; ++index) {
                totalPosition += adItemInfos.get(index).getDuration();
            }
            
            if (player != null && state == AdState.AD_STATE_PLAYING) {
                totalPosition += (int)player.getCurrentPositionMs();
            }
            
            return totalPosition;
        }
    }

    @Override
	public long getTotalDuration() {
		return totalDuration;
	}
	
    @Override
	public long getPlayPosition() {
    	 // Same sum as reportPlayPosition, but with no DONE or surface check, and it includes the
    	 // player position in any state.
    	 if (jointPlay){
             if (player == null) {
                 return 0;
             }
             
             return player.getCurrentPositionMs(); 
         } else {
             int totalPosition = 0;
             for (int index = 0; index < currentIndex; ++index) {
                 totalPosition += adItemInfos.get(index).getDuration();
             }
             
             if (player != null) {
                 totalPosition += (int)player.getCurrentPositionMs();
             }
             
             return totalPosition;
         }
	}
	
    @Override
	public void setEnableClick(boolean isEnable) {
		if(null != adView)
		{
			adView.setEnableClick(isEnable);
		}
	}
	
    @Override
	public void setListener(PostRollAd.PostRollAdListener adlistener) {
		// Replaces any earlier listener. destroy sets it to null.
		this.listener = adlistener;
	}

    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
        // The new user info is used by the next loadAd. A request already sent keeps the values it
        // was built with.
        this.userInfo = userInfo;
        Logger2.info(TAG, "updateUserInfo, uin: " + this.userInfo.getUin() + ", vip: " + this.userInfo.isVip());
    }

}
