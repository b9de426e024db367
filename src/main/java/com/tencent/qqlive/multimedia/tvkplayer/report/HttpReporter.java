/*
 * Sends request timing and request failure reports as StatService custom key-value events, each
 * built on the common parameters. reportDuration2 emits "boss_cgi_duration". Every exception path
 * funnels into reportException4, which emits "boss_cgi_exception". reportVolleyError picks either
 * the HTTP status code or an error code derived from the failure's cause. Anything thrown while
 * building or sending a report is caught and logged, so callers never see it.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.player.StatService;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.http.VolleyError;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ErrorCodes;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.SessionUtils;

public class HttpReporter
{
  public static void reportDuration2(Context context, int moduleId, String url, int connTime, int reqDuration, int retryTimes, int reserved, String ckey)
  {
    try
    {
      // An empty url becomes placeholder text. Only urls longer than 1002 characters are cut, so a
      // 1500-character url keeps its first 1000, while one of 1001 or 1002 is sent whole.
      if (TextUtils.isEmpty(url)) {
        url = "android exception  msg is null";
      } else if (url.length() > 1002) {
        // long urls are cut down to 1000 characters
        url = url.substring(0, 1000);
      }
      ReportParams params = CommonReportParams.buildCommonParams();
      params.put("module_id", moduleId);
      params.put("conn_time", connTime);
      params.put("req_duration", reqDuration);
      params.put("req_url", url);
      params.put("retry_times", retryTimes);
      params.put("ckey", ckey);
      // Events are sent with the application context and the session's reported info.
      StatService.trackCustomKVEvent(TVKCommParams.getApplicationContext(), "boss_cgi_duration", params.getProperties(), SessionUtils.getSpecifyReportedInfo());
    }
    catch (Throwable e)
    {
      // Throwable is caught, so Errors raised during reporting are also only logged.
      Logger2.d("TVKHttpReporter[TVKHttpReporter.java]", "reportDuration(), " + e.toString());
    }
  }
  
  private static void reportException4(Context context, int moduleId, int errCode, String url, String description, Throwable throwable, boolean fromHttp, String ckey, int retryTimes)
  {
    try
    {
      // Same limits as the url in reportDuration2. A null description, as passed by
      // reportVolleyError for HTTP responses, ends up as the placeholder text.
      if (TextUtils.isEmpty(description)) {
        description = "android exception  msg is null";
      } else if (description.length() > 1002) {
        // long descriptions are cut down to 1000 characters
        description = description.substring(0, 1000);
      }
      ReportParams params = CommonReportParams.buildCommonParams();
      params.put("module_id", moduleId);
      params.put("err_code", errCode);
      params.put("req_url", url);
      params.put("exception_desc", description);
      params.put("ckey", ckey);
      params.put("retry_times", retryTimes);
      StatService.trackCustomKVEvent(TVKCommParams.getApplicationContext(), "boss_cgi_exception", params.getProperties(), SessionUtils.getSpecifyReportedInfo());
    }
    catch (Throwable e)
    {
      Logger2.d("TVKHttpReporter[TVKHttpReporter.java]", "reportException(), " + e.toString());
    }
  }
  
  public static void reportDuration3(Context context, int moduleId, String url, int connTime, int reqDuration, int retryTimes, int reserved)
  {
    // Same report with no ckey.
    reportDuration2(context, moduleId, url, connTime, reqDuration, retryTimes, reserved, null);
  }
  
  private static void reportException3(int moduleId, String url, Throwable throwable, boolean fromHttp, String ckey, int retryTimes)
  {
    // A null throwable gives an empty description, which reportException4 then swaps for the
    // placeholder. The error code comes from ErrorCodes.
    reportException4(null, moduleId, ErrorCodes.getErrorCode(throwable), url, throwable == null ? "" : throwable.toString(), throwable, fromHttp, ckey, retryTimes);
  }
  
  public static void reportException2(int moduleId, String url, Throwable throwable, boolean fromHttp, int retryTimes)
  {
    // Same as reportException3, except no ckey is sent.
    reportException4(null, moduleId, ErrorCodes.getErrorCode(throwable), url, throwable == null ? "" : throwable.toString(), throwable, fromHttp, null, retryTimes);
  }
  
  public static void reportVolleyError(int moduleId, String url, VolleyError error, String ckey, int retryTimes)
  {
    // A null error sends nothing.
    if (error == null) {
      return;
    }
    if (error.networkResponse != null)
    {
      // When the server answered, its HTTP status code becomes err_code and no description is
      // passed.
      reportException4(TVKCommParams.getApplicationContext(), moduleId, error.networkResponse.statusCode, url, null, null, true, ckey, retryTimes);
      return;
    }
    // Without a response, the error's cause is reported, with its code taken from ErrorCodes.
    reportException3(moduleId, url, error.getCause(), true, ckey, retryTimes);
  }
}
