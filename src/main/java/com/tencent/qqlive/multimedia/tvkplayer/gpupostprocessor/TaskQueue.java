package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TaskQueue {

    private Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
    private boolean released;

    public void runPending() {
        // Tasks posted while the queue drains also run in this pass. poll can still return null
        // under concurrent use.
        while (!tasks.isEmpty()) {
            Runnable runnable = tasks.poll();
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public void release() {
        released = true;
    }

    /**
     * Post a runnable task to task queue.
     * <p/>
     * This method is thread-safe
     *
     * @param task a runnable task.
     */
    public void post(Runnable task) {
        // Null tasks and posts after release are discarded without error.
        if (released || task == null) {
            return;
        }
        tasks.offer(task);
    }
}
