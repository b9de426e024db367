// Stand-in for the dual-SIM SDK's thread pool (obfuscated velnevel): runs named tasks on
// worker threads.
package velnevel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolService {
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public void addTask(final Runnable task, final String name) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(name);
                task.run();
            }
        });
    }
}
