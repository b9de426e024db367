/*
 * Builds a fresh ReportParams holding device and network identifiers, app and player versions,
 * user ids, OS version and the current wall-clock time. Reporters start from it and add their
 * event-specific keys.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.os.Build;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportParams;

public class CommonReportParams
{
  /**
   * Each call returns a new object, so callers may add keys without affecting other reports.
   * current_time is taken when the call is made.
   */
  public static ReportParams buildCommonParams()
  {
    ReportParams params = new ReportParams();
    params.put("imei", DeviceUtils2.getImei(TVKCommParams.getApplicationContext()));
    params.put("imsi", DeviceUtils2.getImsi(TVKCommParams.getApplicationContext()));
    params.put("mac", DeviceUtils2.getMac(TVKCommParams.getApplicationContext()));
    // The country and network codes are stored as strings.
    params.put("mcc", String.valueOf(DeviceUtils2.getMcc(TVKCommParams.getApplicationContext())));
    params.put("mnc", String.valueOf(DeviceUtils2.getMnc(TVKCommParams.getApplicationContext())));
    params.put("app_ver", DeviceUtils2.getAppVersion(TVKCommParams.getApplicationContext()));
    params.put("play_ver", BaseInfo.getPlayerVersion());
    params.put("devid", DeviceUtils2.getDeviceId(TVKCommParams.getApplicationContext()));
    params.put("biz_type", BaseInfo.getBizType());
    params.put("qq", TVKCommParams.getQQ());
    // devtype is the same constant in every report.
    params.put("devtype", 2);
    params.put("os_ver", DeviceUtils2.getOsVersion());
    params.put("os_ver_int", Build.VERSION.SDK_INT);
    params.put("current_time", System.currentTimeMillis());
    params.put("guid", TVKCommParams.getStaGuid());
    params.put("app_package", DeviceUtils2.getPackageName());
    return params;
  }
}
