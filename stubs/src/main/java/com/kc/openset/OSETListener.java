// Stand-in for the OSET ad SDK banner listener (no registry serves it).
package com.kc.openset;

public interface OSETListener {
    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String message);
}
