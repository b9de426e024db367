/*
 * Declares the contract for requesting a playback or DLNA URL for a video. Callers register an
 * OnGetUrlListener, then call getPlayInfo or getDlnaUrl, which return an int id. The outcome is
 * delivered through the listener with the matching id.
 */
package com.tencent.qqlive.multimedia.tvkplayer.backupapi;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

public interface ITVKUrlMgr {
    public interface OnGetUrlListener {
        public void onGetUrl(ITVKUrlMgr urlMgr, int playId, String url, TVKNetVideoInfo videoInfo);

        public void onGetUrlFailed(ITVKUrlMgr urlMgr, int playId, int errorType, int errorCode, Object info);
    }

    /**
     * Format constants share values across groups: live FLV and whole-file VOD MP4 are both 1, so
     * the value alone does not tell them apart.
     */
    public static final int AV_FORMAT_AUTO = 0;
    public static final int AV_FORMAT_LIVE_FLV = 1;
    public static final int AV_FORMAT_LIVE_HLS = 2;
    public static final int AV_FORMAT_VOD_5_MIN = 4;
    public static final int AV_FORMAT_VOD_HLS = 3;
    public static final int AV_FORMAT_VOD_WHOLE_MP4 = 1;

    public int getDlnaUrl(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String extraRequestParams, int definition) throws IllegalAccessException;

    public int getPlayInfo(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String extraRequestParams, int definition) throws IllegalAccessException;

    public void setOnGetUrlListener(OnGetUrlListener listener);
}
