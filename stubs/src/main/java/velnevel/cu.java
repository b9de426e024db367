// Stand-in for the dual-SIM SDK's worker thread service (obfuscated velnevel.cu): a looper for
// handlers and named background tasks.
package velnevel;

import android.os.HandlerThread;
import android.os.Looper;

public class cu {
    private HandlerThread thread;
    private final ThreadPoolService pool = new ThreadPoolService();

    public synchronized Looper a() {
        if (thread == null) {
            thread = new HandlerThread("kcsdk_worker");
            thread.start();
        }
        return thread.getLooper();
    }

    public void b(Runnable task, String name) {
        pool.addTask(task, name);
    }
}
