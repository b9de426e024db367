// Stand-in for the TVK player SDK's configuration cache (tvkcommon.config): keeps the last player
// and ad configuration replies in the app's preferences for the next start.
package com.tencent.qqlive.multimedia.tvkcommon.config;

import android.content.Context;

public class LocalConfigStore {
    private static final String PREFS = "tvk_config";

    private static String load(Context context, String key) {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    private static void save(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String loadAdConfig(Context context) {
        return load(context, "ad_config");
    }

    public static void saveAdConfig(Context context, String config) {
        save(context, "ad_config", config);
    }

    public static String loadPlayerConfig(Context context) {
        return load(context, "player_config");
    }

    public static void savePlayerConfig(Context context, String config) {
        save(context, "player_config", config);
    }
}
