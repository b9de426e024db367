/*
 * Creates and versions the app's local SQLite database file with four tables: room history (room
 * id and last time), sign dates, game download ids, and video history (video id and last time).
 * Table and column names are public constants, so other code can build its queries from the same
 * strings. Any version change drops every table and recreates it empty, so stored rows do not
 * survive an upgrade.
 */
package com.tencent.tv.qie.history.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tv.douyu.misc.util.LogUtil;

public class SQLHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "database.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and
     * onUpgrade wipes all four tables.
     */
    public static final int VERSION = 3;
    public static final String TABLE_HISTORY = "history";
    public static final String GAME_ID = "gameId";
    public static final String ROOM_ID = "room_id";
    public static final String VIDEO_ID = "video_id";
    /**
     * The INTEGER column name shared by the history and history_video tables.
     */
    public static final String LAST_TIME = "last_time";
    public static final String DATE = "date";
    public static final String DATEID = "dateId";
    public static final String TIME = "time";
    public static final String TABLE_SIGNDATE = "signDate";
    public static final String TABLE_GAME_DOWNLOAD = "game_download";
    public static final String TABLE_VIDEO_HISTORY = "history_video";

    private Context context;

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.d("cici", "DB onCreate");
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_HISTORY
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ROOM_ID + " TEXT, "
                + LAST_TIME + " INTEGER"
                + ")";
        db.execSQL(sql);

        String signDateSql = "CREATE TABLE IF NOT EXISTS " + TABLE_SIGNDATE
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DATEID + " TEXT, "
                + DATE + " TEXT, "
                + TIME + " INTEGER"
                + ")";
        db.execSQL(signDateSql);

        String downloadSql = "CREATE TABLE IF NOT EXISTS " + TABLE_GAME_DOWNLOAD
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + GAME_ID + " TEXT" + ")";

        db.execSQL(downloadSql);

        String videoSql = "CREATE TABLE IF NOT EXISTS " + TABLE_VIDEO_HISTORY
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + VIDEO_ID + " TEXT, "
                + LAST_TIME + " INTEGER" + ")";

        db.execSQL(videoSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.d("cici", "DB onUpgrade");
        String historySql = "DROP TABLE IF EXISTS " + TABLE_HISTORY;
        db.execSQL(historySql);

        String signDaysql = "DROP TABLE IF EXISTS " + TABLE_SIGNDATE;
        db.execSQL(signDaysql);

        String gameSql = "DROP TABLE IF EXISTS " + TABLE_GAME_DOWNLOAD;
        db.execSQL(gameSql);

        String videoSql = "DROP TABLE IF EXISTS " + TABLE_VIDEO_HISTORY;
        db.execSQL(videoSql);
        // Rebuilds the schema on the same db handle once all four drops have run.
        onCreate(db);
    }

}
