/*
 * Keeps the user's watch history of live rooms and videos in two SQLite tables: "history" keyed by
 * room_id and "history_video" keyed by video_id. Each row holds a last_time in seconds. Single
 * saves update an existing row or insert a new one, so rows written here stay one per id; list
 * saves merge server times inside one transaction. Reads return comma-joined ids newest first, or
 * one id's time. init must run first; each method opens the database, closes it before returning,
 * and prints exceptions instead of throwing them.
 */
package com.tencent.tv.qie.history.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.base.IHistoryImpl;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.history.db.SQLHelper;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;

import java.util.List;

import tv.douyu.model.bean.LiveHistoryBean;

/**
 * The path registers this class with ARouter so callers can reach it through IHistoryImpl by
 * route.
 */
@Route(path = "/app/historymanager")
public class HistoryManager implements IHistoryImpl {
    private static HistoryManager historyManager;
    /**
     * Null until init runs; a call before that throws inside the try, so the method prints the
     * exception and does nothing or returns its empty result.
     */
    private SQLHelper helper;


    @Override
    public void saveVideoHistory(String videoId) {
        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();
            // The existence query decides between update and insert, which keeps one row per video
            // id.
            Cursor cursor = database.query(true, "history_video", null, "video_id = ?", new String[]{videoId}, null, null, null, null);
            ContentValues values = new ContentValues();
            values.put("video_id", videoId);
            // Milliseconds divided by 1000 give whole seconds, e.g. 12345678 ms stores 12345.
            values.put("last_time", System.currentTimeMillis() / 1000);
            if (cursor.getCount() != 0) {
                database.update("history_video", values, "video_id = ?", new String[]{videoId});
            } else {
                database.insert("history_video", null, values);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    @Override
    public void clearLiveHistory() {
        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();
            // Removes every row of the live table; the video table is untouched.
            database.execSQL("delete from history");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    @Override
    public void clearVideoHistory() {
        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();
            // Removes every row of the video table; the live table is untouched.
            database.execSQL("delete from history_video");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    @Override
    public void deleteLiveHistoryList(@NonNull String roomId) {
        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();
            // The delete only runs when the query finds at least one row; with none, nothing is
            // written.
            Cursor cursor = database.query(true, "history", null, "room_id = ?", new String[]{roomId}, null, null, null, null);
            ContentValues values = new ContentValues();
            values.put("video_id", roomId);
            if (cursor.getCount() != 0) {
                //存在该缓存
                int delete = database.delete("history", "room_id = ?", new String[]{roomId});
                Log.e("yd", "delete " + delete);

            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
    @Override
    public void deleteVideoHistoryList(@NonNull String videoId) {
        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();
            // Same lookup-then-delete rule as the live variant, over video_id.
            Cursor cursor = database.query(true, "history_video", null, "video_id = ?", new String[]{videoId}, null, null, null, null);
            ContentValues values = new ContentValues();
            values.put("video_id", videoId);
            if (cursor.getCount() != 0) {
                //存在该缓存
                int delete = database.delete("history_video", "video_id = ?", new String[]{videoId});
                Log.e("yd", "delete " + delete);

            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    @Override
    public String getLiveHistoryIds() {
        StringBuilder builder = new StringBuilder();
        SQLiteDatabase database = null;
        try {
            database = helper.getReadableDatabase();
            // Newest views come first, so the cut-off below keeps the most recent ids.
            Cursor cursor = database.query(true, "history", null, null, null, null, null, "last_time desc", null);
            if (cursor.getCount() != 0) {
                int i = 0;
                while (cursor.moveToNext()) {
                    String roomId = cursor.getString(cursor.getColumnIndex("room_id"));
                    builder.append(roomId).append(",");
                    i++;
                    // i counts the ids already appended, so the loop stops after the 62nd id.
                    if (i > 61) {
                        break;
                    }
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        if (builder.length() > 0) {
            // Drops the trailing comma, e.g. "a,b," becomes "a,b"; with no rows, or if the query
            // throws, the result is an empty string.
            return builder.toString().substring(0, builder.length() - 1);
        } else {
            return builder.toString();
        }
    }

    @Override
    public String getVideoHistoryIds() {
        StringBuilder builder = new StringBuilder();
        SQLiteDatabase database = null;
        try {
            database = helper.getReadableDatabase();
            // Same ordering and 62-id cut-off as getLiveHistoryIds, reading video_id instead of
            // room_id.
            Cursor cursor = database.query(true, "history_video", null, null, null, null, null, "last_time desc", null);
            if (cursor.getCount() != 0) {
                int i = 0;
                while (cursor.moveToNext()) {
                    String roomId = cursor.getString(cursor.getColumnIndex("video_id"));
                    builder.append(roomId).append(",");
                    i++;
                    if (i > 61) {
                        break;
                    }
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        if (builder.length() > 0) {
            return builder.toString().substring(0, builder.length() - 1);
        } else {
            return builder.toString();
        }

    }

    @Override
    public String getLiveLastTime(String roomId) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        String time = null;
        try {
            database = helper.getReadableDatabase();
            //倒序查询
            cursor = database.query(true, "history", null, "room_id = ?", new String[]{roomId}, null, null, "last_time desc", null);
            //有缓存
            if (cursor.getCount() != 0) {
                // With several rows the loop keeps the value from the last row read, which under
                // the descending order has the smallest time; rows saved here are one per id. The
                // result is null when no row matches or the query throws.
                while (cursor.moveToNext()) {
                    // The stored seconds are returned as text, so callers parse them back, as the
                    // video fragment does with Integer.parseInt.
                    time = String.valueOf(cursor.getInt(cursor.getColumnIndex("last_time")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (database != null) {
                database.close();
                if (cursor != null) cursor.close();
            }
        }
        return time;
    }

    @Override
    public String getVideoLastTime(String roomId) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        String time = null;
        try {
            database = helper.getReadableDatabase();
            //倒序查询
            cursor = database.query(true, "history_video", null, "video_id = ?", new String[]{roomId}, null, null, "last_time desc", null);
            //有缓存
            if (cursor.getCount() != 0) {
                // Same single-id lookup as getLiveLastTime, against the video table.
                while (cursor.moveToNext()) {
                    time = String.valueOf(cursor.getInt(cursor.getColumnIndex("last_time")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return time;
    }

    @Override
    public void init(Context applicationContext) {
        // The helper is built from the SoraApplication singleton; the applicationContext argument
        // is not used.
        helper = new SQLHelper(SoraApplication.getInstance());
    }

    @Override
    public void saveLiveHistory(RoomBean bean) {
        // A null bean or a null room info returns before the database is opened, so the finally
        // block has nothing to close.
        if (bean == null) {
            return;
        }
        SQLiteDatabase database = null;
        try {
            if (bean.getRoomInfo() == null) {
                return;
            }

            RoomInfo roomInfo = bean.getRoomInfo();
            database = helper.getWritableDatabase();
            // Keyed by the room info id, using the same update-or-insert rule as saveVideoHistory.
            Cursor cursor = database.query(true, "history", null, "room_id = ?", new String[]{roomInfo.getId()}, null, null, null, null);
            ContentValues values = new ContentValues();
            values.put("room_id", roomInfo.getId());
            values.put("last_time", System.currentTimeMillis() / 1000);
            if (cursor.getCount() != 0) {
                //存在该缓存
                database.update("history", values, "room_id = ?", new String[]{roomInfo.getId()});
            } else {
                database.insert("history", null, values);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    @Override
    public void saveLiveHistoryList(List<? extends LiveHistoryBean> list) {
        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();
            // All rows of the list are written in one transaction. An exception before
            // setTransactionSuccessful, such as a non-numeric last time in Long.valueOf, makes
            // endTransaction roll back every row of this call.
            database.beginTransaction();

            for (LiveHistoryBean bean : list) {
                // The list's times are stored as given, unlike the single saves, which stamp the
                // current time.
                long time = Long.valueOf(bean.getLastTime());
                Cursor cursor = database.query(true, "history", null, "room_id = ?", new String[]{bean.getId()}, null, null, null, null);
                ContentValues values = new ContentValues();
                values.put("room_id", bean.getId());
                values.put("last_time", time);
                if (cursor.getCount() != 0) {
                    //存在该缓存
                    cursor.moveToFirst();
                    int oTime = cursor.getInt(cursor.getColumnIndex("last_time"));
                    // Only a newer server time replaces the stored one: with 100 stored, an
                    // incoming 90 keeps 100 and an incoming 120 stores 120.
                    if (time > oTime) {
                        database.update("history", values, "room_id = ?", new String[]{bean.getId()});
                    }
                } else {
                    // Ids not yet stored are inserted with the server's time.
                    database.insert("history", null, values);
                }
                cursor.close();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                // endTransaction runs before close and commits only when setTransactionSuccessful
                // was reached.
                database.endTransaction();
                database.close();
            }
        }
    }
}
