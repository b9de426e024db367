// Stand-in for the TVK player SDK's pre-roll ad interface: the ad played before the video (load,
// preload the next, close, skip, pause, its state, times and surface, capture, sound, click), and
// the listener it tells of its progress.
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.view.KeyEvent;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.linkage.LinkageView;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.Map;

public interface PreAdController {
    void loadAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo);

    void preLoadNextAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo);

    void startAd();

    boolean isWarnerVideo();

    void setPreRollAdListener(PreRollAdListener listener);

    void updateRenderView(Object view);

    void updatePlayerView(ITVKVideoViewBase videoView);

    void release();

    void closeAdBySurfaceDestroy();

    void closeAd();

    void closeAdAsync();

    void closeAdForTimeout();

    void skipAd();

    void onSurfaceCreated();

    boolean isAdSelectorReceived();

    long getAdDuration();

    boolean isAdMidPagePresent();

    void pauseAd();

    void removeAdMidPage();

    boolean isContinuePlaying();

    boolean isNotStarted();

    boolean isPausing();

    boolean isPlaying();

    void onClickReturn();

    void onClickPlay();

    long getRemainTimeMs();

    long getPlayedTimeMs();

    String getAdRequestId();

    int captureImageInTime(int width, int height) throws IllegalAccessException;

    void triggerInstantUIStrategy(Map<String, Object> params);

    boolean setOutputMute(boolean mute);

    void setAudioGainRatio(float gain);

    void setEnableClick(boolean enable);

    void updateUserInfo(TVKUserInfo userInfo);

    boolean onKeyEvent(KeyEvent event);

    interface PreRollAdListener {
        boolean isNeedPlayAd();

        void onAdRequestFailed(int errCode, boolean noAd, boolean noAdForStrategy);

        void onAdInfo(int what, int value);

        void onAdItemsInfo(Map<Integer, Object> info);

        void onAdDurationReceived(long duration);

        void onAdPrepared(long duration);

        void onAdDownloadFinished();

        void onAdPlayCompleted(long playedPosition);

        void onAdPlayError(int errCode, long playedPosition);

        void onAdContinuePlay();

        void onFinishAd(int type);

        void onSwitchAd(int index, AdVideoItem item, LinkageView view);

        void onFullScreenClicked();

        void onExitFullScreen();

        void onReturnClicked(long playedPosition);

        void onSkipAdClicked(int playedPosition, boolean isAll, boolean isWarnerVideo);

        void onWarnerTipClick();

        void onLandingViewWillPresent();

        void onLandingViewClosed();

        Object onCustomCommand(String command, Object param);
    }
}
