// Stand-in for the TVK player SDK's render-thread queue: work posted from other threads runs on
// the render thread when it waits for the next frame.
package com.tencent.qqlive.multimedia.tvkplayer.vr.frame.handler;

import java.util.ArrayDeque;

public class RenderHandler {
    private static final long FRAME_WAIT_MS = 33;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public void post(Runnable r) {
        synchronized (queue) {
            queue.add(r);
            queue.notifyAll();
        }
    }

    /** Waits up to one frame for posted work, then runs all of it. */
    public void waitForFrame() throws InterruptedException {
        Runnable[] pending;
        synchronized (queue) {
            if (queue.isEmpty()) {
                queue.wait(FRAME_WAIT_MS);
            }
            pending = queue.toArray(new Runnable[0]);
            queue.clear();
        }
        for (Runnable r : pending) {
            r.run();
        }
    }
}
