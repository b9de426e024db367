// Stand-in for the OSET ad SDK reward video adapter base (no registry serves the SDK).
package com.kc.openset.ad.base.bridge;

import android.app.Activity;

public abstract class BaseRewardBridge extends BaseAdBridge {
    public abstract void toShowAd(Activity activity);

    public void doAdReward() {
    }

    public void doAdVideoCache() {
    }

    public void doAdVideoStart() {
    }

    public void doAdVideoEnd() {
    }
}
