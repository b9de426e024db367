// Stand-in for the TVK player SDK's thread helper: runs work on the main thread or on a shared pool.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class TVKThreadPool {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The shared pool for background work. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(1);

    private TVKThreadPool() {
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /** Always posts to the main thread's queue. */
    public static void postOnMainThread(Runnable r) {
        MAIN.post(r);
    }

    public static void runOnUiThread(Runnable r) {
        runOnMainThread(r);
    }

    public static void postToMainThread(Runnable r) {
        postOnMainThread(r);
    }

    /** The shared pool for delayed and repeating work. */
    public static ScheduledExecutorService getScheduledExecutor() {
        return SCHEDULER;
    }

    public static ScheduledExecutorService getScheduler() {
        return SCHEDULER;
    }

    public static ScheduledExecutorService obtainScheduledExecutor() {
        return SCHEDULER;
    }

    /** Sends a message (what, arg1, arg2, obj) to a handler; none when the handler is null. */
    public static void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
        }
    }

    public static void sendMessageDelayed(Handler handler, int what, int arg1, int arg2, Object obj, long delayMs) {
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(what, arg1, arg2, obj), delayMs);
        }
    }
}
