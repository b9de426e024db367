// Stand-in for the TVK download proxy's CGI report (vinfo): the SDK's report server can't be
// reached here, so each report is only logged.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import android.content.Context;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKUtils;

public class TVKCGIReport {
    private static final TVKCGIReport INSTANCE = new TVKCGIReport();

    public static TVKCGIReport getInstance() {
        return INSTANCE;
    }

    public void Report(Context context, int cgiType, int step, String vid, String format, int isCharge, long costMs,
                       int result, int errType, int retCode, int errCode, int protocol, String proxyVersion) {
        TVKUtils.printTag("TVKCGIReport.java", 0, Log.DEBUG, "p2pproxy", "cgi report vid:" + vid + " format:" + format
                + " result:" + result + " ret:" + retCode + " err:" + errCode + " cost:" + costMs);
    }
}
