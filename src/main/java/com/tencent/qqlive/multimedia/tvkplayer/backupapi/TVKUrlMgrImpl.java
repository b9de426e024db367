/*
 * Implements the URL manager by delegating both requests to a single VideoUrlFetcher created in
 * the constructor. Results are relayed to the registered OnGetUrlListener through an inner adapter
 * that adds this manager as the first argument, so callers can tell which manager answered.
 */
package com.tencent.qqlive.multimedia.tvkplayer.backupapi;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.videoinfo.VideoUrlFetcher;
import com.tencent.qqlive.multimedia.tvkplayer.videoinfo.VideoUrlListener;

public class TVKUrlMgrImpl implements ITVKUrlMgr {
    private OnGetUrlListener mLis;

    /**
     * Reads mLis at callback time rather than capturing it, so a listener set or replaced after a
     * request starts still receives that request's result; with no listener the result is dropped.
     */
    private VideoUrlListener mGetVideoInfoListener = new VideoUrlListener() {
	@Override
	public void onGetUrl(int playId, String url, TVKNetVideoInfo videoInfo) {
	    if (TVKUrlMgrImpl.this.mLis != null) {
		TVKUrlMgrImpl.this.mLis.onGetUrl(TVKUrlMgrImpl.this, playId, url, videoInfo);
	    }

	}

	@Override
	public void onGetUrlFailed(int playId, int errorType, int errorCode, Object info) {
	    if (TVKUrlMgrImpl.this.mLis != null) {
		TVKUrlMgrImpl.this.mLis.onGetUrlFailed(TVKUrlMgrImpl.this, playId, errorType, errorCode, info);
	    }

	}
    };
    private VideoUrlFetcher mGetVideoInfo;

    public TVKUrlMgrImpl() {
	super();
	this.mGetVideoInfo = new VideoUrlFetcher();
	// Registering the adapter here matters, because the fetcher rejects requests with a return of
	// 0 when it has no listener.
	this.mGetVideoInfo.setListener(this.mGetVideoInfoListener);
    }

    @Override
    public int getDlnaUrl(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String extraRequestParams, int definition) throws IllegalAccessException {
	return this.mGetVideoInfo.getDlnaUrl(context, userInfo, videoInfo, extraRequestParams, definition);
    }

    @Override
    public int getPlayInfo(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String extraRequestParams, int definition) throws IllegalAccessException {
	return this.mGetVideoInfo.getPlayInfo(context, userInfo, videoInfo, extraRequestParams, definition);
    }

    @Override
    public void setOnGetUrlListener(OnGetUrlListener listener) {
	this.mLis = listener;
    }
}
