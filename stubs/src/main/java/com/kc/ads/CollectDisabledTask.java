// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: records that app-list collection is off (nothing is collected anyway).
package com.kc.ads;

public final class CollectDisabledTask implements Runnable {
    @Override
    public void run() {
        AppListCollector.running.set(false);
    }
}
