// Stand-in for the TVK player SDK's report session information: the session fields that the stat
// service adds to a report (no session is kept here, so there are none).
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import java.util.HashMap;
import java.util.Map;

public class SessionUtils {
    public static Map<String, String> getReportedInfo() {
        return new HashMap<>();
    }

    public static Map<String, String> getSpecifyReportedInfo() {
        return getReportedInfo();
    }

    public static Map<String, String> getStatReportedInfo() {
        return getReportedInfo();
    }

    public static Map<String, String> getReportInfo() {
        return getReportedInfo();
    }
}
