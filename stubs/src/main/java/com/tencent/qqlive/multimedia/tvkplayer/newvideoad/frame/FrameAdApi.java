// Stand-in for the TVK player SDK's frame-ad engine interface: runs the pause, in-video and super
// in-video ads of a video for the ad manager, and tells its listener what they do. Pause and resume
// requests have defaults that ignore them.
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.AdTickerItem;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.LiveIvbInfo;

import java.util.List;
import java.util.Map;

public interface FrameAdApi {
    void setListener(Listener listener);

    void setView(ITVKVideoViewBase videoView);

    void setVideoInfo(TVKPlayerVideoInfo videoInfo);

    void setUserInfo(TVKUserInfo userInfo);

    void setDefinition(String definition);

    boolean onKeyEvent(KeyEvent event);

    boolean onTouchEvent(View view, MotionEvent event);

    void closeAd();

    void loadAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo);

    void removeLandingView();

    void setRealTimeStrategy(Map<String, Object> strategy);

    boolean isAdShowing();

    void sendCommand(int eventType, int eventCode, int level, String message, Object obj);

    void setIvbBreakTimes(List<AdTickerItem> breakTimes);

    void setSuperIvbBreakTimes(List<AdTickerItem> breakTimes);

    void setLiveBreakTime(LiveIvbInfo breakTime);

    void release();

    interface Listener {
        Object onCustomCommand(ITVKAdMgr.AdType adType, String cmd, Object params);

        void onAdClosed(ITVKAdMgr.AdType adType);

        void onAdEvent(ITVKAdMgr.AdEvent event, ITVKAdMgr.AdType adType, int errCode, int detailCode,
                       Object params);

        long getAdDuration(ITVKAdMgr.AdType adType);

        void onAdReceived(ITVKAdMgr.AdType adType);

        void onLandingViewPresent(ITVKAdMgr.AdType adType);

        void onLandingViewClosed(ITVKAdMgr.AdType adType);

        default void onPauseApplied(ITVKAdMgr.AdType adType) {
        }

        default void onResumeApplied(ITVKAdMgr.AdType adType) {
        }
    }
}
