// Stand-in for the Tencent ad SDK's shade over the ad video (com.tencent.ads.view): an empty view.
package com.tencent.ads.view;

import android.content.Context;
import android.view.View;

public class AdShadowView extends View {
    public AdShadowView(Context context) {
        super(context);
    }
}
