// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the image loader's executors.
package com.kc.aw.lib.doodle;

import com.kc.aw.lib.utils.TaskExecutor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class _d {
    /** The default executor. */
    public static final _a _a = new _a();
    /** An executor set by the app, if any. */
    public static TaskExecutor.Executor _e;

    public static class _a implements TaskExecutor.Executor {
        private final ExecutorService pool = Executors.newCachedThreadPool();

        @Override
        public void execute(Runnable task) {
            pool.execute(task);
        }
    }
}
