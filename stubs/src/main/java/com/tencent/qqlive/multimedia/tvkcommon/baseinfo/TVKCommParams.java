// Stand-in for the TVK player SDK's shared parameters (tvkcommon.baseinfo): the app context that
// TVKSDKMgr.initSdk records, and the folder where the SDK's asset files are cached (the app's
// cache folder; empty before initSdk).
package com.tencent.qqlive.multimedia.tvkcommon.baseinfo;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;

import java.util.HashMap;
import java.util.Map;

public final class TVKCommParams {
    private static Context applicationContext;
    private static String staGuid = "";
    private static String qq = "";
    private static int confid;
    private static final Map<String, String> reportInfoMap = new HashMap<>();

    /** The free-flow (carrier data plan) parameters the app gave, by carrier key. */
    public static Map<String, String> freeFlowParams = new HashMap<>();

    /** Extra ad request parameters the app gives, and their key (the ad code reads them under
     * several names); the app gives none. */
    public static String extraAdParamsKey;
    public static Map<String, String> extraAdParams;
    public static String extraParamsKey;
    public static Map<String, String> extraParamsMap;
    public static String adExtraInfo;
    public static Map<String, String> adExtraParams;
    public static String adRequestExtraTag;
    public static Map<String, String> adRequestExtraParams;
    public static String adExtraRequestFlag;
    public static Map<String, String> adExtraRequestParams;

    private TVKCommParams() {
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getAssetCacheFilePath() {
        Context context = applicationContext;
        return context == null ? "" : context.getCacheDir().getAbsolutePath();
    }

    public static String getStaGuid() {
        return staGuid;
    }

    /** Sets the guid; persist: store it too, for the next start. */
    public static void setStaGuid(String guid, boolean persist) {
        staGuid = guid;
        if (persist) {
            DeviceUtils2.saveGuid(applicationContext, guid);
        }
    }

    public static String getQQ() {
        return qq;
    }

    public static int getConfid() {
        return confid;
    }

    public static Map<String, String> getReportInfoMap() {
        return reportInfoMap;
    }
}
