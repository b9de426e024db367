/*
 * Opens the app's SQLite database through Room, with three tables for news list rows, news detail
 * rows and room theme rows, and hands out the two data-access objects. createOpenHelper gives a
 * RoomOpenHelper a delegate that creates, drops and checks those tables at schema version 5, then
 * asks the configured factory for the helper. When the database opens, the delegate stores it and
 * starts the invalidation tracker, which watches the same three tables named in
 * createInvalidationTracker. Each DAO getter builds its DAO on first use and returns that same
 * instance afterward. clearAllTables empties all three tables in one transaction.
 */
package tv.douyu.base;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.tencent.tv.qie.theme.ThemeDao;
import com.tencent.tv.qie.theme.ThemeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

import tv.douyu.news.db.NewsDao;
import tv.douyu.news.db.NewsDao_Impl;

@SuppressWarnings("unchecked")
public class QieDatabase_Impl extends QieDatabase {
  /**
   * The field is volatile so the lock-free read in newsDao sees either null or a fully built
   * instance from another thread.
   */
  private volatile NewsDao _newsDao;

  private volatile ThemeDao _themeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 5. The first string passed after it matches the hash
    // written into room_master_table in createAllTables, and RoomOpenHelper checks the stored row
    // against it when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column types and NOT NULL flags must match the expected columns in
        // validateMigration exactly, or validation after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NormalNewsBean` (`news_id` TEXT NOT NULL, `data` TEXT, `isClicked` INTEGER NOT NULL, `tab` TEXT, `stab` TEXT, `updateTime` INTEGER, PRIMARY KEY(`news_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsDetailData` (`news_id` TEXT NOT NULL, `data` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomThemeInfoBean` (`theme_id` TEXT NOT NULL, `version` TEXT, `theme_hue` INTEGER NOT NULL, `theme_main_color` TEXT, `theme_auxiliary_color1` TEXT, `theme_auxiliary_color2` TEXT, `theme_auxiliary_color3` TEXT, `theme_auxiliary_color4` TEXT, `head_anchor` TEXT, `anchor_info_3x` TEXT, `tab_3x` TEXT, `bottom_3x` TEXT, `background_3x` TEXT, PRIMARY KEY(`theme_id`))");
        // INSERT OR REPLACE at a fixed id keeps room_master_table to a single row even if this
        // runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d87e5c6b4154c2051dd971cfad94b129\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three data tables are dropped, so room_master_table and its row survive.
        _db.execSQL("DROP TABLE IF EXISTS `NormalNewsBean`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsDetailData`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomThemeInfoBean`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so it is checked before looping by
        // index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before any registered callback runs,
        // so a callback that queries or observes finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type, a not-null flag and a primary-key position. For
        // example, news_id gets true and 1, making it the non-null first key column, while data
        // gets false and 0. Each map's capacity equals its column count.
        final HashMap<String, TableInfo.Column> _columnsNormalNewsBean = new HashMap<String, TableInfo.Column>(6);
        _columnsNormalNewsBean.put("news_id", new TableInfo.Column("news_id", "TEXT", true, 1));
        _columnsNormalNewsBean.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsNormalNewsBean.put("isClicked", new TableInfo.Column("isClicked", "INTEGER", true, 0));
        _columnsNormalNewsBean.put("tab", new TableInfo.Column("tab", "TEXT", false, 0));
        _columnsNormalNewsBean.put("stab", new TableInfo.Column("stab", "TEXT", false, 0));
        _columnsNormalNewsBean.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNormalNewsBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNormalNewsBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNormalNewsBean = new TableInfo("NormalNewsBean", _columnsNormalNewsBean, _foreignKeysNormalNewsBean, _indicesNormalNewsBean);
        final TableInfo _existingNormalNewsBean = TableInfo.read(_db, "NormalNewsBean");
        // The check compares the expected schema with the one read from disk. Any difference, such
        // as a migration that leaves isClicked nullable, throws with both descriptions in the
        // message.
        if (! _infoNormalNewsBean.equals(_existingNormalNewsBean)) {
          throw new IllegalStateException("Migration didn't properly handle NormalNewsBean(tv.douyu.news.bean.NormalNewsBean).\n"
                  + " Expected:\n" + _infoNormalNewsBean + "\n"
                  + " Found:\n" + _existingNormalNewsBean);
        }
        final HashMap<String, TableInfo.Column> _columnsNewsDetailData = new HashMap<String, TableInfo.Column>(3);
        _columnsNewsDetailData.put("news_id", new TableInfo.Column("news_id", "TEXT", true, 1));
        _columnsNewsDetailData.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsNewsDetailData.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsDetailData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsDetailData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsDetailData = new TableInfo("NewsDetailData", _columnsNewsDetailData, _foreignKeysNewsDetailData, _indicesNewsDetailData);
        final TableInfo _existingNewsDetailData = TableInfo.read(_db, "NewsDetailData");
        if (! _infoNewsDetailData.equals(_existingNewsDetailData)) {
          throw new IllegalStateException("Migration didn't properly handle NewsDetailData(tv.douyu.news.bean.NewsDetailData).\n"
                  + " Expected:\n" + _infoNewsDetailData + "\n"
                  + " Found:\n" + _existingNewsDetailData);
        }
        // Of the 13 columns, only theme_id and theme_hue are declared non-null.
        final HashMap<String, TableInfo.Column> _columnsRoomThemeInfoBean = new HashMap<String, TableInfo.Column>(13);
        _columnsRoomThemeInfoBean.put("theme_id", new TableInfo.Column("theme_id", "TEXT", true, 1));
        _columnsRoomThemeInfoBean.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        _columnsRoomThemeInfoBean.put("theme_hue", new TableInfo.Column("theme_hue", "INTEGER", true, 0));
        _columnsRoomThemeInfoBean.put("theme_main_color", new TableInfo.Column("theme_main_color", "TEXT", false, 0));
        _columnsRoomThemeInfoBean.put("theme_auxiliary_color1", new TableInfo.Column("theme_auxiliary_color1", "TEXT", false, 0));
        _columnsRoomThemeInfoBean.put("theme_auxiliary_color2", new TableInfo.Column("theme_auxiliary_color2", "TEXT", false, 0));
        _columnsRoomThemeInfoBean.put("theme_auxiliary_color3", new TableInfo.Column("theme_auxiliary_color3", "TEXT", false, 0));
        _columnsRoomThemeInfoBean.put("theme_auxiliary_color4", new TableInfo.Column("theme_auxiliary_color4", "TEXT", false, 0));
        _columnsRoomThemeInfoBean.put("head_anchor", new TableInfo.Column("head_anchor", "TEXT", false, 0));
        _columnsRoomThemeInfoBean.put("anchor_info_3x", new TableInfo.Column("anchor_info_3x", "TEXT", false, 0));
        _columnsRoomThemeInfoBean.put("tab_3x", new TableInfo.Column("tab_3x", "TEXT", false, 0));
        _columnsRoomThemeInfoBean.put("bottom_3x", new TableInfo.Column("bottom_3x", "TEXT", false, 0));
        _columnsRoomThemeInfoBean.put("background_3x", new TableInfo.Column("background_3x", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomThemeInfoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomThemeInfoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomThemeInfoBean = new TableInfo("RoomThemeInfoBean", _columnsRoomThemeInfoBean, _foreignKeysRoomThemeInfoBean, _indicesRoomThemeInfoBean);
        final TableInfo _existingRoomThemeInfoBean = TableInfo.read(_db, "RoomThemeInfoBean");
        if (! _infoRoomThemeInfoBean.equals(_existingRoomThemeInfoBean)) {
          throw new IllegalStateException("Migration didn't properly handle RoomThemeInfoBean(com.tencent.tv.qie.ui.theme.RoomThemeInfoBean).\n"
                  + " Expected:\n" + _infoRoomThemeInfoBean + "\n"
                  + " Found:\n" + _existingRoomThemeInfoBean);
        }
      }
    }, "d87e5c6b4154c2051dd971cfad94b129", "2039ee8f7cca25af112eb648deea4602");
    // The helper takes the context and name from the configuration, and the callback above drives
    // creation, migration checks and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above, because the tracker reports changes only
    // for the tables listed here.
    return new InvalidationTracker(this, "NormalNewsBean","NewsDetailData","RoomThemeInfoBean");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, unless the configuration permits main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so a failure midway rolls back all of them rather
      // than leaving some tables empty.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NormalNewsBean`");
      _db.execSQL("DELETE FROM `NewsDetailData`");
      _db.execSQL("DELETE FROM `RoomThemeInfoBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the write-ahead log back into the main file. VACUUM cannot run
      // inside a transaction, so it is skipped when a caller still holds an outer transaction, and
      // the freed space is not reclaimed then.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewsDao newsDao() {
    // The fast path reads the field without taking the lock. The second null check inside the lock
    // stops two racing threads from each building an instance.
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
    // This uses the same pattern as newsDao and the same lock on this, so building either DAO
    // briefly blocks the other getter's slow path.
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
