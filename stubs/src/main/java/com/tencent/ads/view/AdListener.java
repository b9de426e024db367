// Stand-in for the Tencent ad SDK's ad callbacks (com.tencent.ads.view): the events AdView sends.
package com.tencent.ads.view;

import com.tencent.ads.data.AdVideoItem;

public interface AdListener {
    void onFailed(ErrorCode error);

    void onReceiveAd(AdVideoItem[] items, int type);

    int reportPlayPosition();

    int getDevice();

    void onReturnClicked();

    void onFullScreenClicked();

    void onSkipAdClicked();

    void onForceSkipAd(boolean isAll);

    void onWarnerTipClick();

    void onLandingViewWillPresent();

    void onLandingViewPresented();

    void onLandingViewClosed();
}
