/*
 * Turns player state codes into ad events. State 4 goes to AdManager2.onVideoPause, state 8 is
 * fanned out to each interaction listener registered for the ad id, and other states are ignored.
 */
package com.kc.ads;

import com.kc.aw.lib.interf.PtgRewardVideoAd;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.util.List;

/**
 * 视频状态改变监听器，视频暂停、恢复事件回调给 AdManager2
 */
@Keep
public final class PlayerStateListener implements PlayerListeners.StateListener {
    public final AdController owner;

    public PlayerStateListener(AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(int state) {
        // 视频状态
        switch (state) {
            case 4:
                // 视频暂停时进行回调处理
                AdManager2.getInstance().onVideoPause(owner.adId);
                break;
            case 8: {
                // 视频恢复播放时通知交互监听器
                AdManager2 manager = AdManager2.getInstance();
                String adId = owner.adId;
                // A null ad id cannot be looked up in the listener map, so the resume notice is
                // skipped.
                if (adId == null) {
                    return;
                }
                // The map holds a raw List per ad id; an absent or empty entry means no listener
                // is notified.
                List list = (List) manager.interactionListeners.get(adId);
                if (list != null && !list.isEmpty()) {
                    for (PtgRewardVideoAd.RewardAdInteractionListener listener : (List<PtgRewardVideoAd.RewardAdInteractionListener>) list) {
                        listener.onVideoResume();
                    }
                }
                break;
            }
        }
    }
}
