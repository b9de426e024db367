/*
 * Wraps one process-wide ThreadPoolExecutor, created through a holder class on the first
 * getInstance call. The core size is CPU count + 1 and the maximum is CPU count * 2 + 1, with a
 * 20-slot bounded queue, 1-second keep-alive and AbortPolicy. With 4 CPUs that gives a core of 5
 * and a maximum of 9, so a task arriving while 9 run and 20 wait throws
 * RejectedExecutionException. The executor field is static, so shutdown affects every caller.
 */
package com.dy.beautysdk.util;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private ThreadPoolManager() {
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(20), Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * If one task is rejected the exception stops the loop; earlier tasks stay submitted and later
     * ones are never added.
     */
    public void executeAll(List<Runnable> tasks) {
        for (Runnable task : tasks) {
            execute(task);
        }
    }

    public static class SingletonHolder {
        public static ThreadPoolManager INSTANCE = new ThreadPoolManager();

        public static ThreadPoolManager getInstance() {
            return INSTANCE;
        }
    }

    public static ThreadPoolManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public Future<?> submitTask(Runnable runnable) {
        // The returned Future yields null from get when the task finishes.
        return submit(runnable, null);
    }

    public void remove2(Runnable runnable) {
        if(runnable == null) {
            return;
        }
        // Only waiting tasks can be removed, never running ones; submit wraps tasks in a
        // FutureTask, so only Runnables passed to execute are found here.
        executor.getQueue().remove(runnable);
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }

    public boolean isTerminated() {
        return executor.isTerminated();
    }

    public void shutdown() {
        executor.shutdown();
    }

    public List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    public <T> Future<T> submitCallable(Callable<T> callable) {
        return executor.submit(callable);
    }

    public <T> Future<T> submit(Runnable runnable, T result) {
        return executor.submit(runnable, result);
    }

    public static ThreadPoolExecutor executor;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static final int KEEP_ALIVE_SECONDS = 1;
}
