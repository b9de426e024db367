// Stand-in for the OSET ad SDK self-rendered ad adapter base (no registry serves the SDK).
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.View;

import com.kc.openset.ad.base.ViewHolderManager;

public abstract class BaseNativeViewBridge extends BaseAdBridge {
    public abstract void toShowAd(Activity activity, ViewHolderManager.ViewHolder viewHolder);

    public String getAdTitle() {
        return "";
    }

    public String getAdUserName() {
        return "";
    }

    public void viewLoadToShow(View view) {
    }
}
