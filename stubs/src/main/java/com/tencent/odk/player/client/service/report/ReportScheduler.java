// Stand-in for the player stats SDK's statistics report service. It is not rebuilt: it is never
// connected, so statistics stay local.
package com.tencent.odk.player.client.service.report;

import android.content.Context;

public class ReportScheduler {
    private static volatile ReportScheduler instance;

    public static ReportScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportScheduler.class) {
                if (instance == null) {
                    instance = new ReportScheduler();
                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        return false;
    }
}
