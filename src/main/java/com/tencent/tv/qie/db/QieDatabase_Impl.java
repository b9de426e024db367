/*
 * Concrete Room database that builds the SQLite open helper, registers the three tables with the
 * invalidation tracker, empties them in bulk and creates each DAO lazily. The open helper's
 * delegate creates all tables on a fresh file. On open it checks the live schema against the
 * expected columns in onValidateSchema, then stores the database and starts invalidation tracking
 * before telling registered callbacks. Each DAO field is volatile and set under a lock on this
 * instance, so concurrent callers share one DAO of each kind.
 */
package com.tencent.tv.qie.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tencent.tv.qie.news.db.NewsDao;
import com.tencent.tv.qie.news.db.NewsDao_Impl;
import com.tencent.tv.qie.theme.ThemeDao;
import com.tencent.tv.qie.theme.ThemeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "ConstantConditions"})
public final class QieDatabase_Impl extends QieDatabase {
  // Cached DAO, written at most once inside the lock in newsDao; volatile so a thread reading it
  // outside the lock sees a fully built instance.
  private volatile NewsDao _newsDao;

  private volatile ThemeDao _themeDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 6 must equal the @Database version. The first hash after the delegate is
    // the same string createAllTables writes to room_master_table, and RoomOpenHelper compares the
    // two on open to detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree with the TableInfo.Column entries in
        // onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NormalNewsBean` (`news_id` TEXT NOT NULL, `data` TEXT, `isClicked` INTEGER NOT NULL, `tab` TEXT, `stab` TEXT, `updateTime` INTEGER, PRIMARY KEY(`news_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsDetailData` (`news_id` TEXT NOT NULL, `data` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomThemeInfoBean` (`theme_id` TEXT NOT NULL, `version` TEXT, `theme_hue` INTEGER NOT NULL, `theme_main_color` TEXT, `theme_auxiliary_color1` TEXT, `theme_auxiliary_color2` TEXT, `theme_auxiliary_color3` TEXT, `theme_auxiliary_color4` TEXT, `theme_auxiliary_color5` TEXT, `theme_auxiliary_color6` TEXT, `head_anchor` TEXT, `anchor_info_3x` TEXT, `tab_3x` TEXT, `bottom_3x` TEXT, `background_3x` TEXT, PRIMARY KEY(`theme_id`))");
        // Single fixed-id row holding the identity hash; INSERT OR REPLACE keeps exactly one row
        // even if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '32e88bb370ee006217d03b0469452071')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: all entity tables are dropped first, then callbacks are
        // told so they can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `NormalNewsBean`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsDetailData`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomThemeInfoBean`");
        // mCallbacks is null when no callbacks were registered, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the invalidation tracker starts and before callbacks run, so both already
        // see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text sync triggers before migrations so migration statements do not fire
        // them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in a fixed order and returns on the first mismatch, carrying both the
      // expected and the found description; the result is valid only when all three match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNormalNewsBean = new HashMap<String, TableInfo.Column>(6);
        // Arguments are name, type affinity, NOT NULL, primary key position (1 for the first key
        // column, 0 for none) and default. For example, news_id is TEXT, NOT NULL, key position 1,
        // matching "news_id TEXT NOT NULL ... PRIMARY KEY(news_id)".
        _columnsNormalNewsBean.put("news_id", new TableInfo.Column("news_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNormalNewsBean.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNormalNewsBean.put("isClicked", new TableInfo.Column("isClicked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNormalNewsBean.put("tab", new TableInfo.Column("tab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNormalNewsBean.put("stab", new TableInfo.Column("stab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable INTEGER with key position 0, matching the CREATE statement, which gives
        // updateTime no NOT NULL.
        _columnsNormalNewsBean.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNormalNewsBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNormalNewsBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNormalNewsBean = new TableInfo("NormalNewsBean", _columnsNormalNewsBean, _foreignKeysNormalNewsBean, _indicesNormalNewsBean);
        final TableInfo _existingNormalNewsBean = TableInfo.read(_db, "NormalNewsBean");
        // equals compares columns, foreign keys and indices, so a table missing a column such as
        // stab, or typing it differently, fails here.
        if (! _infoNormalNewsBean.equals(_existingNormalNewsBean)) {
          return new RoomOpenHelper.ValidationResult(false, "NormalNewsBean(com.tencent.tv.qie.news.bean.NormalNewsBean).\n"
                  + " Expected:\n" + _infoNormalNewsBean + "\n"
                  + " Found:\n" + _existingNormalNewsBean);
        }
        final HashMap<String, TableInfo.Column> _columnsNewsDetailData = new HashMap<String, TableInfo.Column>(3);
        _columnsNewsDetailData.put("news_id", new TableInfo.Column("news_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDetailData.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDetailData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsDetailData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsDetailData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsDetailData = new TableInfo("NewsDetailData", _columnsNewsDetailData, _foreignKeysNewsDetailData, _indicesNewsDetailData);
        final TableInfo _existingNewsDetailData = TableInfo.read(_db, "NewsDetailData");
        if (! _infoNewsDetailData.equals(_existingNewsDetailData)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsDetailData(com.tencent.tv.qie.news.bean.NewsDetailData).\n"
                  + " Expected:\n" + _infoNewsDetailData + "\n"
                  + " Found:\n" + _existingNewsDetailData);
        }
        // Initial capacity 15, one slot per column declared below.
        final HashMap<String, TableInfo.Column> _columnsRoomThemeInfoBean = new HashMap<String, TableInfo.Column>(15);
        _columnsRoomThemeInfoBean.put("theme_id", new TableInfo.Column("theme_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("theme_hue", new TableInfo.Column("theme_hue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("theme_main_color", new TableInfo.Column("theme_main_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("theme_auxiliary_color1", new TableInfo.Column("theme_auxiliary_color1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("theme_auxiliary_color2", new TableInfo.Column("theme_auxiliary_color2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("theme_auxiliary_color3", new TableInfo.Column("theme_auxiliary_color3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("theme_auxiliary_color4", new TableInfo.Column("theme_auxiliary_color4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("theme_auxiliary_color5", new TableInfo.Column("theme_auxiliary_color5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("theme_auxiliary_color6", new TableInfo.Column("theme_auxiliary_color6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("head_anchor", new TableInfo.Column("head_anchor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("anchor_info_3x", new TableInfo.Column("anchor_info_3x", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("tab_3x", new TableInfo.Column("tab_3x", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("bottom_3x", new TableInfo.Column("bottom_3x", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomThemeInfoBean.put("background_3x", new TableInfo.Column("background_3x", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomThemeInfoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomThemeInfoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomThemeInfoBean = new TableInfo("RoomThemeInfoBean", _columnsRoomThemeInfoBean, _foreignKeysRoomThemeInfoBean, _indicesRoomThemeInfoBean);
        final TableInfo _existingRoomThemeInfoBean = TableInfo.read(_db, "RoomThemeInfoBean");
        if (! _infoRoomThemeInfoBean.equals(_existingRoomThemeInfoBean)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomThemeInfoBean(com.tencent.tv.qie.ui.theme.RoomThemeInfoBean).\n"
                  + " Expected:\n" + _infoRoomThemeInfoBean + "\n"
                  + " Found:\n" + _existingRoomThemeInfoBean);
        }
        // Reached only after all three tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "32e88bb370ee006217d03b0469452071", "4af4530db66936637fb524b3ef10b9b0");
    // The configured name becomes the database file name; with no name, SupportSQLiteOpenHelper
    // opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, meaning there are no full-text shadow tables and no views; the tracker
    // watches only the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NormalNewsBean","NewsDetailData","RoomThemeInfoBean");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NormalNewsBean`");
      _db.execSQL("DELETE FROM `NewsDetailData`");
      _db.execSQL("DELETE FROM `RoomThemeInfoBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after the transaction ends, so deleted pages reach the main file
      // before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewsDao newsDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // second null check inside the lock stops two threads from each building a DAO.
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  @Override
  public ThemeDao themeDao() {
    // Same double-checked pattern as newsDao, with its own volatile field but the same lock on
    // this instance.
    if (_themeDao != null) {
      return _themeDao;
    } else {
      synchronized(this) {
        if(_themeDao == null) {
          _themeDao = new ThemeDao_Impl(this);
        }
        return _themeDao;
      }
    }
  }
}
