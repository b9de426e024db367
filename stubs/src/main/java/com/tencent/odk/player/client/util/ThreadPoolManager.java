// Stand-in for the player stats SDK's shared thread pool.
package com.tencent.odk.player.client.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolManager {
    private static final ExecutorService NORMAL = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static void executeNormal(Runnable job) {
        NORMAL.execute(job);
    }
}
