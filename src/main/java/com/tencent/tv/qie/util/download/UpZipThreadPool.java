/*
 * Holds one shared executor with a single worker and an unbounded queue, so submitted tasks run
 * one at a time in submission order. The instance is created on first access to SingletonHolder.
 * setExecutorService replaces the executor for every caller.
 */
package com.tencent.tv.qie.util.download;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UpZipThreadPool {
    ExecutorService executorService;

    private UpZipThreadPool() {

        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        ThreadFactory build = new ThreadFactoryBuilder().setNameFormat("thread-call-runner-%d").build();
        // Core and maximum sizes are both 1, so the zero keep-alive never applies; threads are
        // named thread-call-runner-0, -1 and so on.
        executorService = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                workQueue, build);
    }

    public static final UpZipThreadPool getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private final static UpZipThreadPool INSTANCE = new UpZipThreadPool();

        private SingletonHolder() {
        }

        public static UpZipThreadPool getInstance() {
            return INSTANCE;
        }
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
