/*
 * Supplies reporters through the BaseReporterFactory methods. Only createPlayerReporter returns an
 * object: a new live quality report on every call, whatever the eventId. The other two methods
 * return null, so their callers must handle null.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;

public class ReporterFactory
  extends BaseReporterFactory
{
  @Override
  public PlayerQualityReportBase createBaseReporter(Context context, String eventId)
  {
    return null;
  }
  
  @Override
  public TVKLivePlayerQualityReport createPlayerReporter(Context context, String eventId)
  {
    return new TVKLivePlayerQualityReport(context);
  }
  
  @Override
  public PluginReporter createReportSink(Context context, String eventId)
  {
    return null;
  }
}
