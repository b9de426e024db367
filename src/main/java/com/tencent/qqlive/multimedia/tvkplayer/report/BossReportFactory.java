/*
 * Maps a report command name to a quality reporter: each of the three recognized commands gets a
 * new reporter bound to the given context, and names match case-insensitively. The player-reporter
 * and report-sink methods here always return null, so only createBaseReporter yields objects.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;

/**
 *  @ingroup Framework
 *  report factory,boss report
 */
public class BossReportFactory extends BaseReporterFactory {

    @Override
    public PlayerQualityReportBase createBaseReporter(Context context,
                                                      String reportCmd) {
        // Any other command yields null, and reportCmd must be non-null because equalsIgnoreCase
        // is called on it.
        if (reportCmd.equalsIgnoreCase("boss_cmd_vod")) {
            return new BossCmdVodReport(context);
        } else if (reportCmd.equalsIgnoreCase("boss_cmd_live")) {
            return new LiveQualityReport(context);
        } else if (reportCmd.equalsIgnoreCase("boss_cmd_loop")) {
            return new LoopQualityReport(context);
        } else {
            return null;
        }
    }

    @Override
    public TVKLivePlayerQualityReport createPlayerReporter(Context context,
                                                          String reportCmd) {
        return null;
    }

    @Override
    public PluginReporter createReportSink(Context context,
                                           String sinkType) {
        return null;
    }
}
