/*
 * Stores news list entries and news detail records in a Room-backed SQLite database, reads them
 * back, and deletes stale rows. Writes go through reusable insertion and update adapters or shared
 * delete statements built once in the constructor, and each runs inside a database transaction.
 * Reads either run at once and return plain lists, or return LiveData that re-runs its query
 * whenever the table it watches changes. The list entry's data field passes through a
 * NormalConverter on every write and read: it becomes a string column when saved and is rebuilt
 * from that column when loaded. Every method depends on the RoomDatabase handed to the
 * constructor, and all of them share it.
 */
package tv.douyu.news.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tv.douyu.news.bean.NewsDetailData;
import tv.douyu.news.bean.NormalNewsBean;

/**
 * Implements NewsDao over two tables, NormalNewsBean and NewsDetailData, using the Room runtime
 * classes directly rather than hand-written SQLite helpers.
 */
public class NewsDao_Impl implements NewsDao {
    /**
     * Shared by both NormalNewsBean adapters and both list readers, so the write-side and
     * read-side conversions of data always come from the same converter.
     */
    private final NormalConverter converter = new NormalConverter();
    /**
     * Every transaction, query, compiled statement and invalidation tracker in this class comes
     * from this one database.
     */
    private final RoomDatabase database;
    /**
     * Holds one compiled insert that it reuses; insert(list) binds and runs it once for each
     * element.
     */
    private final EntityInsertionAdapter newsListInserter;
    private final EntityInsertionAdapter newsDetailInserter;
    /**
     * Update adapters bind a whole entity and target the row whose news_id matches that entity's
     * own news_id.
     */
    private final EntityDeletionOrUpdateAdapter newsListUpdater;
    private final EntityDeletionOrUpdateAdapter newsDetailUpdater;
    /**
     * Each SharedSQLiteStatement keeps a single compiled statement that acquire hands out and
     * release returns, so callers must release in finally or later calls cannot reuse it.
     */
    private final SharedSQLiteStatement clearOldNewsListStatement;
    private final SharedSQLiteStatement clearNewsListStatement;
    private final SharedSQLiteStatement clearOldNewsDetailStatement;
    private final SharedSQLiteStatement clearNewsDetailStatement;

