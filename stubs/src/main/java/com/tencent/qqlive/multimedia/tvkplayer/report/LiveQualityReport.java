// Stand-in for the TVK player SDK's live-play quality report: the base reporter under the
// "boss_cmd_live" command.
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;

public class LiveQualityReport extends PlayerQualityReportBase {
    public LiveQualityReport(Context context) {
        super(context, "boss_cmd_live");
    }
}
