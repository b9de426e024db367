/*
 * Shuts an executor down and blocks until it has fully terminated, keeping any interrupt received
 * while waiting so it can be restored at the end.
 */
package app.closeables;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdown {

    public static void shutdownAndAwait(ExecutorService service) {
        // 跳过 common pool，其余执行标准关闭
        if (service == ForkJoinPool.commonPool() || service.isTerminated()) {
            return;
        }

        service.shutdown();

        boolean terminated = false;
        boolean interrupted = false;
        // Waits in one-day slices until termination, so an interrupt cannot end the wait early.
        while (!terminated) {
            try {
                terminated = service.awaitTermination(1, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // Only the first interrupt escalates to shutdownNow, which cancels queued tasks
                // and interrupts running ones; later interrupts just loop and wait again.
                if (!interrupted) {
                    service.shutdownNow();
                    interrupted = true;
                }
            }
        }

        if (interrupted) {
            // 恢复中断状态
            Thread.currentThread().interrupt();
        }
    }
}
