/*
 * Queued deletion of one sent report row: it does nothing while the manager's database is not yet
 * loaded, and otherwise removes the row and releases its in-flight id.
 */
package com.tencent.odk.player.client.exception;

import com.tencent.odk.player.client.util.PlayerLog;

class DeleteExceptionTask implements Runnable {
    final ExceptionReportManager manager;
    final ExceptionRecord2 record;

    public DeleteExceptionTask(ExceptionReportManager manager, ExceptionRecord2 record) {
        this.manager = manager;
        this.record = record;
    }

    @Override
    public void run() {
        try {
            if (manager.exceptionDb == null) {
                return;
            }
            manager.exceptionDb.deleteException(record);
        }catch(Exception e){
            PlayerLog.logError("deleteStoredException", e);
        }

    }
}
