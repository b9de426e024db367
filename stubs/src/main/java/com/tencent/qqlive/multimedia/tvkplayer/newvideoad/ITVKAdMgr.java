// Stand-in for the TVK player SDK's in-video ad manager interface: the kinds of ads shown over the
// video (picture ads in the stream, their larger form, and the pause ad), the ad events, what the
// player asks of the manager and what the manager tells and asks of the player (its listener).
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.AdTickerItem;

import java.util.List;
import java.util.Map;

public interface ITVKAdMgr {
    enum AdType {
        VIDEO_AD_TYPE_IVB,
        VIDEO_AD_TYPE_SUPER_IVB,
        VIDEO_AD_TYPE_PAUSE
    }

    enum AdEvent {
        AD_EVENT_RECEIVE_AD,
        AD_EVENT_GET_AD_ERROR
    }

    void loadAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo);

    void release();

    boolean isAdShowing();

    void removeLandingView();

    void setAdListener(AdMgrListener listener);

    void setView(ITVKVideoViewBase videoView);

    void setVideoInfo(TVKPlayerVideoInfo videoInfo);

    void setDefinition(String definition);

    void setUserInfo(TVKUserInfo userInfo);

    void closeAd();

    void setRealTimeStrategy(Map<String, Object> params);

    boolean onTouchEvent(View view, MotionEvent event);

    boolean onKeyEvent(KeyEvent event);

    void sendCommand(int msg, int arg1, int arg2, String params, Object obj);

    interface AdMgrListener {
        void onMidBreakList(List<AdTickerItem> breaks);

        Object onAdCommand(AdType adType, String cmd, Object params);

        void onAdClosed(AdType adType);

        void onAdEvent(AdEvent event, AdType adType, int errCode, int detailCode, Object params);

        long getAdDuration(AdType adType);

        void onAdReceived(AdType adType);

        void onLandingViewPresent(AdType adType);

        void onLandingViewClosed(AdType adType);
    }
}
