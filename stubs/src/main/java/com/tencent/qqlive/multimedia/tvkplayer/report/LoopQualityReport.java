// Stand-in for the TVK player SDK's loop-play quality report: the base reporter under the
// "boss_cmd_loop" command.
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;

public class LoopQualityReport extends PlayerQualityReportBase {
    public LoopQualityReport(Context context) {
        super(context, "boss_cmd_loop");
    }
}
