// Stand-in for the OSET ad SDK reward-video show callback (no registry serves it).
package com.kc.openset.ad.listener;

public interface OSETRewardListener {
    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String message);

    void onVideoStart();

    void onVideoEnd();

    void onReward();

    void onServiceResponse(int code);
}
