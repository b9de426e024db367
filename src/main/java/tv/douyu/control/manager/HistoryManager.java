/*
 * Keeps a local SQLite record of watched live rooms and videos, one timestamp per id, in the
 * history and history_video tables opened through SQLHelper. The save methods first look up the id
 * and then update or insert, so the methods here write at most one row per id, holding its latest
 * time. The batch save does the same inside one transaction and keeps the newer of the two times.
 * The readers return a single time or a comma-joined id list, newest first. Each method opens the
 * database, closes it in finally, and prints and swallows any exception, so a failure shows only
 * as a null or empty result.
 */
package tv.douyu.control.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.tv.qie.base.SoraApplication;

import java.util.List;

import tv.douyu.control.sql.SQLHelper;
import tv.douyu.model.bean.LiveHistoryBean;
import tv.douyu.model.bean.RoomBean;

public class HistoryManager {

    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static HistoryManager instance;

    private SQLHelper sqlHelper;

    private HistoryManager() {
        // The helper is built from the application instance rather than from a caller's context.
        sqlHelper = new SQLHelper(SoraApplication.getInstance());
    }

    public static HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    public void clearLiveHistory() {
        SQLiteDatabase db = null;

        try {
            // Removes every live history row; an error is printed, nothing is rethrown, and the
            // database is still closed.
            db = sqlHelper.getWritableDatabase();
            db.execSQL("delete from history");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (db != null) {
                db.close();
            }
        }
    }

    public void clearVideoHistory() {
        SQLiteDatabase db = null;

        try {
            db = sqlHelper.getWritableDatabase();
            // Same as clearLiveHistory, but empties the video table.
            db.execSQL("delete from history_video");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (db != null) {
                db.close();
            }
        }
    }