    /**
     * Builds every adapter and fixed-text statement up front; they compile their SQL against the
     * database only when first used.
     */
    public NewsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.newsListInserter = new EntityInsertionAdapter<NormalNewsBean>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a primary or unique key is deleted and
                // the new row takes its place, so saving the same entry twice leaves one row
                // instead of throwing.
                return "INSERT OR REPLACE INTO `NormalNewsBean`(`news_id`,`data`,`isClicked`,`tab`,`stab`,`updateTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NormalNewsBean value) {
                // Placeholders are 1-based and follow the column order in the SQL above, so
                // news_id is 1 and updateTime is 6; reordering columns means renumbering every
                // bind.
                if (value.news_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.news_id);
                }

                String _tmp;
                // Turns the in-memory data object into the string stored in the data column; a
                // null result is stored as SQL NULL.
                _tmp = NewsDao_Impl.this.converter.storedNewsListBean(value.data);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }

                // isClicked is bound without a null check, and getClickedNewsList compares it
                // against 1 to pick clicked entries.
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

                // updateTime is nullable, so a missing value is stored as NULL; the age-based
                // delete never removes such rows, because NULL < x is never true.
                if (value.updateTime == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.updateTime);
                }

            }
        };
        this.newsDetailInserter = new EntityInsertionAdapter<NewsDetailData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewsDetailData`(`news_id`,`data`,`time`) VALUES (?,?,?)";
            }

            @Override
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

                // time is bound directly with no null check, unlike news_id and data.
                stmt.bindLong(3, value.time);
            }
        };
        this.newsListUpdater = new EntityDeletionOrUpdateAdapter<NormalNewsBean>(database) {
            @Override
            public String createQuery() {
                // SET and WHERE both take the entity's own news_id, so an update cannot change an
                // entry's id; a null news_id matches no row, because news_id = NULL is never true.
                return "UPDATE OR REPLACE `NormalNewsBean` SET `news_id` = ?,`data` = ?,`isClicked` = ?,`tab` = ?,`stab` = ?,`updateTime` = ? WHERE `news_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NormalNewsBean value) {
                if (value.news_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.news_id);
                }

                String _tmp;
                _tmp = NewsDao_Impl.this.converter.storedNewsListBean(value.data);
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

                // Placeholder 7 is the WHERE key and repeats the value bound at 1.
                if (value.news_id == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.news_id);
                }

            }
        };
        this.newsDetailUpdater = new EntityDeletionOrUpdateAdapter<NewsDetailData>(database) {
            @Override
            public String createQuery() {
                // Same pattern as the list updater: placeholder 4 repeats news_id for the WHERE
                // clause.
                return "UPDATE OR REPLACE `NewsDetailData` SET `news_id` = ?,`data` = ?,`time` = ? WHERE `news_id` = ?";
            }

            @Override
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
        this.clearOldNewsListStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes list rows older than the given cutoff; with a cutoff of 1000, a row at
                // 999 is removed and a row at exactly 1000 is kept.
                return "DELETE FROM NormalNewsBean WHERE updateTime < ?";
            }
        };
        this.clearNewsListStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every row regardless of tab or stab.
                return "DELETE FROM NormalNewsBean";
            }
        };
        this.clearOldNewsDetailStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Age cutoff on the detail table; works like the list version but compares the
                // time column.
                return "DELETE FROM NewsDetailData WHERE time < ?";
            }
        };
        this.clearNewsDetailStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM NewsDetailData";
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, so an exception partway through rolls back the
     * rows already inserted.
     */
    @Override
    public void saveNewsList(List<NormalNewsBean> insertionList) {
        this.database.beginTransaction();

        try {
            this.newsListInserter.insert(insertionList);
            // Reached only if insert did not throw; endTransaction commits only when this flag was
            // set and otherwise rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed, even when an insert throws.
            this.database.endTransaction();
        }

    }

    /**
     * Wraps a single replace-insert in a transaction, following the same commit-or-rollback
     * pattern as saveNewsList.
     */
    @Override
    public void saveNewsDetail(NewsDetailData data) {
        this.database.beginTransaction();

        try {
            this.newsDetailInserter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void updateNews(NormalNewsBean data) {
        this.database.beginTransaction();

        try {
            // handle returns the number of rows changed, but that count is discarded here, so
            // callers cannot tell whether a matching row existed.
            this.newsListUpdater.handle(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Updates one detail record by its news_id; if no row has that id, nothing changes and nothing
     * is reported.
     */
    @Override
    public void updateNewsDetail(NewsDetailData data) {

        this.database.beginTransaction();

        try {
            this.newsDetailUpdater.handle(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns how many list rows had updateTime below the cutoff and were deleted.
     */
    @Override
    public int clearOldNewsList(long updateTime) {
        // Acquired before the transaction opens and released after it ends, so the shared compiled
        // statement is never handed out twice at once.
        SupportSQLiteStatement _stmt = this.clearOldNewsListStatement.acquire();
        this.database.beginTransaction();

        int _result;
        try {
            // Bound on every call because the acquired statement may still hold the previous
            // caller's cutoff.
            _stmt.bindLong(1, updateTime);
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released even on failure; otherwise the shared statement would stay checked out.
            this.clearOldNewsListStatement.release(_stmt);
        }

        return _result;
    }

    /**
     * Returns the number of list rows removed; 0 means the table was already empty.
     */
    @Override
    public int clearNews() {
        SupportSQLiteStatement _stmt = this.clearNewsListStatement.acquire();
        this.database.beginTransaction();

        int _result;
        try {
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearNewsListStatement.release(_stmt);
        }

        return _result;
    }

    /**
     * Same flow as clearOldNewsList(long), but on NewsDetailData.time.
     */
    @Override
    public int clearOldNewsDetail(long time) {
        SupportSQLiteStatement _stmt = this.clearOldNewsDetailStatement.acquire();
        this.database.beginTransaction();

        int _result;
        try {
            _stmt.bindLong(1, time);
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearOldNewsDetailStatement.release(_stmt);
        }

        return _result;
    }

    /**
     * Empties the detail table and returns the number of rows deleted.
     */
    @Override
    public int clearNewsDetail() {
        SupportSQLiteStatement _stmt = this.clearNewsDetailStatement.acquire();
        this.database.beginTransaction();

        int _result;
        try {
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearNewsDetailStatement.release(_stmt);
        }

        return _result;
    }

    /**
     * A null tab or stab is bound as NULL, and tab = NULL is never true, so such a call always
     * yields an empty list.
     */
    @Override
    public LiveData<List<NormalNewsBean>> getNewsList(String tab, String stab) {
        // The query object is kept for the lifetime of the returned LiveData and reused on every
        // recompute, so it is not released after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NormalNewsBean WHERE tab =? AND stab =?", 2);
        if (tab == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tab);
        }

        if (stab == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, stab);
        }

        // ComputableLiveData runs compute off the main thread when the LiveData becomes active,
        // and runs it again after each invalidate.
        return (new ComputableLiveData<List<NormalNewsBean>>() {
            // The strong reference here keeps the observer alive; the tracker holds it only
            // weakly, so it lasts as long as this LiveData is reachable.
            private InvalidationTracker.Observer observer;

            @Override
            protected List<NormalNewsBean> compute() {
                // The observer is registered lazily, on the first compute, so later recomputes do
                // not add duplicate observers.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("NormalNewsBean") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any change to NormalNewsBean triggers a fresh query, even a change
                            // to rows outside this tab and stab.
                            invalidate();
                        }
                    };
                    NewsDao_Impl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }

                // Runs the same bound statement again; the parameters were fixed when getNewsList
                // was called.
                Cursor _cursor = NewsDao_Impl.this.database.query(_statement);

                List<NormalNewsBean> _result;
                try {
                    int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("news_id");
                    int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
                    int _cursorIndexOfIsClicked = _cursor.getColumnIndexOrThrow("isClicked");
                    int _cursorIndexOfTab = _cursor.getColumnIndexOrThrow("tab");
                    int _cursorIndexOfStab = _cursor.getColumnIndexOrThrow("stab");
                    int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
                    // getCount only sizes the list up front; rows are still added one by one as
                    // the cursor advances.
                    _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        NormalNewsBean _item = new NormalNewsBean();
                        _item.news_id = _cursor.getString(_cursorIndexOfNewsId);
                        String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfData);
                        // Rebuilds the data object from its stored string with the same converter
                        // used on save.
                        _item.data = NewsDao_Impl.this.converter.convertNewsListBean(_tmp);
                        _item.isClicked = _cursor.getInt(_cursorIndexOfIsClicked);
                        _item.tab = _cursor.getString(_cursorIndexOfTab);
                        _item.stab = _cursor.getString(_cursorIndexOfStab);
                        // Checked first because getLong would turn a NULL into 0, whereas the
                        // field should stay null.
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _item.updateTime = null;
                        } else {
                            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }

                        _result.add(_item);
                    }
                } finally {
                    // The cursor is closed after each compute, while the query object lives on for
                    // the next one.
                    _cursor.close();
                }

                return _result;
            }

            // Returns the pooled query once the LiveData is garbage collected, since no point in
            // its use can tell it is the last compute.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }

    /**
     * Runs at once on the calling thread and fills only news_id and isClicked, leaving every other
     * field as a new NormalNewsBean has it.
     */
    @Override
    public List<NormalNewsBean> getClickedNewsList(String tab, String stab) {
        // Only rows with isClicked equal to 1 match; any other value counts as not clicked.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT news_id,isClicked FROM NormalNewsBean WHERE isClicked == 1 AND tab =? AND stab =?", 2);
        if (tab == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tab);
        }

        if (stab == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, stab);
        }

        Cursor _cursor = this.database.query(_statement);

        List<NormalNewsBean> _result;
        try {
            int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("news_id");
            int _cursorIndexOfIsClicked = _cursor.getColumnIndexOrThrow("isClicked");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                NormalNewsBean _item = new NormalNewsBean();
                _item.news_id = _cursor.getString(_cursorIndexOfNewsId);
                _item.isClicked = _cursor.getInt(_cursorIndexOfIsClicked);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            // A one-shot query, so it is released right after the cursor closes, unlike the
            // LiveData queries.
            _statement.release();
        }

        return _result;
    }

    /**
     * Looks up the clicked state of a set of ids at once; a null array throws on length before any
     * SQL runs.
     */
    @Override
    public List<NormalNewsBean> getClickedNewsList(String[] newsIdList) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The IN list is built to fit the array: three ids give "news_id in (?,?,?)" with
        // placeholders 1 to 3.
        _stringBuilder.append("SELECT news_id,isClicked FROM NormalNewsBean WHERE isClicked == 1 AND news_id in (");
        int _inputSize = newsIdList.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // One placeholder per id and no other parameters, so the pooled query is sized exactly to
        // the array.
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        // A null entry is bound as NULL, which never matches a news_id, so it adds no row.
        for (String _item : newsIdList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        // Ids with no matching row, or whose isClicked is not 1, are simply absent from the
        // result, which follows SQLite's row order rather than the order of the input.
        Cursor _cursor = this.database.query(_statement);

        List<NormalNewsBean> _result;
        try {
            int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("news_id");
            int _cursorIndexOfIsClicked = _cursor.getColumnIndexOrThrow("isClicked");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                NormalNewsBean _item_1 = new NormalNewsBean();
                _item_1.news_id = _cursor.getString(_cursorIndexOfNewsId);
                _item_1.isClicked = _cursor.getInt(_cursorIndexOfIsClicked);
                _result.add(_item_1);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    /**
     * Returns LiveData for the full rows of the given ids, rebuilt whenever NormalNewsBean
     * changes.
     */
    @Override
    public LiveData<List<NormalNewsBean>> getNews(String[] ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The placeholder count is fixed when this method is called, so later changes to the ids
        // array do not affect the query.
        _stringBuilder.append("SELECT * FROM NormalNewsBean WHERE news_id in (");
        int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        // Same compute, observer and release lifecycle as getNewsList; only the WHERE clause
        // differs.
        return (new ComputableLiveData<List<NormalNewsBean>>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<NormalNewsBean> compute() {
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("NormalNewsBean") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    NewsDao_Impl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }

                Cursor _cursor = NewsDao_Impl.this.database.query(_statement);

                List<NormalNewsBean> _result;
                try {
                    int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("news_id");
                    int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
                    int _cursorIndexOfIsClicked = _cursor.getColumnIndexOrThrow("isClicked");
                    int _cursorIndexOfTab = _cursor.getColumnIndexOrThrow("tab");
                    int _cursorIndexOfStab = _cursor.getColumnIndexOrThrow("stab");
                    int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
                    _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        NormalNewsBean _item = new NormalNewsBean();
                        _item.news_id = _cursor.getString(_cursorIndexOfNewsId);
                        String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfData);
                        _item.data = NewsDao_Impl.this.converter.convertNewsListBean(_tmp);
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
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }

    /**
     * Yields at most one detail record: the first matching row, or null if none matches.
     */
    @Override
    public LiveData<NewsDetailData> getNewsDetail(String id) {
        // A null id is bound as NULL, so no row matches and the LiveData carries null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsDetailData WHERE news_id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }

        return (new ComputableLiveData<NewsDetailData>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected NewsDetailData compute() {
                if (this.observer == null) {
                    // Watches NewsDetailData rather than NormalNewsBean, so list changes do not
                    // trigger this query again.
                    this.observer = new InvalidationTracker.Observer("NewsDetailData") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    NewsDao_Impl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }

                Cursor _cursor = NewsDao_Impl.this.database.query(_statement);

                NewsDetailData _result;
                try {
                    int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("news_id");
                    int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
                    int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                    // Only the first row is read; any further rows with the same news_id are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new NewsDetailData();
                        _result.news_id = _cursor.getString(_cursorIndexOfNewsId);
                        _result.data = _cursor.getString(_cursorIndexOfData);
                        _result.time = _cursor.getLong(_cursorIndexOfTime);
                    } else {
                        // An absent record reaches observers as a null value, not as an exception.
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }

    /**
     * Deletes rows in one tab and stab whose news_id is not in the given array, keeping only the
     * listed entries for that tab.
     */
    @Override
    public int clearOldNewsList(String[] ids, String tab, String stab) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM NormalNewsBean WHERE news_id not in (");
        // Throws NullPointerException for a null array before any SQL is built.
        int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // tab and stab come after the id placeholders; with three ids, placeholders 1 to 3 are
        // ids, 4 is tab and 5 is stab.
        _stringBuilder.append(") AND tab =");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND stab =");
        _stringBuilder.append("?");
        String _sql = _stringBuilder.toString();
        // Compiled fresh on every call rather than taken from a shared statement, because the SQL
        // text changes with the number of ids.
        SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;

        // If any bound id is NULL, "not in" is never true for any row, so nothing is deleted.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        // Set explicitly instead of relying on the loop counter, which places tab just after the
        // last id.
        _argIndex = _inputSize + 1;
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

        // The transaction opens only after binding is done, so it covers just the delete.
        this.database.beginTransaction();

        int _result;
        try {
            // Returns the number of rows deleted; a null tab or stab matches nothing, so the
            // result is then 0.
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return _result;
    }
}
