/*
 * Stores and reads news list rows (NormalNewsBean) and news detail rows (NewsDetailData) in a Room
 * database. It uses SQLite statements built once in the constructor or assembled on each call.
 * Every write runs inside its own transaction on the given RoomDatabase, so a failure rolls back
 * the whole call, and the delete methods return the number of rows removed. Plain reads run at
 * once on the calling thread and copy cursor rows into new beans. The LiveData reads instead hand
 * a pre-bound query to the invalidation tracker, which reruns it whenever the watched table
 * changes, and the shared NormalConverter turns a list row's data field into a column string on
 * write and back on read.
 */
package com.tencent.tv.qie.news.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.tv.qie.news.bean.NewsDetailData;
import com.tencent.tv.qie.news.bean.NormalNewsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NewsDao_Impl implements NewsDao {
    /**
     * Every statement here compiles against this database, and every transaction begins and ends
     * on it.
     */
    private final RoomDatabase db;

    /**
     * Insert and update adapters are built once in the constructor and reused by every save and
     * update call.
     */
    private final EntityInsertionAdapter<NormalNewsBean> __insertionAdapterOfNormalNewsBean;

    private final EntityInsertionAdapter<NewsDetailData> __insertionAdapterOfNewsDetailData;

    private final EntityDeletionOrUpdateAdapter<NormalNewsBean> __updateAdapterOfNormalNewsBean;

    private final EntityDeletionOrUpdateAdapter<NewsDetailData> __updateAdapterOfNewsDetailData;

    /**
     * Fixed delete statements: acquire hands out the compiled statement, and a matching release
     * must follow so the next caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearOldNewsList;

    private final SharedSQLiteStatement __preparedStmtOfClearNews;

    private final SharedSQLiteStatement __preparedStmtOfClearOldNewsDetail;

    private final SharedSQLiteStatement __preparedStmtOfClearNewsDetail;

    /**
     * One converter instance serves both the write binds (storedNewsListBean) and the read paths
     * (convertNewsListBean).
     */
    private final NormalConverter __normalConverter = new NormalConverter();

    public NewsDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfNormalNewsBean = new EntityInsertionAdapter<NormalNewsBean>(db) {
            public String createQuery() {
                // OR REPLACE makes a save overwrite a row that clashes on a unique key instead of
                // throwing, so saving the same news again refreshes it.
                return "INSERT OR REPLACE INTO `NormalNewsBean` (`news_id`,`data`,`isClicked`,`tab`,`stab`,`updateTime`) VALUES (?,?,?,?,?,?)";
            }

            // Binds fields in the column order of the query above. Nullable strings and the
            // nullable updateTime become SQL NULL, while isClicked is bound with bindLong.
            public void bind(SupportSQLiteStatement stmt, NormalNewsBean value) {
                if (value.news_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.news_id);
                }
                final String _tmp;
                // data is not stored as is: the converter first turns it into a string, and a null
                // result is stored as NULL.
                _tmp = __normalConverter.storedNewsListBean(value.data);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.isClicked);
                if (value.tab == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.tab);
                }
                if (value.stab == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.stab);
                }
                if (value.updateTime == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.updateTime);
                }
            }
        };
        this.__insertionAdapterOfNewsDetailData = new EntityInsertionAdapter<NewsDetailData>(db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewsDetailData` (`news_id`,`data`,`time`) VALUES (?,?,?)";
            }

            // Same binding pattern for detail rows. data is already a string, so no converter is
            // involved.
            public void bind(SupportSQLiteStatement stmt, NewsDetailData value) {
                if (value.news_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.news_id);
                }
                if (value.data == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.data);
                }
                // time is bound directly with no NULL branch, unlike the string columns.
                stmt.bindLong(3, value.time);
            }
        };
        this.__updateAdapterOfNormalNewsBean = new EntityDeletionOrUpdateAdapter<NormalNewsBean>(db) {
            public String createQuery() {
                // news_id appears both in SET and in WHERE, so parameter 7 repeats parameter 1.
                // The row is found by its news_id and rewritten with that same id.
                return "UPDATE OR REPLACE `NormalNewsBean` SET `news_id` = ?,`data` = ?,`isClicked` = ?,`tab` = ?,`stab` = ?,`updateTime` = ? WHERE `news_id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, NormalNewsBean value) {
                if (value.news_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.news_id);
                }
                final String _tmp;
                _tmp = __normalConverter.storedNewsListBean(value.data);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.isClicked);
                if (value.tab == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.tab);
                }
                if (value.stab == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.stab);
                }
                if (value.updateTime == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.updateTime);
                }
                // Parameter 7 feeds the WHERE clause. A null news_id gives news_id = NULL, which
                // matches no row, so nothing is updated.
                if (value.news_id == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.news_id);
                }
            }
        };
        this.__updateAdapterOfNewsDetailData = new EntityDeletionOrUpdateAdapter<NewsDetailData>(db) {
            public String createQuery() {
                // Parameter 4 repeats parameter 1 for the WHERE match, just as the list update
                // repeats news_id at position 7.
                return "UPDATE OR REPLACE `NewsDetailData` SET `news_id` = ?,`data` = ?,`time` = ? WHERE `news_id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, NewsDetailData value) {
                if (value.news_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.news_id);
                }
                if (value.data == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.data);
                }
                stmt.bindLong(3, value.time);
                if (value.news_id == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.news_id);
                }
            }
        };
        this.__preparedStmtOfClearOldNewsList = new SharedSQLiteStatement(db) {
            public String createQuery() {
                // Rows whose updateTime is NULL survive this delete, because NULL < ? is never
                // true in SQL.
                return "DELETE FROM NormalNewsBean WHERE updateTime < ?";
            }
        };
        this.__preparedStmtOfClearNews = new SharedSQLiteStatement(db) {
            public String createQuery() {
                return "DELETE FROM NormalNewsBean";
            }
        };
        this.__preparedStmtOfClearOldNewsDetail = new SharedSQLiteStatement(db) {
            public String createQuery() {
                // Same age cut for detail rows, using their time column.
                return "DELETE FROM NewsDetailData WHERE time < ?";
            }
        };
        this.__preparedStmtOfClearNewsDetail = new SharedSQLiteStatement(db) {
            public String createQuery() {
                return "DELETE FROM NewsDetailData";
            }
        };
    }

    public void saveNewsDetail(final NewsDetailData newsDetail) {
        // Throws if the caller is inside a suspending Room transaction. Every method here checks
        // this before touching the database.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfNewsDetailData.insert(newsDetail);
            // Without this mark, endTransaction rolls the insert back. An exception from insert
            // skips this line and so undoes the write.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void saveNewsList(final List<NormalNewsBean> newsList) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All rows go in one transaction, so if any insert throws, none of the list is kept.
            // An empty list commits with no change.
            this.__insertionAdapterOfNormalNewsBean.insert(newsList);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void updateNews(final NormalNewsBean newsList) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle runs the UPDATE for this one bean and returns a row count that is dropped
            // here. A bean whose news_id matches no row passes silently.
            this.__updateAdapterOfNormalNewsBean.handle(newsList);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void updateNewsDetail(final NewsDetailData newsList) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same single-row update for detail data, matched on news_id.
            this.__updateAdapterOfNewsDetailData.handle(newsList);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes list rows older than the cut and returns how many went. For example, with time 1000
     * and rows whose updateTime is 900, 1000 and NULL, only the 900 row is removed and 1 is
     * returned.
     */
    public int clearOldNewsList(final long time) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearOldNewsList.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction opens. The statement is held from acquire until
        // the release in finally.
        _stmt.bindLong(_argIndex, time);
        this.db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            // Release comes after the transaction ends, so the statement is returned for the next
            // call even when the delete throws.
            this.__preparedStmtOfClearOldNewsList.release(_stmt);
        }
    }

    /**
     * Keeps only the given ids within one tab and stab pair, deleting the rest of that pair's
     * rows. With ids {a,b,c} the SQL becomes DELETE FROM NormalNewsBean WHERE news_id not in
     * (?,?,?) AND tab =? AND stab =?, and rows of other tabs are untouched.
     */
    public int clearOldNewsList(final String[] news_ids, final String tab, final String stab) {
        this.db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM NormalNewsBean WHERE news_id not in (");
        final int _inputSize = news_ids.length;
        // Writes one ? per id, separated by commas, so the placeholder count always equals
        // news_ids.length.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND tab =");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND stab =");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // The text of this SQL varies with the id count, so it is compiled on each call instead of
        // coming from a shared statement.
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : news_ids) {
            // A null id binds NULL. Then news_id not in (..., NULL) is never true for any row, so
            // the whole call deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // tab and stab come after all the ids, at positions n+1 and n+2. With 3 ids they are 4 and
        // 5.
        _argIndex = _inputSize + 1;
        // A null tab or stab binds NULL, and tab = NULL is never true, so such a call deletes
        // nothing.
        if (tab == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tab);
        }
        _argIndex = _inputSize + 2;
        if (stab == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stab);
        }
        this.db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes every list row with no filter and returns the count removed.
     */
    public int clearNews() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearNews.acquire();
        this.db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfClearNews.release(_stmt);
        }
    }

    /**
     * Deletes detail rows whose time is below the cut. Rows with a NULL time are kept, as in the
     * list version.
     */
    public int clearOldNewsDetail(final long time) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearOldNewsDetail.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        this.db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfClearOldNewsDetail.release(_stmt);
        }
    }

    /**
     * Deletes every detail row and returns the count.
     */
    public int clearNewsDetail() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearNewsDetail.acquire();
        this.db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfClearNewsDetail.release(_stmt);
        }
    }

    /**
     * Returns only news_id and isClicked for the given ids that are marked clicked. Other fields
     * stay as a new NormalNewsBean leaves them. Ids that are absent or not clicked yield no entry,
     * so the result can be shorter than news_ids.
     */
    public List<NormalNewsBean> getClickedNewsList(final String[] news_ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT news_id,isClicked FROM NormalNewsBean WHERE isClicked == 1 AND news_id in (");
        final int _inputSize = news_ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query has no parameters besides the ids, so the argument count is exactly the id
        // count.
        final int _argCount = 0 + _inputSize;
        // RoomSQLiteQuery.acquire takes a pooled query object sized for these arguments. The
        // release in finally hands it back after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : news_ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.db.assertNotSuspendingTransaction();
        // The query runs at once on the calling thread, with no cursor copy and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails if the cursor lacks the column, rather than reading from
            // a wrong index.
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
            final int _cursorIndexOfIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "isClicked");
            // The list is presized to the row count, so it never grows while rows are copied.
            final List<NormalNewsBean> _result = new ArrayList<NormalNewsBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NormalNewsBean _item_1;
                _item_1 = new NormalNewsBean();
                _item_1.news_id = _cursor.getString(_cursorIndexOfNewsId);
                _item_1.isClicked = _cursor.getInt(_cursorIndexOfIsClicked);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same projection as the id-based variant, but filtered by tab and stab. A null for either
     * matches no rows.
     */
    public List<NormalNewsBean> getClickedNewsList(final String tab, final String stab) {
        final String _sql = "SELECT news_id,isClicked FROM NormalNewsBean WHERE isClicked == 1 AND tab =? AND stab =?";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (tab == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tab);
        }
        _argIndex = 2;
        if (stab == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stab);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
            final int _cursorIndexOfIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "isClicked");
            final List<NormalNewsBean> _result = new ArrayList<NormalNewsBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NormalNewsBean _item;
                _item = new NormalNewsBean();
                _item.news_id = _cursor.getString(_cursorIndexOfNewsId);
                _item.isClicked = _cursor.getInt(_cursorIndexOfIsClicked);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Observes one detail row by id. Nothing is queried here; the first run happens when the
     * tracker starts the LiveData.
     */
    public LiveData<NewsDetailData> getNewsDetail(final String news_id) {
        final String _sql = "SELECT * FROM NewsDetailData WHERE news_id=?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (news_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, news_id);
        }
        // The tracker reruns call whenever NewsDetailData changes, always with this one statement
        // bound to news_id, so the observed id is fixed for the life of this LiveData. The false
        // argument means the query is not wrapped in a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"NewsDetailData"}, false, new Callable<NewsDetailData>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            public NewsDetailData call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final NewsDetailData _result;
                    // Only the first row is read. No row yields null, which then becomes the
                    // LiveData's value.
                    if (_cursor.moveToFirst()) {
                        _result = new NewsDetailData();
                        _result.news_id = _cursor.getString(_cursorIndexOfNewsId);
                        _result.data = _cursor.getString(_cursorIndexOfData);
                        _result.time = _cursor.getLong(_cursorIndexOfTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Observes every list row whose id is in news_ids, reporting all columns and refreshing on any
     * NormalNewsBean change. The placeholder count and binding follow the same rules as
     * getClickedNewsList.
     */
    public LiveData<List<NormalNewsBean>> getNews(final String[] news_ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM NormalNewsBean WHERE news_id in (");
        final int _inputSize = news_ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : news_ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Ids are bound once here, so later reruns always look up this same set.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"NormalNewsBean"}, false, new Callable<List<NormalNewsBean>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            public List<NormalNewsBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "isClicked");
                    final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
                    final int _cursorIndexOfStab = CursorUtil.getColumnIndexOrThrow(_cursor, "stab");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final List<NormalNewsBean> _result = new ArrayList<NormalNewsBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NormalNewsBean _item_1;
                        _item_1 = new NormalNewsBean();
                        _item_1.news_id = _cursor.getString(_cursorIndexOfNewsId);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfData);
                        // The stored string is turned back into the data object by the converter;
                        // a stored NULL arrives here as a null string.
                        _item_1.data = __normalConverter.convertNewsListBean(_tmp);
                        _item_1.isClicked = _cursor.getInt(_cursorIndexOfIsClicked);
                        _item_1.tab = _cursor.getString(_cursorIndexOfTab);
                        _item_1.stab = _cursor.getString(_cursorIndexOfStab);
                        // updateTime is nullable, so a stored NULL comes back as null rather than
                        // as whatever getLong yields for a NULL column.
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _item_1.updateTime = null;
                        } else {
                            _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Observes all list rows of one tab and stab pair and refreshes on any NormalNewsBean change.
     * A null tab or stab yields an empty list, since = NULL never matches.
     */
    public LiveData<List<NormalNewsBean>> getNewsList(final String tab, final String stab) {
        final String _sql = "SELECT * FROM NormalNewsBean WHERE tab =? AND stab =?";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (tab == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tab);
        }
        _argIndex = 2;
        if (stab == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stab);
        }
        // Arguments are bound before the LiveData is created, so every rerun filters by this same
        // pair.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"NormalNewsBean"}, false, new Callable<List<NormalNewsBean>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            public List<NormalNewsBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "isClicked");
                    final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
                    final int _cursorIndexOfStab = CursorUtil.getColumnIndexOrThrow(_cursor, "stab");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final List<NormalNewsBean> _result = new ArrayList<NormalNewsBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NormalNewsBean _item;
                        _item = new NormalNewsBean();
                        _item.news_id = _cursor.getString(_cursorIndexOfNewsId);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfData);
                        // Same read-back as getNews: the converter rebuilds data, and the isNull
                        // check below keeps a missing updateTime as null.
                        _item.data = __normalConverter.convertNewsListBean(_tmp);
                        _item.isClicked = _cursor.getInt(_cursorIndexOfIsClicked);
                        _item.tab = _cursor.getString(_cursorIndexOfTab);
                        _item.stab = _cursor.getString(_cursorIndexOfStab);
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _item.updateTime = null;
                        } else {
                            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
