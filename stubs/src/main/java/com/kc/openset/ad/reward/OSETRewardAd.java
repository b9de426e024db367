// Stand-in for a loaded OSET reward-video ad (no registry serves the SDK). The stand-in loader
// never hands one out; showing one reports an error and grants no reward.
package com.kc.openset.ad.reward;

import android.app.Activity;

import com.kc.openset.OSETNoFill;
import com.kc.openset.ad.listener.OSETRewardListener;

public class OSETRewardAd {
    private final String requestId;

    public OSETRewardAd(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void showAd(Activity activity, OSETRewardListener listener) {
        if (listener != null) {
            OSETNoFill.post(() -> listener.onError(OSETNoFill.CODE, OSETNoFill.MESSAGE));
        }
    }

    public void destroy() {
    }
}
