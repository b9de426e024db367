// Stand-in for the TVK player SDK's post-roll ad interface: the ad played after the video (load,
// prepare, start, pause, skip, close, its state and surface, the player's view), and the listener
// it tells of its progress (received, prepared, finished, clicks, errors).
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.view.KeyEvent;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.Map;

public interface PostRollAd {
    void loadAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo);

    boolean isAdActive();

    void prepareAd();

    void startAd();

    void pauseAd();

    void destroy();

    void closeBySurfaceDestroy();

    void closeAd();

    void cancelAd();

    void skipAd();

    void onSurfaceCreated();

    void onSurfaceChanged(Object surface);

    boolean onKeyEvent(KeyEvent event);

    boolean isPausing();

    boolean isPlaying();

    boolean isMidPagePresent();

    boolean isWarnerVideo();

    void removeMidPage();

    boolean isPendingResume();

    boolean isNotStarted();

    void triggerInstantUi(Map<String, Object> params);

    boolean setOutputMute(boolean mute);

    void setVolume(float volume);

    int captureImage(int width, int height) throws IllegalAccessException;

    void setVideoView(ITVKVideoViewBase videoView);

    void onClickReturn();

    long getTotalDuration();

    long getPlayPosition();

    void setEnableClick(boolean enable);

    void setListener(PostRollAdListener listener);

    void updateUserInfo(TVKUserInfo userInfo);

    interface PostRollAdListener {
        void onAdReceived(long duration);

        void onAdRequestFailed(int errCode);

        void onAdPrepared(long duration);

        void onAdFinished(int playedDuration);

        void onPlayError(int errCode, int playedDuration);

        void onContinuePlay();

        void onFullScreenClick();

        void onExitFullScreen();

        void onReturnClick(int playedDuration);

        void onSkipAdClick(int playedDuration, boolean isAll, boolean isWarnerVideo);

        void onWarnerTipClick();

        void onLandingViewWillPresent();

        void onLandingViewClosed();

        Object onCustomCommand(String command, Object param);
    }
}
