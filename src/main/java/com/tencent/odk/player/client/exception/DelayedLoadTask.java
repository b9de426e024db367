/*
 * Finishes ExceptionReportManager start-up as a task on the manager's report handler. It opens the
 * exception database and, when reporting is enabled, sends stored reports at once. It then
 * registers the manager's callback so later scheduler signals trigger sendStoredExceptions.
 */
package com.tencent.odk.player.client.exception;

import com.tencent.odk.player.client.service.core.ReportScheduler;
import com.tencent.odk.player.client.util.PlayerLog;

class DelayedLoadTask implements Runnable {
    final ExceptionReportManager manager;

    DelayedLoadTask(ExceptionReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // Until this assignment, the manager's queued database tasks find exceptionDb null and
            // do nothing.
            manager.exceptionDb = ExceptionDatabase.getInstance(manager.context);
            ReportScheduler scheduler = ReportScheduler.getInstance(manager.context);
            if (scheduler.isEnabled()) {
                new StoredExceptionSender(manager.exceptionDb).run();
            }
            scheduler.register(manager.sendCallback);
        } catch (Throwable e) {
            PlayerLog.logError("ExceptionReportManager DelayedLoad", e);
        }
    }
}
