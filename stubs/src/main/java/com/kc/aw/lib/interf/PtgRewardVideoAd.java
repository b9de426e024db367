// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: a loaded reward video ad.
package com.kc.aw.lib.interf;

public interface PtgRewardVideoAd extends PtgAd {
    interface RewardAdInteractionListener {
        void onVideoResume();
    }
}
