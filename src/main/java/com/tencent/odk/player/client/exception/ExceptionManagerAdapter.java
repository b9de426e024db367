/*
 * Adapts the scheduler's StoredExceptionListener interface to ExceptionReportManager, so each
 * availability signal queues a pass that sends stored exceptions.
 */
package com.tencent.odk.player.client.exception;

import com.tencent.odk.player.client.service.core.StoredExceptionListener;

class ExceptionManagerAdapter implements StoredExceptionListener {

    final ExceptionReportManager manager;

    public ExceptionManagerAdapter(ExceptionReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStoredExceptionsAvailable() {
        manager.sendStoredExceptions();
    }

}
