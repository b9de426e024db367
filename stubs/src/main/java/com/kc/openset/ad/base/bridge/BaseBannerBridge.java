// Stand-in for the OSET ad SDK banner adapter base (no registry serves the SDK).
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.View;

public abstract class BaseBannerBridge extends BaseAdBridge {
    public abstract void toShowAd(Activity activity);

    public String getAdTitle() {
        return "";
    }

    public String getAdUserName() {
        return "";
    }

    /** Width and height of the banner in dp; 0 means unset. */
    public int[] getAdWhSize() {
        return new int[]{0, 0};
    }

    public void bannerLoadToShow(View view) {
    }
}
