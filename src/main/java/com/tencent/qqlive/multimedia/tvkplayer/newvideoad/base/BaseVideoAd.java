/*
 * Builds an ad request from the video, definition and user info and sends it through a
 * LinkageAdView. It then turns the ad break schedule that comes back into lists for an
 * AdBreakListener. loadAd stores the video info that onGetTickerInfoList later reads to tell live
 * playback apart, so the ticker callback relies on loadAd having run first. Results come back only
 * through the ticker-list and failure callbacks, and the other listener callbacks do nothing here.
 * The listener given to setListener receives the break lists or an error code, and a missing
 * listener is only logged.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ads.view.linkage.LinkageAdListener;
import com.tencent.ads.view.linkage.LinkageAdView;
import com.tencent.ads.view.linkage.LinkageView;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKConfigProcess;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the ad view's listener: it is registered in the constructor and again before each
 * load, so ad SDK callbacks come back to this object.
 */
public class BaseVideoAd implements LinkageAdListener, VideoAdCallback {
    private LinkageAdView adView;
    private AdBreakListener listener;
    private Context context;
    /**
     * Set by loadAd and read by onGetTickerInfoList; it stays null until the first loadAd.
     */
    private TVKPlayerVideoInfo videoInfo;

    public BaseVideoAd(Context context) {
        this.context = context;
        this.adView = new LinkageAdView(context);
        this.adView.setAdListener(this);
    }

