// Stand-in for the OSET ad SDK entry point (no registry serves it). Ads are not rebuilt: init
// reports that the SDK is not available.
package com.kc.openset.config;

import android.app.Application;

import com.kc.openset.OSETNoFill;
import com.kc.openset.config.controller.OSETCustomController;
import com.kc.openset.listener.OSETInitListener;

public class OSETSDK {
    private static final OSETSDK INSTANCE = new OSETSDK();

    public static OSETSDK getInstance() {
        return INSTANCE;
    }

    public OSETSDK setUserId(String userId) {
        return this;
    }

    public OSETSDK setCustomController(OSETCustomController controller) {
        return this;
    }

    public void init(Application application, String appKey, OSETInitListener listener) {
        if (listener != null) {
            OSETNoFill.post(() -> listener.onError(OSETNoFill.MESSAGE));
        }
    }
}
