// Stand-in for the OSET ad SDK splash show callback (no registry serves it).
package com.kc.openset.ad.listener;

public interface OSETSplashListener {
    void onShow();

    void onClick();

    void onClose();

    void onAdDetailViewClosed();

    void onError(String code, String message);
}