    @Override
    public void loadAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo) {
        this.videoInfo = videoInfo;
        String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();
        // A cid equal to the vid is sent as empty, e.g. vid "abc" with cid "abc" gives cid "". The
        // config lookup below still uses the unmodified cid from videoInfo.
        if ((vid != null) && (vid.equals(cid))) {
            cid = "";
        }
        TVKMediaPlayerConfig.AdConfig adConfig = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());

        Logger2.info("MediaPlayerMgr[TVKGetAdBreakTime.java]",
                "load getAdBreakTime, vid: " + vid + " cid: " + cid + ", uin: "
                        + userInfo.getUin() + ", isVip: " + userInfo.isVip() + ", def: "
                        + definition);

        AdConfigUtils.applyAdConfigForVideo(videoInfo);

        // 广告请求对象
        AdRequest adRequest = new AdRequest(vid, cid, 15);
        // 用户相关信息的请求参数设置
        adRequest.setUin(userInfo.getUin());
        // With an access token, the login cookie becomes one semicolon-joined string of openid,
        // access_token, oauth_consumer_key and pf, with any existing login cookie appended after
        // one more semicolon. Without a token, the raw login cookie is passed as is.
        if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
            String oauthStr = "openid=" + userInfo.getOpenId() + ";access_token="
                    + userInfo.getAccessToken() + ";oauth_consumer_key="
                    + userInfo.getOauthConsumeKey() + ";pf=" + userInfo.getPf();
            if (!TextUtils.isEmpty(userInfo.getLoginCookie())) {
                oauthStr += ";" + userInfo.getLoginCookie();
            }
            adRequest.setLoginCookie(oauthStr);
        } else {
            adRequest.setLoginCookie(userInfo.getLoginCookie());
        }

        adRequest.setFmt(definition);
        adRequest.setMid(AdConfigUtils.getMid(context));
        // 设置广告请求对象的渠道来源、平台信息，guid，以及附加信息
        adRequest.setSdtfrom(BaseInfo.getSdtfrom());
        adRequest.setPlatform(BaseInfo.getPlatform());
        adRequest.setGuid(TVKCommParams.getStaGuid());

        // 广告请求附加信息设置
        Map<String, String> requestInfoMap = videoInfo.getAdRequestParamMap();
        // The request info map starts as the video's own ad request map and is created only when
        // something must be added. Global extra params are merged only when their key name is
        // non-empty, the params map exists and the device is supported. A non-empty previd from
        // the video config goes in under "previd", and if neither applies the map may stay null.
        if ((!TextUtils.isEmpty(TVKCommParams.extraAdParamsKey)) && (TVKCommParams.extraAdParams != null)) {
            if (DeviceUtils2.isDeviceSupported(this.context)) {
                if (requestInfoMap == null) {
                    requestInfoMap = new HashMap<String, String>();
                }
                requestInfoMap.putAll(TVKCommParams.extraAdParams);
            }
        }
        String previd = videoInfo.getConfigMapValue("vinfo_key_previd", "");
        if (!TextUtils.isEmpty(previd)) {
            if (requestInfoMap == null) {
                requestInfoMap = new HashMap<String, String>();
            }
            requestInfoMap.put("previd", previd);
        }
        adRequest.setRequestInfoMap(requestInfoMap);

        // 广告请求附加信息
        adRequest.setAppInfoMap(videoInfo.getAdParamsMap());

        Map<String, String> reportInfo = videoInfo.getAdReportInfoMap();
        adRequest.setReportInfoMap(reportInfo);

        // Only when both pre_ad_on and use_ad are set is the request sent in NORMAL mode with live
        // or cache details. Otherwise it goes out in CONTROL mode with neither.
        if ((adConfig.pre_ad_on) && (adConfig.use_ad)) {
            // Play type 1 marks the request live. Types 3 and 4 mark it cached, adding the
            // recorded duration only if the proxy is enabled and a play manager exists. Any other
            // type is marked cached, with its duration, only when the play manager reports an
            // offline record for this vid and definition.
            adRequest.setPlayMode("NORMAL");
            // 设置本地视频流/播缓拼接视频流/直播
            if (1 == videoInfo.getPlayType()) {
                adRequest.setLive(1);
            } else if ((3 == videoInfo.getPlayType()) || (4 == videoInfo.getPlayType())) {
                adRequest.setCache(true);
                if ((TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue()) &&
                        (TVKFactoryManager.getPlayManager() != null)) {
                    adRequest.setVideoDura(
                            TVKFactoryManager.getPlayManager().getRecordDuration(vid, definition));
                }
            } else if ((TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue()) &&
                        (TVKFactoryManager.getPlayManager() != null) &&
                        (TVKFactoryManager.getPlayManager()
                                .isOfflineRecord(videoInfo.getVid(), definition))) {
                adRequest.setCache(true);
                long durationWithMS =
                        TVKFactoryManager.getPlayManager().getRecordDuration(vid, definition);
                adRequest.setVideoDura(durationWithMS);
            }
        } else {
            adRequest.setPlayMode("CONTROL");
            Logger2.info("MediaPlayerMgr[TVKGetAdBreakTime.java]", "loadpreAd, config closed");
        }

        // 设置vip
        if ((TextUtils.isEmpty(userInfo.getAccessToken()))
                && (TextUtils.isEmpty(userInfo.getLoginCookie()))) {
            // pu is 0 when there is neither an access token nor a login cookie. Otherwise it is 2
            // for a VIP, 11 for the supplement card VIP type and 1 for anyone else. VIP is checked
            // first, so a VIP with a supplement card still gets 2.
            adRequest.setPu(0);
        } else {
            if (userInfo.isVip()) {
                adRequest.setPu(2);
            } else if (userInfo.getVipType() == TVKUserInfo.VipType.SUPPLEMENT_CARD) {
                adRequest.setPu(11);
            } else {
                adRequest.setPu(1);
            }
        }

        // 发起请求
        if (this.adView == null) {
            // A cleared view is rebuilt with this object as its listener.
            this.adView = new LinkageAdView(this.context);
            this.adView.setAdListener(this);
        }
        // The listener is set again even on an existing view, so callbacks reach this object
        // before the request is sent.
        this.adView.setAdListener(this);
        this.adView.loadAd(adRequest);
    }

    @Override
    public void setListener(AdBreakListener listener) {
        this.listener = listener;
    }

    /**
     * No-op, like the other empty callbacks below; only the ticker list and failure callbacks
     * produce output in this class.
     */
    @Override
    public void onReceiveAd(AdVideoItem[] items, int type) {
    }

    /**
     * Each ticker entry is copied into an AdTickerItem and routed. Ad type 4 always goes to the
     * mid list. For live playback (play type 1), another entry with a positive start time and
     * interval becomes the single LiveIvbInfo, and a later one replaces an earlier one. For
     * non-live playback, type 9 goes to the super IVB list and the rest to the picture list.
     * Non-empty results are then handed to the listener in the order mid, picture, super IVB,
     * live.
     */
    @Override
    public void onGetTickerInfoList(List<AdTickerInfo> videoList) {
        if (videoList == null) {
            Logger2.error("MediaPlayerMgr[TVKGetAdBreakTime.java]",
                    "onGetTickerInfoList, videoList is null ");
            return;
        }
        Logger2.info("MediaPlayerMgr[TVKGetAdBreakTime.java]",
                "onGetTickerInfoList, videoList size: " + videoList.size());
        List<AdTickerItem> midInfos = new ArrayList<>();
        List<AdTickerItem> pictureInfos = new ArrayList<>();
        List<AdTickerItem> superIvbInfos = new ArrayList<>();
        LiveIvbInfo liveIvbInfo = null;
        Iterator<AdTickerInfo> iterator = videoList.iterator();
        // These strings only feed the summary log; for example, mid times 30 and 60 give "30, 60,
        // ".
        String midInfo = "";
        String pictureInfo = "";
        String superIvbInfo = "";
        while (iterator.hasNext()) {
            AdTickerInfo info = iterator.next();
            AdTickerItem adTickerItem = new AdTickerItem();
            adTickerItem.index = info.getIndex();
            adTickerItem.playMode = info.getPlaymode();
            adTickerItem.adType = info.getAdType();
            adTickerItem.time = info.getTime();
            adTickerItem.key = info.getKey();
            if (4 == info.getAdType()) {
                midInfos.add(adTickerItem);
                midInfo += adTickerItem.time + ", ";
            } else {
                // In live playback a non-mid entry never joins any list; one with a start time or
                // interval of zero or below is logged and dropped.
                if (1 == this.videoInfo.getPlayType()) {
                    if ((info.getStartTime() > 0) && (info.getInterval() > 0)) {
                        liveIvbInfo = new LiveIvbInfo();
                        liveIvbInfo.adType = info.getAdType();
                        liveIvbInfo.startTime = info.getStartTime();
                        liveIvbInfo.interval = info.getInterval();
                        Logger2.info("MediaPlayerMgr[TVKGetAdBreakTime.java]",
                                "onGetTickerInfoList, live ivb, startBreakTime: "
                                        + liveIvbInfo.startTime + ", adInterval: "
                                        + liveIvbInfo.interval);
                        continue;
                    }
                    Logger2.error("MediaPlayerMgr[TVKGetAdBreakTime.java]",
                            "onGetTickerInfoList, live ivb err, "
                                    + info.getStartTime() + ", " + info.getInterval());
                } else if (9 == info.getAdType()) {
                    superIvbInfos.add(adTickerItem);
                    superIvbInfo += adTickerItem.time + ", ";
                } else {
                    pictureInfos.add(adTickerItem);
                    pictureInfo += adTickerItem.time + ", ";
                }
            }
        }
        // An exception from any listener call is caught and logged, so the later listener calls
        // are skipped but the summary log below still runs.
        try {
            if (this.listener != null) {
                if (!midInfos.isEmpty()) {
                    this.listener.onMidBreakList(midInfos);
                }
                if (!pictureInfos.isEmpty()) {
                    this.listener.onIvbBreakList(pictureInfos);
                }
                if (!superIvbInfos.isEmpty()) {
                    this.listener.onSuperIvbBreakList(superIvbInfos);
                }
                if (liveIvbInfo != null) {
                    this.listener.onLiveBreakTime(liveIvbInfo);
                }
            } else {
                Logger2.error("MediaPlayerMgr[TVKGetAdBreakTime.java]",
                        "onGetTickerInfoList, mVideoAdListener is null");
            }
        } catch (Exception e) {
            Logger2.printException("MediaPlayerMgr[TVKGetAdBreakTime.java]", e);
        }

        Logger2.info("MediaPlayerMgr[TVKGetAdBreakTime.java]",
                "onGetTickerInfoList, videoList: "
                        + midInfo + ", picList: " + pictureInfo
                        + ", superIvbList: " + superIvbInfo);
    }

    @Override
    public void onLandingViewPresented() {
    }

    @Override
    public void onFullScreenClicked() {
    }

    @Override
    public void onVolumnChange(float volume) {
    }

    @Override
    public void onWarnerTipClick() {
    }

    @Override
    public void onFailed(ErrorCode errorCode) {
        // A null error code is reported to the listener as -1.
        int code = -1;
        if (errorCode != null) {
            code = errorCode.getCode();
        }
        Logger2.info("MediaPlayerMgr[TVKGetAdBreakTime.java]", "onFailed, code: " + code);
        if (this.listener != null) {
            this.listener.onBreakError(code);
        } else {
            Logger2.error("MediaPlayerMgr[TVKGetAdBreakTime.java]",
                    "onFailed, mGetAdBreakTimeListener is null");
        }
    }

    @Override
    public void onLandingViewWillPresent() {
    }

    @Override
    public void onLandingViewClosed() {
    }

    @Override
    public void onFinishAd(int type) {
    }

    @Override
    public void onSeekAd(int type) {
    }

    @Override
    public void onIvbDestoryed() {
    }

    @Override
    public void onPauseApplied() {
    }

    @Override
    public void onResumeApplied() {
    }

    @Override
    public void onSkipAdClicked() {
    }

    @Override
    public void onSwitchAd(int type, AdVideoItem adItem, LinkageView adView) {
    }

    @Override
    public void onReceiveAdSelector(int type) {
    }

    @Override
    public void onForceSkipAd(boolean force) {
    }

    @Override
    public void onReturnClicked() {
    }

    /**
     * These return fixed values: position 0, device 0 and a null command result.
     */
    @Override
    public int reportPlayPosition() {
        return 0;
    }

    @Override
    public int getDevice() {
        return 0;
    }

    @Override
    public Object onCustomCommand(String extra, Object extraData) {
        return null;
    }
}
