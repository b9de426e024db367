// Stand-in for the WeBank face SDK's task runner (com.webank.base.thread): runs tasks on the main thread.
package com.webank.base.thread;

import android.os.Handler;
import android.os.Looper;

public class DelayedTaskRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) { HANDLER.post(task); }

    public static void postDelayed(Runnable task, long delayMs) { HANDLER.postDelayed(task, delayMs); }
}
