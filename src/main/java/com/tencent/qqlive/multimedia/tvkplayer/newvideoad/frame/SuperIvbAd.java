/*
 * Passes player state changes to the super IVB ad view inherited from FrameAdBase as status codes,
 * with several player states grouped into one status each. It closes the ad when the player stops.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr;

public class SuperIvbAd extends FrameAdBase {

    public SuperIvbAd(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        adType = ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB;
    }

    @Override
    public void onPlayerStateChange(int what, int extra, int curpos, String tag, Object obj) {
        // Without an ad view there is nothing to inform, so state changes are logged and ignored.
        if(adView == null) {
            Logger2.error("MediaPlayerMgr[TVKVideoSuperIvbAdImpl.java]",
                    "onPlayerStateChange, adView is null");
            return;
        }

        switch (what) {
            case 103:
                Logger2.info("MediaPlayerMgr[TVKVideoSuperIvbAdImpl.java]",
                        "onPlayerStateChange, state: PLAYER_State_Start_Play");
                this.adView.informPlayerStatus(2);
                return;
            case 104:
                Logger2.info("MediaPlayerMgr[TVKVideoSuperIvbAdImpl.java]",
                        "onPlayerStateChange, state: PLAYER_State_Pause");
                this.adView.informPlayerStatus(3);
                return;
            // States 105, 110 and 112 all map to the resume status 4, so the ad view sees them as
            // one case.
            case 105:
            case 110:
            case 112:
                Logger2.info("MediaPlayerMgr[TVKVideoSuperIvbAdImpl.java]",
                        "onPlayerStateChange, resume, state: " + what);
                this.adView.informPlayerStatus(4);
                return;
            // For stop states 107, 108 and 113, the view is told status 5 before closeAd runs, so
            // it hears of the stop while still open.
            case 107:
            case 108:
            case 113:
                Logger2.info("MediaPlayerMgr[TVKVideoSuperIvbAdImpl.java]",
                        "onPlayerStateChange, stop, state: " + what);
                this.adView.informPlayerStatus(5);
                closeAd();
                return;
            case 109:
                Logger2.info("MediaPlayerMgr[TVKVideoSuperIvbAdImpl.java]",
                        "onPlayerStateChange, state: PLAYER_State_Start_Seek");
                this.adView.informPlayerStatus(6);
                return;
            case 111:
                Logger2.info("MediaPlayerMgr[TVKVideoSuperIvbAdImpl.java]",
                        "onPlayerStateChange, state: PLAYER_State_StartBuffering");
                this.adView.informPlayerStatus(1);
                return;
            // Any other state, 106 for example, is ignored.
            default:
                return;
        }
    }
}
