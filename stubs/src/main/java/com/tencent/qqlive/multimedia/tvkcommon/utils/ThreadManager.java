// Stand-in for the TVK player SDK's shared handler-thread manager: starts and ends the named
// handler threads its callers ask for.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public HandlerThread obtainHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    public HandlerThread createHandlerThread(String name) {
        return obtainHandlerThread(name);
    }

    /** Drops the handler's pending messages and ends the thread. */
    public void quitHandlerThread(HandlerThread thread, Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (thread != null) {
            thread.quit();
        }
    }

    public void releaseHandlerThread(HandlerThread thread, Handler handler) {
        quitHandlerThread(thread, handler);
    }

    public void recycleHandlerThread(HandlerThread thread, Handler handler) {
        quitHandlerThread(thread, handler);
    }

    public void recycle(HandlerThread thread, Handler handler) {
        quitHandlerThread(thread, handler);
    }
}
