/*
 * Stores and reads, per room id, the time a live room was last watched, as Unix seconds in one
 * private SharedPreferences file that both methods use.
 */
package com.tencent.tv.qie.history.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tv.qie.base.SoraApplication;

public class LiveTimeUtils {
    private static final String LIVE_HISTORY_TIME_SP = "live_history_time_sp";
    private static final String LIVE_HISTORY_TIME_TAG = "live_history_time_tag";

    public static String getWatchTime(String rid) {
        SharedPreferences sharedPreferences = SoraApplication.getInstance().getSharedPreferences(LIVE_HISTORY_TIME_SP, Context.MODE_PRIVATE);
        // Returns an empty string for an id that was never saved.
        return sharedPreferences.getString(rid, "");
    }

    public static void saveWatchTime(String rid) {
        SharedPreferences.Editor editor = SoraApplication.getInstance().getSharedPreferences(LIVE_HISTORY_TIME_SP, Context.MODE_PRIVATE).edit();
        // Seconds since the epoch, as a decimal string; commit writes synchronously before
        // returning.
        editor.putString(rid, System.currentTimeMillis() / 1000 + "");
        editor.commit();
    }

    private LiveTimeUtils(){

    }
}
