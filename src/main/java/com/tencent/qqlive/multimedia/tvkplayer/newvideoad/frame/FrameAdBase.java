/*
 * Bridges the player and the ad SDK's AdView for frame-style ads drawn over the video. A caller
 * sets a FrameAdListener, then calls loadFrameAd or loadPauseAd. Each load applies the per-video
 * AdConfig, builds an AdRequest from the ticker item, video and user info, and hands it to the
 * AdView. The AdView reports back through the AdListener callbacks here; these attach the view to
 * the container when an ad arrives and forward events to the listener, tagged with adType. release
 * drops the view and context, and a later load rebuilds the AdView through ensureAdView.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdConfigUtils;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.AdTickerItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameAdBase implements AdListener, FrameAd {
    private static final String TAG = "MediaPlayerMgr[TVKFrameAdBase.java]";

    /**
     * Receives every forwarded callback. Each forward checks it for null, so events that arrive
     * before setFrameAdListener are dropped.
     */
    protected FrameAdListener frameAdListener;

    // 广告容器
    protected ViewGroup adContainer;

    // 广告视图
    protected AdView adView;

    /**
     * Left null here and assigned by subclasses such as IvbAdImpl; it tags every listener
     * callback.
     */
    protected ITVKAdMgr.AdType adType;

    protected Context context;

    /**
     * context must be non-null, since getApplicationContext is called on it. The AdView is created
     * eagerly, so touch, key and landing-page calls find a view before any load.
     */
    public FrameAdBase(Context context, ViewGroup viewGroup) {
        // 使用applicationcontext
        this.context = context.getApplicationContext();
        this.adContainer = viewGroup;
        ensureAdView();
    }

    /**
     * Assembles one AdRequest from ids, ticker position, user identity, extra parameter maps, play
     * mode, live or cache flags, and the paying-user level.
     */
    private AdRequest buildAdRequest(AdTickerItem adTickerItem, TVKPlayerVideoInfo videoInfo, String sourceType, TVKUserInfo userInfo) {
        String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();
        if (vid != null && vid.equals(cid)) { // vid与cid相同时不传cid，只传vid
            cid = "";
        }
        // The config is looked up with the video's own cid, even when the request carries an
        // emptied one.
        TVKMediaPlayerConfig.AdConfig adConfig = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
        AdRequest adRequest = new AdRequest(videoInfo.getVid(), cid, adTickerItem.requestType);
        // The key is applied only when it is a non-empty String; keys of any other type are
        // ignored.
        if (adTickerItem.key != null && adTickerItem.key instanceof String && !TextUtils.isEmpty((String) adTickerItem.key)) {
            adRequest.setKey((String) adTickerItem.key);
        }
        // Request type 2, which loadPauseAd uses, skips the ticker index and time. A negative
        // zcIndex is also left unset.
        if (adTickerItem.requestType != 2) {
            if (adTickerItem.zcIndex >= 0) {
                adRequest.setZCIndex(adTickerItem.zcIndex);
            }
            adRequest.setZCTime(adTickerItem.zcTime);
        }

        if (adTickerItem.infoMap != null && !TextUtils.isEmpty(adTickerItem.infoMap.get("liveSpotMsg"))) {
            adRequest.setLiveSpotMsg(adTickerItem.infoMap.get("liveSpotMsg"));
        }
        adRequest.setUin(userInfo.getUin());
        adRequest.setFmt(sourceType);
        adRequest.setMid(AdConfigUtils.getMid(context));
        adRequest.setSdtfrom(BaseInfo.getSdtFrom());
        adRequest.setPlatform(BaseInfo.getPlatform());
        adRequest.setGuid(TVKCommParams.getStaGuid());

        // With an access token, the cookie is built as openid, access_token, oauth_consumer_key
        // and pf pairs joined by semicolons, with the login cookie appended if present. Without a
        // token, the login cookie is passed as it is, possibly null or empty.
        if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
            StringBuilder cookie = new StringBuilder();
            cookie.append("openid=").append(userInfo.getOpenId()).append(";access_token=")
                    .append(userInfo.getAccessToken()).append(";oauth_consumer_key=")
                    .append(userInfo.getOauthConsumeKey()).append(";pf=").append(userInfo.getPf());
            if (!TextUtils.isEmpty(userInfo.getLoginCookie())) {
                cookie.append(";").append(userInfo.getLoginCookie());
            }
            adRequest.setLoginCookie(cookie.toString());

        } else {
            adRequest.setLoginCookie(userInfo.getLoginCookie());
        }

        Map<String, String> requestInfoMap = videoInfo.getAdRequestParamMap();

        // Global extra params are merged only when a key is set, the map exists and
        // isSupportedDevice passes. putAll adds them to whatever map getAdRequestParamMap
        // returned; on a duplicate key, the extra value wins.
        if (!TextUtils.isEmpty(TVKCommParams.extraParamsKey) && null != TVKCommParams.extraParamsMap) {
            if (DeviceUtils2.isSupportedDevice(context)) {
                if (requestInfoMap == null) {
                    requestInfoMap = new HashMap<>();
                }

                requestInfoMap.putAll(TVKCommParams.extraParamsMap);
            }
        }

        adRequest.setRequestInfoMap(requestInfoMap);
        adRequest.setAppInfoMap(videoInfo.getAdParamsMap());
        adRequest.setReportInfoMap(videoInfo.getAdReportInfoMap());

        // A disabled ad config still sends the request, marked with play mode CONTROL instead of
        // NORMAL.
        if (!adConfig.use_ad) {
            Logger2.info(TAG, "load ivb Ad, config closed");
            adRequest.setPlayMode("CONTROL");

        } else {
            adRequest.setPlayMode("NORMAL");
        }

        // Play type 1 flags a live request. Types 3 and 4 always set the cache flag, and add the
        // cached duration only when the proxy is on and a play manager exists. For other types,
        // the proxy is asked whether the vid is an offline record, and only then are the cache
        // flag and duration set.
        if (1 == videoInfo.getPlayType()) { // 直播
            adRequest.setLive(1);
        } else if (3 == videoInfo.getPlayType() || 4 == videoInfo.getPlayType()) { // 离线播放
            adRequest.setCache(true);
            if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue()) {
                if (TVKFactoryManager.getPlayManager() != null) {
                    // 若是缓存视频，则需要传入缓存视频时长
                    adRequest.setVideoDura(
                            TVKFactoryManager.getPlayManager().getRecordDuration(videoInfo.getVid(), sourceType));
                }
            }
        } else if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue()) {

            if (TVKFactoryManager.getPlayManager() != null
                    && TVKFactoryManager.getPlayManager().isOfflineRecord(videoInfo.getVid(), sourceType)) {
                // 若是缓存视频，则需要传入缓存视频时长
                adRequest.setCache(true);
                adRequest.setVideoDura(
                        TVKFactoryManager.getPlayManager().getRecordDuration(videoInfo.getVid(), sourceType));
            }
        }

        // pu is 0 when both the access token and the login cookie are empty. Otherwise VIP gives
        // 2, the supplement card gives 11, and any other logged-in user gives 1. For example, a
        // non-VIP user with only a login cookie gets 1.
        if (TextUtils.isEmpty(userInfo.getAccessToken()) && TextUtils.isEmpty(userInfo.getLoginCookie())) { // 游客
            adRequest.setPu(0);
        } else {
            if (userInfo.isVip()) { // 付费用户
                adRequest.setPu(2);
            } else if (userInfo.getVipType() == TVKUserInfo.VipType.SUPPLEMENT_CARD) { // 点播时间补充卡
                adRequest.setPu(11);
            } else { // 普通用户
                adRequest.setPu(1);
            }

        }

        return adRequest;

    }

    /**
     * Creates the AdView only when none exists. The context is chosen from the activity found
     * through the container, then the stored application context, then the global application
     * context.
     */
    private void ensureAdView() {
        if (this.adView == null) {
            Context context;
            if (null != this.adContainer) {
                context = StringUtils2.getActivity(this.adContainer);
            } else {
                context = null;
            }
            if (context == null) {
                context = this.context;
            }
            if (context == null) {
                context = TVKCommParams.getApplicationContext();
            }
            this.adView = new AdView(context);
            this.adView.setAdListener(this);
        }
    }

    /**
     * 载入视频帧广告
     *
     * @param adTickerItem 广告请求信息
     * @param videoInfo  视频信息
     * @param sourceType 视频来源，即sourcetype
     * @param userInfo   用户信息
     */
    @Override
    public void loadFrameAd(AdTickerItem adTickerItem, TVKPlayerVideoInfo videoInfo, String sourceType, TVKUserInfo userInfo) {
        // All three arguments must be non-null; otherwise only a log line is written and no
        // request is sent.
        if (adTickerItem != null && videoInfo != null && userInfo != null) {
            Logger2.info(TAG, "load frame Ad, vid: " + videoInfo.getVid() + " cid: " + videoInfo.getCid()
                    + ", uin: " + userInfo.getUin() + ", " + "isVip: " + userInfo.isVip() + ", index: "
                    + adTickerItem.zcIndex + ", requestType: " + adTickerItem.requestType
                    + "");

            // The shared AppAdConfig is refreshed first, so this video's limits and timeouts are
            // in place before the request is built and sent.
            AdConfigUtils.applyAdConfigForVideo(videoInfo);

            AdRequest adRequest = buildAdRequest(adTickerItem, videoInfo, sourceType, userInfo);

            // Recreates the view if release cleared it.
            ensureAdView();
            adView.loadAd(adRequest);
        } else {
            Logger2.info(TAG, "load frame Ad, param invalid ");
        }

    }

    /**
     * 判断广告的着陆页是否存在 (返回值true表示着陆页存在,false表示着陆页不存在)
     *
     */
    @Override
    public boolean isMidPagePresent() {
        if (adView == null) {
            Logger2.warn(TAG, "IsAdMidPagePresent adview is null");
            return false;
        }
        return adView.hasLandingView();
    }

    /**
     * 移除广告着陆页
     */
    @Override
    public void removeMidPage() {
        if (adView == null) {
            Logger2.warn(TAG, "Ad RemoveAdMidPage adview is null");
            return;
        }

        // Closing is attempted only while a landing view is showing.
        if (adView.hasLandingView()) {
            adView.closeLandingView();
        }
    }

    /**
     * 获取设备类型
     */
    @Override
    public int getDevice() {
        return DeviceUtils2.getDeviceType();
    }

    @Override
    public Object onCustomCommand(String key, Object object) {
        if (frameAdListener == null) {
            Logger2.error(TAG, "onCustomCommand, mFrameAdListener is null");
            return null;
        }
        // Returns null when no listener is set; otherwise the listener's answer goes back to the
        // SDK.
        return frameAdListener.onCustomCommand(adType, key, object);
    }

    @Override
    public void onFailed(ErrorCode errorCode) {
        Logger2.error(TAG, "onFailed, errcode: " + errorCode.getCode() + " msg: " + errorCode.getMsg());
        if (frameAdListener == null) {
            Logger2.error(TAG, "onFailed, mFrameAdListener is null");
            return;
        }
        frameAdListener.onAdError(adType, errorCode.getCode(), errorCode.getMsg());
    }

    @Override
    public void onForceSkipAd(boolean b) {
        // 调用 informAdSkipped 通知 AdView 当前广告已被跳过。
        Logger2.info(TAG, "onForceSkipAd: skipAll: "
                + b
                + "");
        // The view is closed before the skip is reported to it. The listener then hears onAdClosed
        // whether or not a view existed.
        if (adView != null) {
            adView.close();
            adView.informAdSkipped(AdView.SkipCause.FORCE_SKIP);

        }
        if (null != frameAdListener) {
            frameAdListener.onAdClosed(adType);
        }

    }

    @Override
    public void onFullScreenClicked() {

    }

    @Override
    public void onGetTickerInfoList(List<AdTickerInfo> list) {

    }

    @Override
    public void onIvbDestoryed() {
        Logger2.info(TAG, "onIvbDestoryed: ");
        if (null != frameAdListener) {
            frameAdListener.onAdClosed(adType);
        }
    }

    @Override
    public void onLandingViewClosed() {
        Logger2.info(TAG, "onLandingViewClosed: ");
        if (null != frameAdListener) {
            frameAdListener.onLandingViewClosed(adType);
        }
    }

    @Override
    public void onLandingViewPresented() {

    }

    @Override
    public void onLandingViewWillPresent() {
        Logger2.info(TAG, "onLandingViewWillPresent: ");
        if (null != frameAdListener) {
            frameAdListener.onLandingViewPresent(adType);
        }
    }

    @Override
    public void onPauseApplied() {
        Logger2.info(TAG, "onPauseApplied: ");
        if (null != frameAdListener) {
            frameAdListener.onPauseApplied(adType);
        }
    }

    @Override
    public void onReceiveAd(AdVideoItem[] adVideoItems, int index) {
        Logger2.info(TAG, "onReceiveAd, ivb ad: "
                + index);
        if (adView == null) {
            return;
        }

        // The view joins the container only when an ad arrives, so a failed request adds nothing
        // to the layout. The listener always gets a null payload, whatever items were received.
        if (this.adContainer != null && null != this.adView) {
            this.adView.attachTo(this.adContainer);
        }

        if (null == frameAdListener) {
            Logger2.error(TAG, "onReceiveAd, mFrameAdListener is null");
            return;
        }

        this.frameAdListener.onAdReceived(this.adType, null);
    }

    @Override
    public void onReceiveAdSelector(int i) {

    }

    @Override
    public void onResumeApplied() {
        Logger2.info(TAG, "onResumeApplied: ");
        if (null != frameAdListener) {
            frameAdListener.onResumeApplied(adType);
        }
    }

    @Override
    public void onReturnClicked() {

    }

    @Override
    public void onSeekAd(int i) {

    }

    /**
     * A skip click reports two events in order: onAdSkipped, then onAdClosed.
     */
    @Override
    public void onSkipAdClicked() {
        Logger2.info(TAG, "onSkipAdClicked, ");
        if (null != frameAdListener) {
            frameAdListener.onAdSkipped(adType);
            frameAdListener.onAdClosed(adType);
        }
    }

    @Override
    public void onVolumnChange(float v) {

    }

    @Override
    public void onWarnerTipClick() {

    }

    /**
     * Returns 0 when no listener is set. Otherwise the listener's duration is cast to int,
     * truncating any fraction.
     */
    @Override
    public int reportPlayPosition() {
        int time = 0;
        if (frameAdListener != null) {
            time = (int) frameAdListener.getAdDuration(adType);
        }
        return time;
    }

    /**
     * 设置视频帧广告监听接口
     *
     * @param frameAdListener frameAdListener
     */
    @Override
    public void setFrameAdListener(FrameAdListener frameAdListener) {
        this.frameAdListener = frameAdListener;
    }

    /**
     * Only a video view that is also a ViewGroup becomes the container; anything else clears it.
     * An already attached AdView is not moved; the new container is used at the next onReceiveAd.
     */
    @Override
    public void attachView(ITVKVideoViewBase videoViewBase) {
        if (null != videoViewBase && videoViewBase instanceof ViewGroup) {
            this.adContainer = (ViewGroup) videoViewBase;
        } else {
            this.adContainer = null;
        }
    }

    /**
     * 状态更新
     *
     * @param event    事件
     * @param arg1     arg1
     * @param arg2     arg2
     * @param postInfo postInfo
     * @param data     data
     */
    @Override
    public void onPlayerStateChange(int event, int arg1, int arg2, String postInfo, Object data) {
    }

    /**
     * loadPauseAd
     *
     * @param videoInfo  video
     * @param sourceType 类型
     * @param userInfo   用户
     */
    @Override
    public void loadPauseAd(TVKPlayerVideoInfo videoInfo, String sourceType, TVKUserInfo userInfo) {
        // Video and user info must be non-null; otherwise nothing is requested.
        if (videoInfo != null && userInfo != null) {
            Logger2.info(TAG, "load pause Ad, vid: " + videoInfo.getVid() + " cid: " + videoInfo.getCid()
                    + ", uin: " + userInfo.getUin() + ", " + "isVip: " + userInfo.isVip() + "");

            AdConfigUtils.applyAdConfigForVideo(videoInfo);

            // Pause ads take no ticker item, so a fresh one with request type 2 is built, and
            // buildAdRequest then skips the index and time.
            AdTickerItem adTickerItem = new AdTickerItem();
            adTickerItem.requestType = 2;
            AdRequest adRequest = buildAdRequest(adTickerItem, videoInfo, sourceType, userInfo);
            ensureAdView();
            adView.loadAd(adRequest);
        } else {
            Logger2.info(TAG, "load frame Ad, param invalid ");
        }

    }

    /**
     * 关闭广告
     *
     */
    @Override
    public void closeAd() {
        // Closes the view but keeps it and its listener for a later load; this method sends no
        // listener callback itself.
        Logger2.info(TAG, "closeAd");
        if (adView != null) {
            adView.close();
        }
    }

    /**
     * triggerInstantUI
     *
     * @param parsUists UI策略参数
     */
    @Override
    public void triggerInstantUI(Map<String, Object> parsUists) {
        if (adView != null) {
            adView.triggerInstantUIStrategy(parsUists);
        }
    }

    /**
     * onTouchEvent
     *
     */
    @Override
    public boolean handleTouchEvent(View view, MotionEvent event) {
        Logger2.info(TAG, "onTouchEvent");
        if (adView == null) {
            Logger2.error(TAG, "onTouchEvent, mAdView is null");
            return false;
        }
        return adView.onTouchEvent(view, event);
    }

    /**
     * onKeyEvent
     *
     */
    @Override
    public boolean handleKeyEvent(final KeyEvent keyEvent) {
        Logger2.info(TAG, "onKeyEvent");
        if (adView == null) {
            Logger2.error(TAG, "onKeyEvent, mAdView is null");
            return false;
        }
        return adView.onKeyEvent(keyEvent);
    }

    /**
     * release
     *
     */
    @Override
    public void release() {
        // The SDK listener is cleared before close, then the view and context are dropped. A later
        // load builds a new AdView through ensureAdView.
        if (null != adView) {
            adView.setAdListener(null);
            adView.close();
            adView = null;
        }
        context = null;
    }
}
