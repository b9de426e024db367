// Stand-in for the player stats SDK's per-day statistics: counters kept in a SharedPreferences
// file named after the store (StatisticsManager deletes <name>.xml when a day is done).
package com.tencent.odk.player.client.statistics;

import android.content.Context;
import android.content.SharedPreferences;

public class StatisticsStore {
    private final String name;
    private final SharedPreferences prefs;

    /** The day is recorded when the file is first made; a reloaded file keeps its own day. */
    public StatisticsStore(Context context, String name, String dateKey) {
        this.name = name;
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (!prefs.contains("date")) {
            prefs.edit().putString("date", dateKey).apply();
        }
    }

    public String getName() {
        return name;
    }

    private void add(String key, int count) {
        prefs.edit().putInt(key, prefs.getInt(key, 0) + count).apply();
    }

    public void addConnected(int count) {
        add("con", count);
    }

    public void addDisconnected(int count) {
        add("discon", count);
    }

    public void addSendOk(int count) {
        add("realtime_upload", count);
    }

    public void addSendFail(int count) {
        add("lost_by_server", count);
    }

    public void addRejectByServer(int count) {
        add("reject", count);
    }

    public void addRejectByDb(int count) {
        add("lost_by_db", count);
    }

    public void addRejectByLength(int count) {
        add("reject_by_length", count);
    }

    /** Records the state of the event database at the given day. */
    public void update(String dateKey, int localCount, boolean rebuild) {
        prefs.edit().putString("next_init_date", dateKey).putInt("next_init_local_count", localCount)
                .putInt("local_count", localCount).putInt("db_rebuild", rebuild ? 1 : 0).apply();
    }

    public String getDate() {
        return prefs.getString("date", "");
    }

    public int getConnectedCount() {
        return prefs.getInt("con", 0);
    }

    public int getDisconnectedCount() {
        return prefs.getInt("discon", 0);
    }

    public int getRealtimeUploadCount() {
        return prefs.getInt("realtime_upload", 0);
    }

    public int getBatchUploadCount() {
        return prefs.getInt("batch_upload", 0);
    }

    public int getRejectCount() {
        return prefs.getInt("reject", 0);
    }

    public int getLostByServerCount() {
        return prefs.getInt("lost_by_server", 0);
    }

    public int getLostByDbCount() {
        return prefs.getInt("lost_by_db", 0);
    }

    public int getLocalCount() {
        return prefs.getInt("local_count", 0);
    }

    public int getDbRebuild() {
        return prefs.getInt("db_rebuild", 0);
    }

    public String getNextInitDate() {
        return prefs.getString("next_init_date", "");
    }

    public int getNextInitLocalCount() {
        return prefs.getInt("next_init_local_count", 0);
    }
}
