// Stand-in for the OSET ad SDK init callback (no registry serves it).
package com.kc.openset.listener;

public interface OSETInitListener {
    void onSuccess();

    void onError(String message);
}
