/*
 * Queued release of a stored report whose send failed: once the database is loaded, it removes the
 * record's id from the in-flight set and leaves the row in place for a later attempt.
 */
package com.tencent.odk.player.client.exception;

import com.tencent.odk.player.client.util.PlayerLog;

class SendFailedTask implements Runnable {
    final ExceptionReportManager manager;
    final ExceptionRecord2 record;

    public SendFailedTask(ExceptionReportManager manager, ExceptionRecord2 record) {
        this.manager = manager;
        this.record = record;
    }

    @Override
    public void run() {
        try {
            if (manager.exceptionDb == null) {
                return;
            }
            manager.exceptionDb.onSendFailed(record);
        }catch(Throwable e){
            PlayerLog.logError("onExceptionSendFailed", e);
        }
    }
}
