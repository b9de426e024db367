// Stand-in for the TVK player SDK's reporter factory base: each factory makes a base reporter, a
// player reporter and a report sink (or null for the kinds it doesn't make).
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;

public abstract class BaseReporterFactory {
    public abstract PlayerPlugin createBaseReporter(Context context, String reportCmd);

    public abstract PlayerPlugin createPlayerReporter(Context context, String reportCmd);

    public abstract PluginReporter createReportSink(Context context, String sinkType);
}
