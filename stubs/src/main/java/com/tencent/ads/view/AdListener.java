// Stand-in for the Tencent ad SDK's ad callbacks (com.tencent.ads.view): the events AdView sends.
// The in-video ad events further down have defaults that ignore them.
package com.tencent.ads.view;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;

import java.util.List;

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

    default void onGetTickerInfoList(List<AdTickerInfo> list) {
    }

    default void onVolumnChange(float volume) {
    }

    default void onVideoFinished() {
    }

    default void onSeekAd(int type) {
    }

    default void onIvbDestoryed() {
    }

    default void onPauseApplied() {
    }

    default void onResumeApplied() {
    }

    default void onReceiveAdSelector(int type) {
    }

    default Object onCustomCommand(String command, Object param) {
        return null;
    }
}
