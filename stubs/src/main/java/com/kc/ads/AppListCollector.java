// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the installed-app list is not collected; collection tasks do nothing.
package com.kc.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppListCollector {
    public static final AtomicBoolean running = new AtomicBoolean(false);

    public static Runnable collect(boolean force) {
        return new CollectTask(force);
    }

    public static void submit(Runnable task) {
        task.run();
    }
}
