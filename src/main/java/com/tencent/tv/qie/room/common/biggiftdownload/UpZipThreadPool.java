/*
 * Provides one shared executor whose single worker runs submitted tasks one after another in
 * submission order; the instance is created when getInstance first loads the holder class.
 */
package com.tencent.tv.qie.room.common.biggiftdownload;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UpZipThreadPool {

    /**
     * The unbounded queue means tasks submitted while the single thread is busy wait in line
     * instead of being rejected.
     */
    public ExecutorService executorService  = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,  new LinkedBlockingQueue<Runnable>(), new ThreadFactoryBuilder().setNameFormat("thread-call-runner-%d").build());


    public static final UpZipThreadPool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private static final UpZipThreadPool INSTANCE = new UpZipThreadPool();

        private SingletonHolder() {
        }
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Only swaps the reference; the previous executor is not shut down here.
     */
    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    private UpZipThreadPool() {
    }
}
