// Stand-in for the OSET ad SDK feed (template) adapter base (no registry serves the SDK).
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.View;

public abstract class BaseNativeBridge extends BaseAdBridge {
    public abstract void toShowAd(Activity activity);

    public void doAdRenderSuccess(View view) {
    }

    public void doAdRenderFail(View view, String code, String message) {
    }
}
