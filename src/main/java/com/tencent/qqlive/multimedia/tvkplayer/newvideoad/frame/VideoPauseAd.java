/*
 * Shows a pause ad only if the player is still paused when the ad arrives. loadPauseAd sets the
 * paused flag, player state changes set or clear it, and onReceiveAd checks it. When still paused,
 * the ad view is attached to the container and the listener is told of the ad. Otherwise the view
 * is closed and the listener is told the ad closed. A return click closes the view, reports a
 * user-return skip to it, and tells the listener the ad was skipped and closed.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdView;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr;

public class VideoPauseAd extends FrameAdBase {
    // whether the player is paused, i.e. a received pause ad should be shown
    private boolean paused;

    public VideoPauseAd(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        this.adType = ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE;
        this.paused = false;
    }

    /**
     * Left empty, so a video view passed in is ignored.
     */
    @Override
    public void attachView(ITVKVideoViewBase videoViewBase) {
    }

    @Override
    public void onPlayerStateChange(int what, int extra, int curpos, String tag, Object obj) {
        // With no ad view, state changes do not update the paused flag at all.
        if (this.adView == null) {
            Logger2.error("MediaPlayerMgr[TVKVideoPauseAdImpl.java]",
                    "onPlayerStateChange, adview is null");
            return;
        }

        // Only state 104 sets the flag. Start play, resume and the stop states clear it, so an ad
        // arriving after any of them is dropped.
        switch (what) {
            case 103:
                Logger2.info("MediaPlayerMgr[TVKVideoPauseAdImpl.java]",
                        "onPlayerStateChange, state: PLAYER_State_Start_Play");
                this.paused = false;
                return;
            case 104:
                Logger2.info("MediaPlayerMgr[TVKVideoPauseAdImpl.java]",
                        "onPlayerStateChange, state: PLAYER_State_Pause");
                this.paused = true;
                return;
            case 105:
                Logger2.info("MediaPlayerMgr[TVKVideoPauseAdImpl.java]",
                        "onPlayerStateChange, state: PLAYER_State_Resume");
                this.paused = false;
                return;
            case 107:
            case 108:
            case 113:
                Logger2.info("MediaPlayerMgr[TVKVideoPauseAdImpl.java]",
                        "onPlayerStateChange, stop, state: " + what);
                this.paused = false;
                return;
            default:
                return;
        }
    }

    @Override
    public void loadPauseAd(TVKPlayerVideoInfo playerVideoInfo, String definition, TVKUserInfo userInfo) {
        // Loading counts as being paused, so the ad shows unless a start, resume or stop state
        // arrives before onReceiveAd.
        super.loadPauseAd(playerVideoInfo, definition, userInfo);
        this.paused = true;
    }

    @Override
    public void onReceiveAd(AdVideoItem[] items, int index) {
        Logger2.info("MediaPlayerMgr[TVKVideoPauseAdImpl.java]", "onReceiveAd, pausetype ad");
        // For example, load, then state 105, then onReceiveAd: paused is false, so the view closes
        // and onAdClosed fires without onAdReceived.
        if (!this.paused) {
            Logger2.error("MediaPlayerMgr[TVKVideoPauseAdImpl.java]",
                    "onReceiveAd, pausetype ad need not play");
            if (this.adView != null) {
                this.adView.close();
            }
            this.frameAdListener.onAdClosed(this.adType);
            return;
        }
        // The view is attached only when a container was given, but the listener is told of the ad
        // either way, with null as the second argument.
        if (this.adContainer != null) {
            this.adView.attachTo(this.adContainer);
        }
        if (this.frameAdListener != null) {
            this.frameAdListener.onAdReceived(this.adType, null);
        }
    }

    @Override
    public void onReturnClicked() {
        Logger2.info("MediaPlayerMgr[TVKVideoPauseAdImpl.java]",
                "onReturnClicked, ");
        // The view is closed before informAdSkipped reports USER_RETURN. The listener then gets
        // onAdSkipped followed by onAdClosed.
        if (this.adView != null) {
            this.adView.close();
            this.adView.informAdSkipped(AdView.SkipCause.USER_RETURN);
        } else {
            Logger2.info("MediaPlayerMgr[TVKVideoPauseAdImpl.java]", "mAdView is null");
        }
        if (this.frameAdListener != null) {
            this.frameAdListener.onAdSkipped(this.adType);
            this.frameAdListener.onAdClosed(this.adType);
        }
    }

    @Override
    public void onLandingViewClosed() {
    }
}
