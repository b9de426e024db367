/*
 * Starts asynchronous requests for a video's playback URL, using a live-info request when the play
 * type is 1 and a VOD info request otherwise, and turns each answer into a call on the single
 * registered VideoUrlListener. Both request methods check authorization, validate the video info
 * and the presence of a listener, and default the cid to the vid before sending. The returned int
 * is the id later passed to the listener, and 0 marks rejected input. Callback results are written
 * into the shared url field.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoinfo;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.TVKCGIVideoInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKVideoInfoRequest;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKVideoInfoRequestCallback;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.wrapper.AuthorizationChecker;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.live.LiveConfig;
import com.tencent.qqlive.multimedia.tvkplayer.live.LiveManager;
import com.tencent.qqlive.multimedia.tvkplayer.logic.PlayManagerFactory;
import com.tencent.qqlive.multimedia.tvkplayer.logic.PlayStatReporter;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

import java.util.HashMap;
import java.util.Map;

public class VideoUrlFetcher {
	private static final String TAG = "MediaPlayerMgr[TVKGetVideoInfo.java]";

	private VideoUrlListener listener;
	private String url;
	private LiveManager liveRequester = null;
	/**
	 * Handles live results: an empty play URL is reported as a failure with error type 104 and the
	 * live return code, and liveRequester is cleared after the listener is told. A null
	 * liveVideoInfo on success is ignored without notifying the listener.
	 */
	private LiveConfig.LiveVideoInfoListener liveInfoCallback = new LiveConfig.LiveVideoInfoListener() {
		@Override
		public void onGetLiveInfoSucceed(int playId, TVKLiveVideoInfo liveVideoInfo) {
			if (liveVideoInfo != null) {
				url = liveVideoInfo.getPlayUrl();
				if (TextUtils.isEmpty(url)) {
					Logger2.error(TAG, "onGetLiveInfoSucceed url is null ");
					if (listener != null) {
						listener.onGetUrlFailed(playId, 104, liveVideoInfo.getRetCode(), null);
					}
					liveRequester = null;
					return;
				}

				if (listener != null) {
					listener.onGetUrl(playId, url, liveVideoInfo);
				}

				liveRequester = null;
			}
		}

		@Override
		public void onGetLiveInfoFailed(int playId, TVKLiveVideoInfo liveVideoInfo) {
			Logger2.info(TAG, "GetVideoPlayUrl onGetLiveInfoFailed(mPlayID=%d)");
			if (listener != null) {
				listener.onGetUrlFailed(playId, 104, liveVideoInfo.getRetCode(), null);
			}

			liveRequester = null;
		}
	};

	/**
	 * Handles VOD results with error type 101. A failure forwards the server error code and
	 * message, while a response without a play URL forwards the converted info's error code and a
	 * null message.
	 */
	private TVKVideoInfoRequestCallback vodInfoCallback = new TVKVideoInfoRequestCallback() {
		@Override
		public void OnFailure(int requestId, String errorCodeStr, int errorCode, String errorMessage) {
			Logger2.info(TAG, "GetVideoPlayUrl OnFailureerrorCode : " + errorCode + "errorCodeStr:" + errorCodeStr);
			if (listener != null) {
				listener.onGetUrlFailed(requestId, 101, errorCode, errorMessage);
			}
		}

		@Override
		public void OnSuccess(int requestID, TVKCGIVideoInfo TVKCGIVideoInfo) {
			// The raw CGI response is converted first so the play URL and error code can be read
			// from the player-side TVKVideoInfo, which is also what the listener receives on
			// success.
			TVKVideoInfo videoInfo = VideoInfoConverter.convert(TVKCGIVideoInfo);
			url = videoInfo.getPlayUrl();
			if (TextUtils.isEmpty(url)) {
				Logger2.error(TAG, "GetVideoPlayUrl url is null");
				if (listener != null) {
					listener.onGetUrlFailed(requestID, 101, videoInfo.getErrCode(), null);
				}
				return;
			}
			if (listener != null) {
				listener.onGetUrl(requestID, url, videoInfo);
			}
		}
	};

	/**
	 * Throws IllegalAccessException when unauthorized and returns 0 if the video info is invalid
	 * or no listener is set. It returns -1 when starting the VOD request throws, and otherwise the
	 * id from the live manager or the request.
	 */
	private int requestDlnaUrl(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String extraRequestParams, int definition) throws
	        IllegalAccessException {

		String requestParam = null;

		int playID = -1;

		if (!AuthorizationChecker.isAuthorized()) {
			Logger2.error(TAG, "GetVideoPlayUrl fail, because unAuthorized or authorized failed!");
			throw new IllegalAccessException("authorized failed");
		}

		if (!PlayStatReporter.isVideoInfoValid(context, videoInfo) || (listener == null)) {
			Logger2.error(TAG, "GetVideoPlayUrl fail, because param is invalid!");
			VideoInfoErrors.ErrorLogger.log("param invalid");
			return 0;
		}
		// A missing or empty cid is filled with the vid, which changes the caller's
		// TVKPlayerVideoInfo.
		if (TextUtils.isEmpty(videoInfo.getCid())) {
			videoInfo.setCid(videoInfo.getVid());
		}
		Logger2.info(TAG, "GetVideoPlayUrl, vid: " + videoInfo.getVid() + " lastDef: " + extraRequestParams);

		requestParam = videoInfo.getVid();

		if (1 == videoInfo.getPlayType()) {

			// Live requests ignore definition; the shared LiveManager instance stays in
			// liveRequester until a callback clears it.
			liveRequester = LiveManager.getInstance(context);

			playID = liveRequester.getLiveInfo(userInfo, videoInfo.getVid(), extraRequestParams, videoInfo.getExtraRequestParamsMap());
			liveRequester.setOnGetLiveInfoListener(liveInfoCallback);
		} else if ((1 == definition) || (3 == definition)) {
			// only formats 1 and 3 are requested for DLNA; any other format yields -1
			try {
				ITVKVideoInfoRequest request = PlayManagerFactory.createVideoInfoRequest();
				Map<String, String> extraRequestParamsMap = new HashMap<String, String>();

				// The dlna marker map is sent in place of the video's own extra-params map in that
				// argument slot, while the video's map, now holding the login cookie, is still
				// passed as the sixth argument.
				extraRequestParamsMap.put("dlna", "dlna");

				videoInfo.addExtraRequestParamsMap("cookie", userInfo.getLoginCookie());

				playID = request.startRequest(requestParam, extraRequestParams, definition, "", extraRequestParamsMap, videoInfo.getExtraRequestParamsMap(), vodInfoCallback);
			} catch (Throwable ex) {
				Logger2.error(TAG, "GetVideoPlayUrl, startRequest failed, " + ex.toString());
				playID = -1;
			}
		}
		return playID;
	}

	/**
	 * Same checks and return values as requestDlnaUrl, except that any definition is accepted for
	 * VOD, so -1 is returned for VOD only when starting the request throws.
	 */
	private int requestPlayUrl(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String extraRequestParams, int definition) throws IllegalAccessException {

		String requestParam = null;

		int playID = -1;

		if (!AuthorizationChecker.isAuthorized()) {
			Logger2.error(TAG, "GetVideoPlayUrl fail, because unAuthorized or authorized failed!");
			throw new IllegalAccessException("authorized failed");
		}

		if (!PlayStatReporter.isVideoInfoValid(context, videoInfo) || (listener == null)) {
			Logger2.error(TAG, "GetVideoPlayUrl fail, because param is invalid!");
			VideoInfoErrors.ErrorLogger.log("param invalid");
			return 0;
		}
		if (TextUtils.isEmpty(videoInfo.getCid())) {
			videoInfo.setCid(videoInfo.getVid());
		}
		Logger2.info(TAG, "GetVideoPlayUrl, vid: " + videoInfo.getVid() + " lastDef: " + extraRequestParams);

		requestParam = videoInfo.getVid();
		if (1 == videoInfo.getPlayType()) {
			liveRequester = LiveManager.getInstance(context);
			playID = liveRequester.getLiveInfo(userInfo, videoInfo.getVid(), extraRequestParams, videoInfo.getExtraRequestParamsMap());
			liveRequester.setOnGetLiveInfoListener(liveInfoCallback);
		} else {
			try {
				ITVKVideoInfoRequest request = PlayManagerFactory.createVideoInfoRequest();

				videoInfo.addExtraRequestParamsMap("cookie", userInfo.getLoginCookie());
				// Unlike the DLNA path, the video's extra-params map, including the cookie just
				// added, fills both map arguments.
				playID = request.startRequest(requestParam, extraRequestParams, definition, "", videoInfo.getExtraRequestParamsMap(), videoInfo.getExtraRequestParamsMap(), vodInfoCallback);
			} catch (Throwable ex) {
				Logger2.error(TAG, "GetVideoPlayUrl, startRequest failed, " + ex.toString());
				playID = -1;
			}
		}
		return playID;
	}

	public int getDlnaUrl(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String extraRequestParams, int definition) throws IllegalAccessException {
		return requestDlnaUrl(context, userInfo, videoInfo, extraRequestParams, definition);
	}

	public int getPlayInfo(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String extraRequestParams, int definition) throws IllegalAccessException {
		return requestPlayUrl(context, userInfo, videoInfo, extraRequestParams, definition);
	}

	/**
	 * Only one listener is kept, and a later call replaces it. Passing null makes both request
	 * methods return 0.
	 */
	public void setListener(VideoUrlListener listener) {
		this.listener = listener;
	}

}
