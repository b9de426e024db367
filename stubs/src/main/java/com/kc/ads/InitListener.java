// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the outcome of the SDK start-up request.
package com.kc.ads;

public interface InitListener {
    void onSuccess(InitResponse response, InitOption option);

    void onMessage(String message);

    void onNotice(String message);

    void onError(String errorMsg);
}
