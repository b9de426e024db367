// Stand-in for the TVK player SDK's mid-roll ad interface (the ad played inside the video). The
// first commit holds two mid-roll players of different builds (MidAdPlayImpl, TVKVideoMidAdImpl)
// with different member sets: the members both carry are abstract, each build's own are defaults
// that do nothing (false/0) in the other. The listener carries both builds' callbacks.
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.view.KeyEvent;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.List;
import java.util.Map;

public interface MidAdController {
    void loadAd(int index, TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo, Object extra);

    void skipAd();

    void release();

    boolean isWarnerVideo();

    void triggerInstantUIStrategy(Map<String, Object> params);

    void setEnableClick(boolean enable);

    // MidAdPlayImpl's build
    default void setCallback(MidRollAdListener callback) {}

    default void resume() {}

    default void pause() {}

    default void setUserInfo(TVKUserInfo userInfo) {}

    default void updateSurface(Object surface) {}

    default boolean isLive() { return false; }

    default boolean isSeekable() { return false; }

    default boolean isInteractive() { return false; }

    default void setVideoView(ITVKVideoViewBase videoView) {}

    default boolean switchMute(boolean mute) { return false; }

    default void setVolume(float volume) {}

    default void stop() {}

    default void closeAd() {}

    default boolean isPlaying() { return false; }

    default boolean isPaused() { return false; }

    default long getAdDurationMs() { return 0; }

    default long getPlayPositionMs() { return 0; }

    default boolean handleKeyEvent(KeyEvent event) { return false; }

    default int notifyEvent(int what, int arg) { return 0; }

    default void onAdPresented() {}

    default void onAdResumed() {}

    default void onAdDetached() {}

    // TVKVideoMidAdImpl's build
    default void setListener(MidRollAdListener listener) {}

    default void pauseAd() {}

    default void startAd() {}

    default void closeVideo() {}

    default long getTotalDuration() { return 0; }

    default boolean isAdPlaying() { return false; }

    default boolean isAdPausing() { return false; }

    default void onSurfaceCreate() {}

    default void pauseCountDown() {}

    default void resumeCountDown() {}

    default boolean isAdHandleKeyEvent() { return false; }

    default void removeAdMidPage() {}

    default boolean isAdMidPagePresent() { return false; }

    default long getCurPosOfAd() { return 0; }

    default boolean isCountDownFinish() { return false; }

    default int captureImageInTime(int width, int height) throws IllegalAccessException { return -1; }

    default void updateUserInfo(TVKUserInfo userInfo) {}

    default void updateRenderSurface(Object surface) {}

    default boolean setOutputMute(boolean mute) { return false; }

    default void setAudioGainRatio(float gain) {}

    default void updatePlayerView(ITVKVideoViewBase videoView) {}

    default boolean onKeyEvent(KeyEvent event) { return false; }

    interface MidRollAdListener {
        // both builds
        void onAdReceived(List<String> urls, long duration, long countdown);

        void onAdPrepared(long countdown, long duration);

        void onFullScreenClicked();

        void onExitFullScreen();

        void onWarnerTipClick();

        Object onCustomCommand(String command, Object param);

        // MidAdPlayImpl's build
        void onAdEnded(int playedDuration);

        void onCountDownTick(int countdownMs);

        void onError(int errCode, int playedDuration);

        void onErrorFlag(int errCode, boolean noAd);

        void onLandingWillPresent();

        void onLandingClosed();

        void onPlayStarted();

        void onReturn(int playedDuration);

        void onSkipClicked(int playedDuration, boolean isAll, boolean isWarnerVideo);

        void onTimerStop();

        // TVKVideoMidAdImpl's build
        void onAdFinished(int playedDuration);

        void onAdError(int errCode, int playedDuration);

        void onAdRequestFailed(int errCode, boolean noAd);

        void onCountDownFinished();

        void onCountDownUpdate(long countdownMs);

        void onLandingViewWillPresent();

        void onLandingViewClosed();

        void onReturnClicked(int playedDuration);

        void onSkipAdClicked(int playedDuration, boolean isAll, boolean isWarnerVideo);
    }
}
