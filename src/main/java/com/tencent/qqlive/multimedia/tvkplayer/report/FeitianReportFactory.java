/*
 * Builds report sinks from a sink type name: a report manager for feitian_report, and a parameter
 * reporter for private_report when the private-data config flag is on. The other two factory
 * methods here always return null.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;

/**
 *  @ingroup Framework
 *  report factory,feitian report
 */
public class FeitianReportFactory extends BaseReporterFactory {
    @Override
    public PluginReporter createReportSink(Context context,
                                           String sinkType) {

        PluginReporter record;
        // Names match case-insensitively and sinkType must be non-null; an unknown type, or
        // private_report while the flag is off, yields null. The report manager is returned only
        // after init has been called on it.
        if (sinkType.equalsIgnoreCase("feitian_report")) {
            record = new TVKReportMgr(context);
            ((TVKReportMgr)record).init();
        } else if (sinkType.equalsIgnoreCase("private_report")) {
            // 是否开启私有数据上报
            if (TVKMediaPlayerConfig.PlayerConfig.is_private_data_report.getValue().booleanValue()) {
                record = new PlayerParamReporter(context);
            } else {
                return null;
            }
        } else {
            return null;
        }

        return record;
    }

    @Override
    public TVKLivePlayerQualityReport createPlayerReporter(Context context,
                                                          String reportCmd) {
        return null;
    }

    @Override
    public PlayerQualityReportBase createBaseReporter(Context context,
                                                      String sinkType) {
        return null;
    }
}
