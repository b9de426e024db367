// Stand-in for the Tencent ad SDK's landing-page callbacks (com.tencent.ads.view).
package com.tencent.ads.view;

public interface AdPageListener {
    void onCloseButtonClicked();

    void onLandingViewWillPresent();

    void onLandingViewPresented();

    void onLandingViewWillClose();

    void onLandingViewClosed();
}
