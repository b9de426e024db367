/*
 * Queued save of one report: it does nothing until the manager's database is loaded, then lets
 * ExceptionDatabase merge it with an existing row or insert it.
 */
package com.tencent.odk.player.client.exception;

import com.tencent.odk.player.client.util.PlayerLog;

class InsertExceptionTask implements Runnable {
    final ExceptionReportManager manager;
    final ExceptionRecord2 record;

    public InsertExceptionTask(ExceptionReportManager manager, ExceptionRecord2 record) {
        this.manager = manager;
        this.record = record;
    }

    @Override
    public void run() {
        try {
            if (manager.exceptionDb == null) {
                return;
            }
            manager.exceptionDb.saveException(record);
        }catch(Throwable e){
            PlayerLog.logError("insertException", e);
        }
    }
}
