// Stand-in for the player stats SDK's job queue: one named worker thread runs jobs in order.
package com.tencent.odk.player.client.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutor {
    private final ExecutorService executor;

    public SingleThreadExecutor(final String name, final boolean daemon) {
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(daemon);
            return t;
        });
    }

    public void execute(Runnable job) {
        executor.execute(job);
    }
}
