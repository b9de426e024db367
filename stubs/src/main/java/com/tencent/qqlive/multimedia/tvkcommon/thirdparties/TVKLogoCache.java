// Stand-in for the TVK player SDK's logo cache: logo descriptions fetched from the server, kept in
// the app's preferences by key so they survive a restart.
package com.tencent.qqlive.multimedia.tvkcommon.thirdparties;

import android.content.Context;
import android.content.SharedPreferences;

public class TVKLogoCache {
    private static TVKLogoCache instance;
    private final SharedPreferences prefs;

    private TVKLogoCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("TVKLogoCache", Context.MODE_PRIVATE);
    }

    public static synchronized TVKLogoCache getInstance(Context context) {
        if (instance == null) {
            instance = new TVKLogoCache(context);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
