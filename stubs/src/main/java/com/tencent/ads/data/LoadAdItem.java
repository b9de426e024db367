// Stand-in for the Tencent ad SDK's preloaded ad (com.tencent.ads.data): the request it was
// loaded for.
package com.tencent.ads.data;

import com.tencent.ads.view.AdRequest;

public class LoadAdItem {
    private final AdRequest adRequest;

    public LoadAdItem(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
