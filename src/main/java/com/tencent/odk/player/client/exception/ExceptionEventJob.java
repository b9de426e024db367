/*
 * Variant of HandleExceptionJob for event reports. It fixes report type 1, which leaves out the
 * database, package and device-resource fields, and appends batch and event_count.
 */
package com.tencent.odk.player.client.exception;

import android.content.Context;

public class ExceptionEventJob extends HandleExceptionJob {

    private int eventCount;

    public ExceptionEventJob(Context context, Throwable throwable, int errorCode, String threadName, String errorMessage, int eventCount) {
        super(context, throwable, errorCode, threadName, errorMessage, 1);
        this.eventCount = eventCount;
    }

    @Override
    public StringBuilder buildReportData(Context context, String stackTrace, String errorMessage, String threadName, int errorCode, int reportType) {
        StringBuilder sb = super.buildReportData(context, stackTrace, errorMessage, threadName, errorCode, reportType);

        // Any eventCount other than 1, including 0, marks the report as a batch; eventCount 3
        // yields &batch=1&event_count=3.
        if (eventCount != 1) {
            sb.append("&batch=1");
        } else {
            sb.append("&batch=0");
        }
        sb.append("&event_count=" + eventCount);

        return sb;
    }



}
