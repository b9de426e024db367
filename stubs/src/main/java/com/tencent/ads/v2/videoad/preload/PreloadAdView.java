// Stand-in for the Tencent ad SDK's ad preloader (com.tencent.ads.v2.videoad.preload): loads the next
// video's ad ahead of time; no ad server is reached here, so a preload gets nothing.
package com.tencent.ads.v2.videoad.preload;

import android.content.Context;

import com.tencent.ads.view.AdRequest;

public class PreloadAdView {
    private AdRequest request;

    public PreloadAdView(Context context) {
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
