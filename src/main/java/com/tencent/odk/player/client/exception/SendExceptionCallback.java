/*
 * Outcome handler for a report sent directly by HandleExceptionJob.
 */
package com.tencent.odk.player.client.exception;

import com.tencent.odk.player.client.util.PlayerLog;

class SendExceptionCallback extends ReportSender {
    final HandleExceptionJob job;
    final String reportData;

    public SendExceptionCallback(HandleExceptionJob job, String reportData) {
        super();
        this.job = job;
        this.reportData = reportData;
    }

    @Override
    public void onSuccess() {

        PlayerLog.logDebug("send one exception " + reportData + " successful ");

        // A successful send triggers a pass over stored reports, so the backlog is sent while
        // sending works.
        ExceptionReportManager exceptionManager = ExceptionReportManager.getInstance(job.context);
        exceptionManager.sendStoredExceptions();
    }

    @Override
    public void onFailure() {

        ExceptionReportManager exceptionManager = ExceptionReportManager.getInstance(job.context);
        // Releasing the md5 lets a later occurrence of the same error try a direct send again, and
        // the report itself is queued for saving so it is kept.
        synchronized (exceptionManager.sendingMd5s) {
            exceptionManager.sendingMd5s.remove(job.md5);
        }

        ExceptionRecord2 record = job.buildRecord(job.reportBody);
        ExceptionReportManager.getInstance(job.context).saveException(record);
    }

}
