// Stand-in for the Tencent ad SDK's linked-ad callbacks (com.tencent.ads.view.linkage): the ad
// callbacks plus the switch to another linked ad and the end of one.
package com.tencent.ads.view.linkage;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdListener;

public interface LinkageAdListener extends AdListener {
    void onSwitchAd(int type, AdVideoItem adItem, LinkageView adView);

    void onFinishAd(int type);
}
