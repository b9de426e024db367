// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: ad action tracking is accepted and dropped.
package com.kc.aw.lib.tracking;

public class ActionTrackManager {
    private static final ActionTrackManager INSTANCE = new ActionTrackManager();

    public static ActionTrackManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }

    public void trackClick(Object param, long timeSeconds) {
    }
}
