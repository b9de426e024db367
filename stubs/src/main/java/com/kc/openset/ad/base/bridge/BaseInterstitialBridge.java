// Stand-in for the OSET ad SDK interstitial adapter base (no registry serves the SDK).
package com.kc.openset.ad.base.bridge;

import android.app.Activity;

public abstract class BaseInterstitialBridge extends BaseAdBridge {
    public abstract void toShowAd(Activity activity);

    /** Width-to-height ratio of the ad; 0 leaves the choice to the dialog. */
    public double getAdWhRatio() {
        return 0;
    }
}
