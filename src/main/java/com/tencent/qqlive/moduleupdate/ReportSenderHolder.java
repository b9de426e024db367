/*
 * Lazily creates one shared ReportSender; synchronized, so concurrent first calls get one
 * instance.
 */
package com.tencent.qqlive.moduleupdate;

public class ReportSenderHolder {

    private static ReportSender sender;

    public synchronized static ReportSender getReportSender() {
        if (sender == null) {
            sender = new ReportSender();
        }
        return sender;
    }
}
