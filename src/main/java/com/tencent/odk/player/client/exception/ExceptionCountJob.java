/*
 * Variant of HandleExceptionJob for count reports: it builds the common type 2 payload and appends
 * the supplied count.
 */
package com.tencent.odk.player.client.exception;

import android.content.Context;

public class ExceptionCountJob extends HandleExceptionJob {

    private long count;

    public ExceptionCountJob(Context context, Throwable throwable, int errorCode, String threadName, String errorMessage, long count) {
        super(context, throwable, errorCode, threadName, errorMessage, 2);
        this.count = count;
    }

    @Override
    public StringBuilder buildReportData(Context context, String stackTrace, String errorMessage, String threadName, int errorCode, int reportType) {
        StringBuilder sb = super.buildReportData(context, stackTrace, errorMessage, threadName, errorCode, reportType);
        // For count 42 the body ends with &count=42, after every field the base class wrote.
        sb.append("&count=" + count);
        return sb;
    }

}
