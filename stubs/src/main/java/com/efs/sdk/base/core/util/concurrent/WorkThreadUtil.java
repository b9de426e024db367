// Stand-in for the EFS SDK worker (com.efs.sdk; no registry serves it): runs work on one
// background thread.
package com.efs.sdk.base.core.util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkThreadUtil {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void submit(Runnable task) {
        WORKER.execute(task);
    }
}
