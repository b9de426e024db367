// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the SDK start settings and start-up timing.
package com.torvalia.adsdk.lib;

import android.os.SystemClock;
import com.kc.aw.lib.interf.PtgCustomController;

public class PtgSDKConfig {
    private final long initStartTime = SystemClock.elapsedRealtime();
    private long initEndTime;
    private PtgCustomController customController;
    private int fdRule;

    public PtgCustomController getPtgCustomController() {
        return customController;
    }

    public int getFdRule() {
        return fdRule;
    }

    public void setInitEndTime() {
        initEndTime = SystemClock.elapsedRealtime();
    }

    public long getInitTime() {
        return initEndTime - initStartTime;
    }
}