    public void saveLiveHistory(RoomBean roomBean) {
        SQLiteDatabase db = null;

        try {
            db = sqlHelper.getWritableDatabase();
            // The lookup only decides between update and insert; its rows are never read.
            Cursor cursor = db.query(true, "history", null, "room_id = ?", new String[]{roomBean.getId()}, null, null, null, null);
            ContentValues values = new ContentValues();
            values.put("room_id", roomBean.getId());
            // Stored in whole seconds, so 123,456 ms becomes 123, and saves that fall in the same
            // second store the same value.
            values.put("last_time", System.currentTimeMillis() / 1000L);

            // An existing row has its time overwritten, so a room seen again moves to the front of
            // the newest-first lists below.
            if (cursor.getCount() != 0) {
                db.update("history", values, "room_id = ?", new String[]{roomBean.getId()});
            } else {
                db.insert("history", null, values);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (db != null) {
                db.close();
            }
        }
    }

    public void saveVideoHistory(String vid) {
        SQLiteDatabase db = null;

        try {
            db = sqlHelper.getWritableDatabase();
            // Mirrors saveLiveHistory for videos, keyed by video_id.
            Cursor cursor = db.query(true, "history_video", null, "video_id = ?", new String[]{vid}, null, null, null, null);
            ContentValues values = new ContentValues();
            values.put("video_id", vid);
            values.put("last_time", System.currentTimeMillis() / 1000L);

            if (cursor.getCount() != 0) {
                db.update("history_video", values, "video_id = ?", new String[]{vid});
            } else {
                db.insert("history_video", null, values);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (db != null) {
                db.close();
            }
        }
    }

    public String getLiveLastTime(String roomId) {
        String lastTime = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = sqlHelper.getReadableDatabase();
            // Rows come back ordered by last_time, newest first.
            cursor = db.query(true, "history", null, "room_id = ?", new String[]{roomId}, null, null, "last_time desc", null);

            if (cursor.getCount() != 0) {

                // Each row overwrites lastTime, so the result comes from the last row the cursor
                // yields; because the save methods keep one row per room_id, that is normally the
                // only stored time, read as seconds.
                while (cursor.moveToNext()) {
                    lastTime = String.valueOf(cursor.getInt(cursor.getColumnIndex("last_time")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
                if (cursor != null) cursor.close();
            }
        }
        // Null when the room has no row or the query failed.
        return lastTime;
    }

    public String getVideoLastTime(String vid) {
        String lastTime = null;

        SQLiteDatabase db = null;

        try {
            db = sqlHelper.getReadableDatabase();
            // Same lookup as getLiveLastTime, for a video id; null when nothing is stored.
            Cursor cursor = db.query(true, "history_video", null, "video_id = ?", new String[]{vid}, null, null,
                    "last_time desc", null);

            if (cursor.getCount() != 0) {

                while (cursor.moveToNext()) {
                    lastTime = String.valueOf(cursor.getInt(cursor.getColumnIndex("last_time")));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return lastTime;
    }

    /**
     * 批量保存直播历史记录，已有记录仅在时间更新时覆盖
     *
     * @param liveHistoryBeans 历史记录列表
     */
    public void saveLiveHistoryList(List<LiveHistoryBean> liveHistoryBeans) {
        SQLiteDatabase db = null;
        try {
            db = sqlHelper.getWritableDatabase();
            // All items are written in one transaction: if any item fails, for example when
            // getLastTime is not a number and Long.valueOf throws, setTransactionSuccessful is
            // never reached and endTransaction rolls back the whole batch.
            db.beginTransaction();

            for (LiveHistoryBean liveHistoryBean : liveHistoryBeans) {
                // The incoming time arrives as a string and is parsed before it is compared or
                // stored.
                long lastTime = Long.valueOf(liveHistoryBean.getLastTime());
                Cursor cursor = db.query(true, "history", null, "room_id = ?", new String[]{liveHistoryBean.getId()}, null, null, null, null);
                ContentValues values = new ContentValues();
                values.put("room_id", liveHistoryBean.getId());
                values.put("last_time", lastTime);
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    int lastTime2 = cursor.getInt(cursor.getColumnIndex("last_time"));
                    // Only a strictly newer time replaces a stored one: with 100 stored, an
                    // incoming 90 keeps 100, 120 writes 120, and an equal time leaves the row
                    // untouched.
                    if (lastTime > lastTime2) {
                        db.update("history", values, "room_id = ?", new String[]{liveHistoryBean.getId()});
                    }
                } else {
                    db.insert("history", null, values);
                }
                cursor.close();
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                // endTransaction must run before close; it commits only when
                // setTransactionSuccessful was called, otherwise it rolls back.
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 获取直播历史的房间id，以逗号分隔
     *
     * @return
     */
    public String getLiveHistoryIds() {
        SQLiteDatabase db = null;
        StringBuilder builder = new StringBuilder();

        try {
            db = sqlHelper.getReadableDatabase();
            // Newest first, so the list starts with the most recently saved room.
            Cursor cursor = db.query(true, "history", null, null, null, null, null, "last_time desc", null);
            if (cursor.getCount() != 0) {
                int i = 0;
                while (cursor.moveToNext()) {
                    builder.append(cursor.getString(cursor.getColumnIndex("room_id"))).append(",");
                    i++;
                    // i is incremented after each append, so the loop stops once i reaches 62, and
                    // at most 62 ids are returned.
                    if (i > 61) {
                        break;
                    }
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        if (builder.length() > 0) {
            // Drops the trailing comma, so "12,34," becomes "12,34"; an empty history or a failed
            // query returns "".
            return builder.toString().substring(0, builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 获取视频历史的vid，以逗号分隔
     *
     */
    public String getVideoHistoryIds() {
        SQLiteDatabase db = null;
        StringBuilder builder = new StringBuilder();

        try {
            db = sqlHelper.getReadableDatabase();
            // Same as getLiveHistoryIds for video ids, capped at 62 in the same way.
            Cursor cursor = db.query(true, "history_video", null, null, null, null, null, "last_time desc", null);
            if (cursor.getCount() != 0) {
                int i = 0;
                while (cursor.moveToNext()) {
                    builder.append(cursor.getString(cursor.getColumnIndex("video_id"))).append(",");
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
            if (db != null) {
                db.close();
            }
        }
        if (builder.length() > 0) {
            return builder.toString().substring(0, builder.length() - 1);
        }
        return builder.toString();
    }
}
