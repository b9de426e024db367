/*
 * Reads and writes string settings in Android SharedPreferences files named after the app package
 * plus a fixed suffix, such as <package>_GenCfg or <package>_downloadProxyPreferences. All access
 * goes through getSharedPreferences, which adds MODE_SPEC to the requested mode. Getters return
 * null, an empty string or "auto" when a key is absent. Each setter writes to the same file and
 * key that its matching getter reads.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * class for config data.
 */
public class TVKConfigStorage
{
    private static final String PREFERENCE = "_downloadProxyPreferences";
    /**
     * Set on first use from the first context's package name and never recomputed, so later
     * contexts reuse it.
     */
    private static String sharedPreferencesName = null;
    public static final String PREF_DOWNPROXY_CONFIG = "DOWNPROXY_CONFIG";
    public static final String AD_CONFIG = "AD_CONFIG";
    public static final String DOWBLOAD_CONFIG = "DOWBLOAD_CONFIG";
    public static final String PLAYER_CONFIG = "PLAYER_CONFIG";
    public static final String SELF_PLAYER_RETRY_TIMES = "self_player_retry_times";
    public static final String PROXY_RETRY_TIMES = "proxy_retry_times";
    private static final int MODE_SPEC = 0x0004; /* Context.MODE_MULTI_PROCESS */

    public static String getAdConfig(Context context)
    {
        // A missing key yields null; the context must be non-null, since its package name builds
        // the file name.
        SharedPreferences preferences = getSharedPreferences(context, context.getPackageName() + "_" + "AdCfg",
                Context.MODE_PRIVATE);
        return preferences.getString(AD_CONFIG, null);
    }

    /**
     * 获得统一配置的SharedPreferences。
     *
     * @return SharedPreferences对象。
     */
    public static SharedPreferences getAppSharedPreferences(Context context)
    {
        if (sharedPreferencesName == null)
        {
            sharedPreferencesName = context.getPackageName() + PREFERENCE;
        }
        return getSharedPreferences(context, sharedPreferencesName, Context.MODE_PRIVATE);
    }

    public static String getDownProxyConfig(Context context)
    {
        return getAppSharedPreferences(context).getString(PREF_DOWNPROXY_CONFIG, null);
    }

    public static String getDownloadConfig(Context context)
    {
        SharedPreferences preferences = getSharedPreferences(context, context.getPackageName() + "_" + "DownCfg",
                Context.MODE_PRIVATE);
        return preferences.getString(DOWBLOAD_CONFIG, null);
    }

    public static String getGerenalConfig(Context context, String key)
    {
        SharedPreferences preferences = getSharedPreferences(context, context.getPackageName() + "_" + "GenCfg",
                Context.MODE_PRIVATE);
        // A missing key returns an empty string, unlike the null returned by the Ad, Download and
        // Player getters.
        return preferences.getString(key, "");
    }

    public static String getPlayerChoiceConfig(Context context, String videoFormat)
    {
        // The only getter that accepts a null context; it answers "auto", the same default used
        // for a missing format key.
        if(null == context)
            return "auto";

        SharedPreferences preferences = getSharedPreferences(context, context.getPackageName() + "_" + "PlayerChoice",
                Context.MODE_PRIVATE);
        return preferences.getString(videoFormat, "auto");
    }

    public static String getPlayerConfig(Context context)
    {
        SharedPreferences preferences = getSharedPreferences(context, context.getPackageName() + "_" + "PlayerCfg",
                Context.MODE_PRIVATE);
        return preferences.getString(PLAYER_CONFIG, null);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode)
    {
        // The OR keeps the caller's mode bits and adds MODE_SPEC, so every file here is opened
        // with it.
        return context.getSharedPreferences(name, mode | MODE_SPEC);
    }

    public static void setDownProxyConfig(Context context, String content)
    {
        SharedPreferences.Editor editor = getAppSharedPreferences(context).edit();
        editor.putString(PREF_DOWNPROXY_CONFIG, content);
        // apply writes to disk asynchronously, whereas the other setters use commit, which writes
        // synchronously; commit's boolean result is ignored.
        editor.apply();
    }

    public static void setGeneralConfig(Context context, String key, String value)
    {
        SharedPreferences preferences = getSharedPreferences(context, context.getPackageName() +  "_" + "GenCfg",
                Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).commit();
    }

    public static void setPlayerChoiceConfig(Context context, String videoFormat, String value)
    {
        SharedPreferences preferences = getSharedPreferences(context, context.getPackageName() + "_" + "PlayerChoice",
                Context.MODE_PRIVATE);
        preferences.edit().putString(videoFormat, value).commit();
    }
}
