// Stand-in for the Tencent ad SDK's report pings (com.tencent.ads.service): no ad report server is
// reached here, so every report is dropped.
package com.tencent.ads.service;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.view.AdRequest;

import java.util.HashMap;
import java.util.Map;

public final class AdPing {
    private AdPing() {
    }

    public static void doStepPing100(AdRequest request, int errorCode) {
    }

    public static void doStepPing200(AdItem item, AdRequest request, int errorCode) {
    }

    public static void doMonitorPing(AdMonitor monitor) {
    }

    public static void doEmptyPing(AdResponse response, AdItem item) {
    }

    public static void doClickPing(ReportItem[] items) {
    }

    public static void doMindPing(String oid, String actionId) {
    }

    public static void doExcptionPing(Throwable e, String where) {
    }

    public static void handlePing(AdRequest request, int index, int position, boolean isEnd, boolean isSkip) {
    }

    public static Map<String, String> getClickMap(AdResponse response, int lcount) {
        return new HashMap<>();
    }
}
