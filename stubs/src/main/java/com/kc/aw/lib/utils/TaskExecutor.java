// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: posts work to the main thread; an executor for image loading may be set.
package com.kc.aw.lib.utils;

import android.os.Handler;
import android.os.Looper;

public class TaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Executor executor;

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public interface Executor extends java.util.concurrent.Executor {
    }
}
