// Stand-in for the TVK player SDK's frame ad callbacks: what a frame ad tells its manager (received,
// failed, closed, completed, landing page shown/closed, pause/resume asked) and asks of it (the play
// position, custom commands). A skip has a default that ignores it.
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame;

import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr;

public interface FrameAdListener {
    void onAdReceived(ITVKAdMgr.AdType type, Object param);

    void onAdError(ITVKAdMgr.AdType type, int reason, String errorMsg);

    boolean onAdClosed(ITVKAdMgr.AdType type);

    void onAdCompleted(ITVKAdMgr.AdType type);

    void onLandingViewPresent(ITVKAdMgr.AdType type);

    void onLandingViewClosed(ITVKAdMgr.AdType type);

    void onPauseApplied(ITVKAdMgr.AdType type);

    void onResumeApplied(ITVKAdMgr.AdType type);

    long getAdDuration(ITVKAdMgr.AdType type);

    Object onCustomCommand(ITVKAdMgr.AdType type, String command, Object param);

    default void onAdSkipped(ITVKAdMgr.AdType type) {
    }
}
