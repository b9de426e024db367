// Stand-in for the face verification SDK's background runner (facelight.tools.component): runs
// the job on a worker thread and hands its result (null when it failed) to the main thread.
package com.tencent.cloud.huiyansdkface.facelight.tools.component;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor2 {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public <T> void execute(final Callable<T> job, final Callback<T> callback) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = job.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final T value = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(value);
                    }
                });
            }
        });
    }

    public interface Callback<T> {
        void callback(T result);
    }
}
