// Stand-in for the TVK player SDK's report manager (the "feitian" report sink): no report server
// is reached here, so it takes the player's events and sends nothing.
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;

public class TVKReportMgr implements PluginReporter {
    private final Context context;
    private boolean initialized;

    public TVKReportMgr(Context context) {
        this.context = context;
    }

    public void init() {
        initialized = true;
    }
}
