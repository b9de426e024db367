/*
 * Shares one executor across the app through a lazily created singleton whose executor can be
 * replaced.
 */
package com.tencent.tv.qie.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseThreadPoolUtil {
    private ExecutorService executorService;

    private BaseThreadPoolUtil() {
        // Cached pool: threads are created on demand and idle ones are reused.
        executorService = Executors.newCachedThreadPool();
    }

    /**
     * The holder class loads, and INSTANCE is built, only on first access; JVM class
     * initialization ensures a single instance.
     */
    public static class SingletonHolder {
        private static final BaseThreadPoolUtil INSTANCE = new BaseThreadPoolUtil();

        private SingletonHolder() {
        }

        public static BaseThreadPoolUtil getInstance4() {
            return SingletonHolder.INSTANCE;
        }
    }

    public final static BaseThreadPoolUtil getInstance() {

        return SingletonHolder.getInstance4();
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
