/*
 * Video-frame ad that tags its callbacks as VIDEO_AD_TYPE_IVB and relays player state changes to
 * the AdView. onPlayerStateChange maps each player event code, named in its log line, to a status
 * code for the SDK, and the stop group also closes the ad. Loading, callbacks and release come
 * unchanged from FrameAdBase.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr;

/**
 * 视频帧广告实现
 */
public class IvbAdImpl extends FrameAdBase {
    private static final String TAG = "MediaPlayerMgr[TVKVideoIvbAdImpl.java]";

    public IvbAdImpl(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // adType is set after super returns, so it is still null while the base constructor runs
        // ensureAdView.
        this.adType = ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB;
    }

    /**
     * Player Event
     *
     */
    @Override
    public void onPlayerStateChange(int event, int arg1, int arg2, String postInfo, Object data) {
        // Events are ignored once release has nulled the view.
        if (this.adView == null) {
            Logger2.error(TAG, "onPlayerStateChange, adView is null");
            return;
        }

        switch (event) {
            case 103:
                Logger2.info(TAG, "onPlayerStateChange, state: PLAYER_State_Start_Play");
                //通知广告sdk播放开始
                this.adView.informPlayerStatus(2);
                break;
            case 109:
                Logger2.info(TAG, "onPlayerStateChange, state: PLAYER_State_Start_Seek");
                //通知广告sdk seek操作开始
                this.adView.informPlayerStatus(6);
                break;
            case 111:
                Logger2.info(TAG, "onPlayerStateChange, state: PLAYER_State_StartBuffering");
                //通知广告sdk播放器开始缓冲
                this.adView.informPlayerStatus(1);
                break;
            case 104:
                Logger2.info(TAG, "onPlayerStateChange, state: PLAYER_State_Pause");
                //通知广告sdk播放器暂停播放
                this.adView.informPlayerStatus(3);
                break;
            // These three events are all treated as a resume, as the log says, and share status 4.
            case 105:
            case 110:
            case 112:
                Logger2.info(TAG, "onPlayerStateChange, resume, state: "
                        + event
                        + "");
                this.adView.informPlayerStatus(4);
                break;
            // The stop group reports status 5 and then calls closeAd, which closes the AdView but
            // keeps it for reuse.
            case 107:
            case 108:
            case 113:
                Logger2.info(TAG, "onPlayerStateChange, stop, state: "
                        + event
                        + "");
                this.adView.informPlayerStatus(5);
                closeAd();
                break;
            // Any other event code is ignored.
            default:
                break;
        }
    }
}
