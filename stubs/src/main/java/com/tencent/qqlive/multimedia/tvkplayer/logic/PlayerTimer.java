// Stand-in for the TVK player SDK's player timer: one named thread that runs posted and repeating
// tasks.
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.os.Handler;
import android.os.HandlerThread;

public class PlayerTimer {
    private HandlerThread thread;
    private Handler handler;
    private int nextId = 1;

    /** Starts the timer's thread; 0 when it runs, -1 when it was already started. */
    public synchronized int init(String name) {
        if (thread != null) {
            return -1;
        }
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
        return 0;
    }

    /** Runs the task after delayMs, then every periodMs; returns the task's id. */
    public synchronized int schedule(long delayMs, long periodMs, final Runnable task) {
        if (handler == null) {
            return 0;
        }
        final int id = nextId++;
        final Handler h = handler;
        h.postAtTime(new Runnable() {
            @Override
            public void run() {
                task.run();
                h.postAtTime(this, Integer.valueOf(id), android.os.SystemClock.uptimeMillis() + periodMs);
            }
        }, Integer.valueOf(id), android.os.SystemClock.uptimeMillis() + delayMs);
        return id;
    }

    /** Runs the task once after delayMs. */
    public synchronized void post(long delayMs, Runnable task) {
        if (handler != null) {
            handler.postDelayed(task, delayMs);
        }
    }

    public synchronized void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (thread != null) {
            thread.quit();
        }
        handler = null;
        thread = null;
    }
}
