/*
 * Keeps the app's network endpoints, sport IDs and device identifiers as mutable static state.
 * switchAPi rewrites the environment fields in place, so a value copied out before a switch keeps
 * its old value. The device code and push token are built on first use and cached in static
 * fields. cancelAll and getTag share one tag-to-string rule so Ion requests can be cancelled by
 * tag.
 */
package com.tencent.tv.qie.base;

import android.content.Context;
import android.text.TextUtils;

import com.koushikdutta.ion.Ion;
import tv.douyu.misc.util.DeviceUtils;

import tv.douyu.misc.util.PushUtil;

/**
 * 网络API相关记录
 */
public class APIBase {
    /**
     * RUN_MODE is 0, the same value as RELEASE.
     */
    public static final int RUN_MODE = 0;
    public static final int RELEASE = 0;
    public static final int TEST = 1;
    public static boolean saveLog = false;
    public static boolean saveCrashLog = false;
    public static String GUESS_MALL_URL = "https://mobile.site-a.example/market";
    public static String NODE_BASE_URL = "https://mobile.site-a.example";
    public static String HOST_SHARE_URL = "https://www.site-a.example";
    public static String BASE_AVATAR_URL = "https://avatar.cdn-a.example/avatar.php?";
    public static String DEMAND_DANMU_SKT = "https://danmaku.cdn-a.example";
    public static String HOST_URL = "https://api.cdn-a.example";
    /**
     * switchAPi never reassigns this; it equals the dev-environment HOST_URL.
     */
    public static String HOST_URL_TEST = "http://www.dev-a.example";
    public static String DEMAND_DANMAKU_URL = "https://api.cdn-a.example/api/v1";
    public static String DANMU_IMG = "https://static.cdn-b.example/upload/effect_info/";
    public static String GUESS_WEEKLY_REPORT_URL = "https://mobile.site-a.example/cms/special/2017/guessgains";
    public static String BASE_H5_URL = "https://mobile.site-a.example/cms";

    /**
     * These IDs depend on the environment: 6 and 7 here, 78 and 75 after switching to dev.
     */
    public static String BASKETBALL_ID = "6";
    public static String FOOTBALL_ID = "7";

    public static boolean isRelease = true;
    public static String mDeviceCode;
    public static String mNewDeviceCode;

    /**
     * Both branches assign the same ten fields, and the release branch restores their initial
     * values. HOST_SHARE_URL, HOST_URL_TEST and DEMAND_DANMAKU_URL are left as they are.
     */
    public static void switchAPi(boolean isRelease) {
        APIBase.isRelease = isRelease;

        if (isRelease == false) {
            //内网环境
            BASE_AVATAR_URL = "http://avatar.dev-a.example/avatar.php?";
            GUESS_MALL_URL = "http://mobile.dev-a.example/market";
            NODE_BASE_URL = "http://mobile.dev-a.example";
            HOST_URL = "http://www.dev-a.example";

            BASKETBALL_ID = "78";
            FOOTBALL_ID = "75";

            DANMU_IMG = "http://upload.dev-a.example/upload/effect_info/";
            DEMAND_DANMU_SKT = "http://192.168.158.32:80";
            GUESS_WEEKLY_REPORT_URL = "http://mobile.dev-a.example/cms/special/2017/guessgains";
            BASE_H5_URL = "http://mobile.dev-a.example/cms";

        } else {
            //线上环境
            BASE_AVATAR_URL = "https://avatar.cdn-a.example/avatar.php?";
            GUESS_MALL_URL = "https://mobile.site-a.example/market";
            NODE_BASE_URL = "https://mobile.site-a.example";
            HOST_URL = "https://api.cdn-a.example";

            BASKETBALL_ID = "6";
            FOOTBALL_ID = "7";

            DANMU_IMG = "https://static.cdn-b.example/upload/effect_info/";
            DEMAND_DANMU_SKT = "https://danmaku.cdn-a.example";
            GUESS_WEEKLY_REPORT_URL = "https://mobile.site-a.example/cms/special/2017/guessgains";
            BASE_H5_URL = "https://mobile.site-a.example/cms";

        }
    }

    @Deprecated
    public static String getDVCode(Context context) {
        // Built once and then reused. The context argument is ignored and the version is read from
        // the application instance, so token "abc" with version "3.1" gives "abc|v3.1".
        if (TextUtils.isEmpty(mDeviceCode)) {
            mDeviceCode = getDeviceTokenNotNull()
                    + "|v" + DeviceUtils.getVersion(SoraApplication.getInstance());
        }
        return mDeviceCode;
    }

    public static String getDeviceTokenNotNull() {
        // TextUtils.isEmpty treats null and "" alike, so an empty token is fetched again on the
        // next call.
        if (TextUtils.isEmpty(mNewDeviceCode)) {
            mNewDeviceCode = PushUtil.getToken();
        }
        return mNewDeviceCode;
    }

    public static String getTag(Object object) {
        return String.valueOf(object);
    }

    public static void cancelAll(Object tag) {
        // The tag is turned into a string with getTag, so it matches only requests tagged with the
        // same String.valueOf result.
        Ion.getDefault(SoraApplication.getInstance())
                .cancelAll(getTag(tag));
    }

    public static String getUSerAvatarUrl(String uid) {
        // 86400000 is the number of milliseconds in a day, so the suffix is a day count that
        // changes once per UTC day, for example 172800000 ms gives 2.
        return BASE_AVATAR_URL + "uid=" + uid + "&time" + System.currentTimeMillis() / 86400000L;
    }
}
