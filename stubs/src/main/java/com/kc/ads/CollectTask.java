// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the installed-app list is not collected.
package com.kc.ads;

public final class CollectTask implements Runnable {
    public final boolean force;

    public CollectTask(boolean force) {
        this.force = force;
    }

    @Override
    public void run() {
    }
}
