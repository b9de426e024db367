/*
 * Wraps one ad SDK view for a playback. The constructor creates the view and sets its listener,
 * and requestAd builds an AdRequest from the video and user info and loads it. The other methods
 * forward playback events, key events and UI calls to that same view, and release closes it and
 * drops the context.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKConfigProcess;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.HashMap;
import java.util.Map;

public class AdViewWrapper {
	
	private Context context;
	
	private AdView adView;
	
	private String requestId;

	public AdViewWrapper(Context context, AdListener adListener) {
		
		this.context = context;
		
		// A null context falls back to the application context, which the view and the later
		// getMid call then use.
		if(context == null)
			this.context = TVKCommParams.getApplicationContext();
		
		adView = new AdView(this.context);
		adView.setAdListener(adListener);
	}
	
	public void requestAd(int zc, TVKPlayerVideoInfo videoInfo, String fmt, TVKUserInfo userInfo) {
		String vid = videoInfo.getVid();
		String cid = videoInfo.getCid();
		// When cid only repeats vid it is sent as empty. The config lookup further down still uses
		// the unchanged cid from videoInfo.
		if(vid != null && vid.equals(cid))
			cid = "";
		
		AdRequest adRequest = new AdRequest(vid, cid, 4);

		adRequest.setZCIndex(zc);
		
		adRequest.setUin(userInfo.getUin());
		
		// With an access token, the cookie is built as openid, access_token, oauth_consumer_key
		// and pf joined by semicolons, and any existing login cookie is appended after one more
		// semicolon. Without a token, the login cookie is sent as it is.
		if(!TextUtils.isEmpty(userInfo.getAccessToken())) {
			String loginCookie = "openid=" + userInfo.getOpenId() + ";access_token=" + userInfo.getAccessToken() + ";oauth_consumer_key=" + userInfo.getOauthConsumeKey() + ";pf=" + userInfo.getPf();
			if(!TextUtils.isEmpty(userInfo.getLoginCookie()))
				loginCookie = loginCookie + ";" + userInfo.getLoginCookie();
			adRequest.setLoginCookie(loginCookie);
		} else {
			adRequest.setLoginCookie(userInfo.getLoginCookie());
		}
		
		adRequest.setFmt(fmt);
		
		adRequest.setMid(AdRequestHelper.getMid(context));
		adRequest.setSdtfrom(BaseInfo.getSdtFrom());
		adRequest.setPlatform(BaseInfo.getPlatform());
		adRequest.setGuid(TVKCommParams.getStaGuid());
		
		Map<String, String> reqInfoMap = videoInfo.getAdRequestParamMap();
		// Extra params are merged only when adExtraInfo is non-empty, adExtraParams is not null
		// and DeviceUtils2.isSupported accepts the device. A null request map is replaced by a new
		// HashMap first.
		if (!TextUtils.isEmpty(TVKCommParams.adExtraInfo)
				&& TVKCommParams.adExtraParams != null
				&& DeviceUtils2
						.isSupported(context)) {
			if (reqInfoMap == null) {
				reqInfoMap = new HashMap<String, String>();
			}
			reqInfoMap.putAll(TVKCommParams.adExtraParams);
		}
		adRequest.setRequestInfoMap(reqInfoMap);
		adRequest.setAppInfoMap(videoInfo.getAdParamsMap());
		adRequest.setReportInfoMap(videoInfo.getAdReportInfoMap());
		TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
		// NORMAL mode needs both use_ad and mid_ad_on; otherwise the request runs in CONTROL mode.
		if(config.use_ad && config.mid_ad_on) {
			adRequest.setPlayMode("NORMAL");
			if(1 == videoInfo.getPlayType()) { // 直播
				adRequest.setLive(1);
			} else if((3 == videoInfo.getPlayType())
					|| (4 == videoInfo.getPlayType())) { // 离线视频也可以放点播UI
				// Play types 3 and 4 are always marked as cached. The recorded duration is added
				// only when the proxy is enabled and a play manager exists.
				adRequest.setCache(true);
				if(TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue() && TVKFactoryManager.getPlayManager() != null)
					adRequest.setVideoDura(TVKFactoryManager.getPlayManager().getRecordDuration(vid, fmt));
			} 
			else {
				// Any other play type counts as cached only when the proxy reports an offline
				// record for this vid and format.
				if(TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue() && TVKFactoryManager.getPlayManager() != null && TVKFactoryManager.getPlayManager().isOfflineRecord(videoInfo.getVid(), fmt))
				{
					adRequest.setCache(true);
					adRequest.setVideoDura(TVKFactoryManager.getPlayManager().getRecordDuration(vid, fmt));
				}
			}
		} else {
			adRequest.setPlayMode("CONTROL");
		}
		// The pu code is 0 when there is neither a token nor a cookie. Among signed-in users, VIP
		// is checked before the supplement card, so a user who matches both gets 2.
		if(TextUtils.isEmpty(userInfo.getAccessToken()) && TextUtils.isEmpty(userInfo.getLoginCookie()))
			adRequest.setPu(0);//非登录
		else if(userInfo.isVip())
			adRequest.setPu(2);//VIP
		else if(userInfo.getVipType() == TVKUserInfo.VipType.SUPPLEMENT_CARD)
			adRequest.setPu(11);//VIP补充包
		else
			adRequest.setPu(1);//登录用户但非VIP
		
		adView.loadAd(adRequest);
		
		requestId = adRequest.getRequestId();
	}

	public int getAdPlayedDuration() {
		return adView.getAdPlayedDuration();
	}

	public void notifyAdPrepared() {
		adView.informAdPrepared();
	}

	public int getVideoDuration() {
		return adView.getVideoDuration();
	}

	public boolean isWarnerVideo() {
		return adView.isWarnerVideo();
	}

	public void notifyAdFinished() {
		adView.informAdFinished();
	}

	public void notifyAdSkipped(AdView.SkipCause skipCause) {
		if (null != adView) {
			adView.informAdSkipped(skipCause);
		}
	}

	public void release() {
		adView.close();
		context = null;
	}

	public void setEnableClick(boolean enable) {
		adView.setEnableClick(enable);
	}

	public void triggerInstantUIStrategy(Map<String, Object> params) {
		adView.triggerInstantUIStrategy(params);
	}

	public void attachToView(ViewGroup targetParent) {
		adView.attachTo(targetParent);
	}

	public boolean handleKeyEvent(KeyEvent event) {
		return adView.onKeyEvent(event);
	}
}
