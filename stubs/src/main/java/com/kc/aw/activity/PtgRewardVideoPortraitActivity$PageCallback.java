// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the reward video page's callback, holding its screen.
package com.kc.aw.activity;

import com.kc.ads.RewardCallback;

public class PtgRewardVideoPortraitActivity$PageCallback implements RewardCallback {
    public final PtgBaseVideoActivity host;

    public PtgRewardVideoPortraitActivity$PageCallback(PtgBaseVideoActivity host) {
        this.host = host;
    }
}
