/*
 * Routes module-update log messages to one printer set through setLogPrinter, held in a static
 * field shared by all callers; without a printer, messages are not delivered.
 */
package com.tencent.qqlive.moduleupdate;

import android.text.TextUtils;

public class ModuleLogger {

    private static LogPrinter logPrinter = null;

    public static void log(String fileName, int loglevel, int logCategory, String tag, String msg) {
        // Empty or null messages are dropped before any other work.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        fileName = TextUtils.isEmpty(fileName) ? "moduleupdate_default_name" : fileName;
        String logTag = TextUtils.isEmpty(tag) ? "moduleupdate_default_tag" : fileName;

        if (logPrinter == null) {
            // No log wrapper set. Please call setLogPrinter() to implement your own log printing mechanism.
            try {
                String.format("[%s:%s] %s", logTag, Integer.toString(loglevel), msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        logPrinter.printLog(logTag, loglevel, logCategory, tag, msg);
    }

    /** The loader's and report sender's name for {@link #log}. */
    public static void printLog(String fileName, int loglevel, int logCategory, String tag, String msg) {
        log(fileName, loglevel, logCategory, tag, msg);
    }

    public static void setLogPrinter(LogPrinter logPrinter) {
        ModuleLogger.logPrinter = logPrinter;
    }

}
