// Stand-in for the TVK module updater's pluggable log output.
package com.tencent.qqlive.moduleupdate;

public interface LogPrinter {
    void printLog(String fileName, int logLevel, int logCategory, String tag, String msg);
}
