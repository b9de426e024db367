/*
 * Keeps exception reports in a per-process SQLite table until they can be sent, merging repeats of
 * the same md5 into one row with a times counter. getInstance creates the single helper under a
 * lock and runs start-up checks, which may delete the database file, drop rows from other SDK
 * versions and trim the table. saveException updates or inserts a row, getOneStoredException hands
 * out one unsent row and marks its id in sendingIds, and deleteException or onSendFailed later
 * clears that mark. A cached count decides when old rows are trimmed.
 */
package com.tencent.odk.player.client.exception;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.odk.player.client.repository.DeviceInfo;
import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.util.PlayerUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class ExceptionDatabase extends SQLiteOpenHelper {
    /**
     * Writable handle opened by checkDbStatus and used by every query; removeDatabase closes and
     * clears it.
     */
    private SQLiteDatabase database;
    private volatile static ExceptionDatabase instance;
    private static String dbName;
    /**
     * Gate for saveException, getOneStoredException and deleteException, which return at once
     * while it is false.
     */
    private volatile Boolean dbReady = false;
    /**
     * Cached row total: countExceptions sets it, each successful insert adds one and each delete
     * subtracts the rows it removed, so the 5000-row trim check needs no COUNT query.
     */
    private AtomicLong count = new AtomicLong(0);

    /**
     * Holds the ids handed out by getOneStoredException that are not yet deleted or released by
     * onSendFailed, so one row is not handed out twice and does not absorb new occurrences while
     * its send is pending.
     */
    private Set sendingIds = new HashSet(100);

    private ExceptionDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    /**
     * Opens the writable database; with force it reports success as soon as that works, otherwise
     * it also proves the table accepts writes.
     */
    private boolean checkDbStatus(boolean force) {
        try {
            database = this.getWritableDatabase();
        } catch (Throwable e) {
            PlayerLog.logError("checkDbStatus", e);
            return false;
        }
        if (force) {
            return true;
        }
        boolean ret = false;
        try {
            ContentValues contentValues = new ContentValues();

            contentValues.put("content", "test");
            contentValues.put("md5", "test");
            contentValues.put("last_occur_time", System.currentTimeMillis());
            contentValues.put("times", 1);
            contentValues.put("sdk_version", "4.2.7");
            contentValues.put("status", 2);

            // The probe row is inserted and then deleted by its md5 inside one transaction, and
            // the check passes only when both the insert id and the deleted count are positive.
            database.beginTransaction();
            long id = database.insertOrThrow("exception", null, contentValues);
            int result = database.delete("exception", "md5 = ?", new String[]{"test"});
            database.setTransactionSuccessful();
            if (id > 0 && result > 0) {
                ret = true;
                PlayerLog.logInfo("db check ok");
            }
        } catch (SQLiteFullException e) {
            ret = true;
            PlayerLog.logWarn("db is full");
        } catch (Throwable e) {
            PlayerLog.logError("checkDbStatus", e);
        } finally {
            try {
                database.endTransaction();
            } catch (Exception e) {
                PlayerLog.logWarnError("checkDbStatus endTransaction", e);
            }
        }
        return ret;
    }

    /**
     * update the error report info
     */
    private void updateTimes(ExceptionRecord2 record) {
        ContentValues contentValues = new ContentValues();
        // Bumps the count found by hasLocalException: a row stored with times 3 becomes 4 and gets
        // the current time.
        contentValues.put("times", record.getTimes() + 1);
        contentValues.put("last_occur_time", System.currentTimeMillis());
        int updated = database.update("exception", contentValues, "_id=" + record.getId(), null);
        PlayerLog.logDebug("update exception sending where " + "_id" + " = " + record.getId() + " md5 : " + record.getMd5() + " times "
                + contentValues.getAsInteger("times") + " " + (updated == 0 ? " failed " : " successful"));

    }

    /**
     * check if this error exist in local database by md5
     *
     * @param record exception record
     * @return true if had recored this event
     */
    private boolean hasLocalException(ExceptionRecord2 record) {
        Cursor cursor = null;
        boolean retVal = false;
        try {
            // Several rows may share an md5, for example one in flight plus a newer copy; the
            // first row not in sendingIds wins, and its id and times are copied into the record.
            cursor = database.query("exception", new String[]{"_id", "times"}, "md5"
                    + "=? ", new String[]{record.getMd5()}, null, null, null);
            if (PlayerUtils.hasFirstRow(cursor)) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    if (!sendingIds.contains(id)) {
                        record.setId(id);
                        record.setTimes(cursor.getInt(cursor.getColumnIndex("times")));
                        retVal = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            PlayerLog.logError("localHasThisException", e);
        } finally {
            PlayerUtils.closeCursor(cursor);
        }
        return retVal;
    }

    private ContentValues toContentValues(ExceptionRecord2 record) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("content", record.getContent());
        contentValues.put("md5", record.getMd5());
        contentValues.put("last_occur_time", record.getLastOccurTime());
        contentValues.put("times", record.getTimes());
        // Every row is tagged with this SDK version, which deleteOtherSdkExceptions later compares
        // against.
        contentValues.put("sdk_version", "4.2.7");
        contentValues.put("status", 2);

        return contentValues;
    }

    /**
     * remove one error report record from db
     */
    public void deleteException(ExceptionRecord2 record1) {
        if (!dbReady) {
            return;
        }

        long id = record1.getId();
        // The in-flight id is released even when no row matched, and count drops only by the rows
        // actually deleted.
        int updated = database.delete("exception", "_id" + "=" + id, null);
        sendingIds.remove(id);
        count.getAndAdd(-updated);
        PlayerLog.logDebug("delete exception " + record1.getId() + (updated == 0 ? " failed" : " successful"));
    }

    /**
     * get one error report event that is not being sent and mark it as being sent
     *
     * @return ErrorRecord from db
     */
    public ExceptionRecord2 getOneStoredException() {
        if (!dbReady) {
            return null;
        }
        ExceptionRecord2 record = null;
        Cursor cursor = null;

        // With no sends pending, one row is read. With 3 ids in flight, up to 6 rows are read and
        // the first one not in flight is returned, or null if every row read is in flight.
        String limit = sendingIds.size() == 0 ? "1" : String.valueOf(sendingIds.size() * 2);

        try {
            cursor = database.query("exception", null, null, null, null, null, null, limit);
            if (PlayerUtils.hasFirstRow(cursor)) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    if (!sendingIds.contains(id)) {
                        record = new ExceptionRecord2();
                        record.setId(id);

                        record.setContent(cursor.getString(cursor.getColumnIndex("content")));
                        record.setLastOccurTime(cursor.getLong(cursor.getColumnIndex("last_occur_time")));
                        String md5 = cursor.getString(cursor.getColumnIndex("md5"));
                        record.setMd5(md5);

                        record.setTimes(cursor.getInt(cursor.getColumnIndex("times")));
                        // The id stays in flight until onSendFailed or deleteException removes it.
                        sendingIds.add(id);
                        PlayerLog.logDebug("get one exception id :" + id + " md5: " + md5);
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            PlayerLog.logError("getOneStoredException", e);
        } finally {
            PlayerUtils.closeCursor(cursor);
        }
        return record;
    }

    /**
     * Creates the exception table and an index on last_occur_time, which the trimming query orders
     * by; any md5_idx is dropped.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists exception(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, content TEXT,md5 TEXT, last_occur_time LONG, occur_times INTEGER, sdk_version TEXT, status INTEGER, times INTEGER)");
        db.execSQL("DROP INDEX IF EXISTS md5_idx");
        db.execSQL("CREATE INDEX if not exists occur_time_idx ON exception(last_occur_time)");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade discards all stored reports and rebuilds the schema.
        db.execSQL("DROP TABLE IF EXISTS exception");
        db.execSQL("DROP INDEX IF EXISTS occur_time_idx");
        db.execSQL("DROP INDEX IF EXISTS md5_idx");
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteOldExceptions() {

        // Deletes every row at or before the 501st-oldest last_occur_time (offset 500, limit 1),
        // so at least 501 of the oldest rows go, more if times tie; with 5001 rows and distinct
        // times, 4500 remain.
        int updated = database.delete("exception", "last_occur_time" + " <= (select " + "last_occur_time" + " from "
                + "exception" + " order by " + "last_occur_time" + " asc limit 500 , 1)", null);
        PlayerLog.logDebug("delete too old exception " + updated);
        count.getAndAdd(-updated);
    }

    private void initDatabase(Context context) {

        if (!checkDbStatus(false)) {
            removeDatabase(context);
            if (!checkDbStatus(true) && database != null) {
                dbReady = true;
                // Rows written under another SDK version are removed before counting, so count
                // covers only this version's rows.
                deleteOtherSdkExceptions("4.2.7");
                countExceptions();
                if (count.get() > 5000) {
                    deleteOldExceptions();
                }
            }
        }
    }

    private void removeDatabase(Context context) {
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
        // Uses the static dbName, which getInstance assigns before initDatabase runs.
        context.deleteDatabase(dbName);

    }

    public void saveException(ExceptionRecord2 record) {
        if (!dbReady) {
            return;
        }

        // A known md5 only increments times on the existing row instead of adding a duplicate.
        if (hasLocalException(record)) {
            updateTimes(record);
            return;
        }

        ContentValues contentValues = toContentValues(record);
        long insertId = database.insert("exception", null, contentValues);

        // SQLiteDatabase.insert returns -1 on error, so count grows only for rows actually stored.
        if (insertId != -1) {
            count.getAndIncrement();
            PlayerLog.logDebug("save exception " + record + " successful");
        } else {
            PlayerLog.logDebug("save exception " + record + " failed");
        }

        // Trimming is checked after each insert attempt once the cached count passes 5000.
        if (count.get() > 5000) {
            deleteOldExceptions();
        }
    }

    public long countExceptions() {
        // Resyncs the cached count with the real table size.
        long num = DatabaseUtils.queryNumEntries(database, "exception");
        count.set(num);
        PlayerLog.logDebug("there has " + num + " exception");
        return num;
    }

    public void deleteOtherSdkExceptions(String currentSdkVersion) {

        int updated = database.delete("exception", "sdk_version" + " !=? ", new String[]{currentSdkVersion});
        count.getAndAdd(-updated);
        PlayerLog.logDebug("delete last sdk exception " + updated);
    }

    public static ExceptionDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ExceptionDatabase.class) {
                if (instance == null) {
                    // Set before construction because removeDatabase, reached from initDatabase,
                    // deletes the file by this name.
                    dbName = getDbName(context);
                    instance = new ExceptionDatabase(context, getDbName(context));
                    instance.initDatabase(context);
                }
            }
        }
        return instance;
    }

    private static String getDbName(Context context) {
        // The process name is part of the file name, so each process keeps a separate database.
        return "player_odk_" + DeviceInfo.getCurProcessName(context) + "_exception.db";
    }

    public void onSendFailed(ExceptionRecord2 record) {

        long id = record.getId();
        PlayerLog.logDebug("exception id :" + record.getId() + " send failed ");
        // Only the in-flight mark is cleared; the row stays so a later getOneStoredException can
        // hand it out again.
        sendingIds.remove(id);

    }

}
