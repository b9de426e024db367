/*
 * Implements ThemeDao over Room. saveTheme writes a RoomThemeInfoBean's fifteen columns with
 * INSERT OR REPLACE inside a transaction, and getTheme reads back the row matching a theme id and
 * version. Both use the RoomDatabase passed to the constructor. Inserts go through one reusable
 * EntityInsertionAdapter, while each query borrows a pooled RoomSQLiteQuery and returns it when
 * done. The insert's column names, the binding order and the cursor reads must stay in step with
 * the RoomThemeInfoBean fields.
 */
package com.tencent.tv.qie.theme;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThemeDao_Impl implements ThemeDao {
  private final RoomDatabase __db;

  // Built once per DAO, it holds the insert SQL and the bind logic that maps each bean field to a
  // placeholder.
  private final EntityInsertionAdapter<RoomThemeInfoBean> __insertionAdapterOfRoomThemeInfoBean;

  public ThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomThemeInfoBean = new EntityInsertionAdapter<RoomThemeInfoBean>(__db) {
      @Override
      public String createQuery() {
        // The fifteen placeholders are filled by position in bind, so the column order here fixes
        // the indexes used there.
        return "INSERT OR REPLACE INTO `RoomThemeInfoBean` (`theme_id`,`version`,`theme_hue`,`theme_main_color`,`theme_auxiliary_color1`,`theme_auxiliary_color2`,`theme_auxiliary_color3`,`theme_auxiliary_color4`,`theme_auxiliary_color5`,`theme_auxiliary_color6`,`head_anchor`,`anchor_info_3x`,`tab_3x`,`bottom_3x`,`background_3x`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomThemeInfoBean value) {
        // Indexes are 1-based and follow the column list: theme_id is 1, version 2, and so on up
        // to background_3x at 15.
        if (value.theme_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.theme_id);
        }
        if (value.version == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.version);
        }
        // theme_hue is a primitive int, so it has no null case and is bound as a long.
        stmt.bindLong(3, value.theme_hue);
        if (value.theme_main_color == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.theme_main_color);
        }
        if (value.theme_auxiliary_color1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.theme_auxiliary_color1);
        }
        if (value.theme_auxiliary_color2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.theme_auxiliary_color2);
        }
        if (value.theme_auxiliary_color3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.theme_auxiliary_color3);
        }
        if (value.theme_auxiliary_color4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.theme_auxiliary_color4);
        }
        if (value.theme_auxiliary_color5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.theme_auxiliary_color5);
        }
        if (value.theme_auxiliary_color6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.theme_auxiliary_color6);
        }
        if (value.head_anchor == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.head_anchor);
        }
        if (value.anchor_info_3x == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.anchor_info_3x);
        }
        if (value.tab_3x == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.tab_3x);
        }
        if (value.bottom_3x == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.bottom_3x);
        }
        if (value.background_3x == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.background_3x);
        }
      }
    };
  }

  @Override
  public void saveTheme(final RoomThemeInfoBean themeInfoBean) {
    // Checks the caller is not inside a suspending transaction, then wraps the insert so it
    // commits only once setTransactionSuccessful is reached. An exception from insert skips that
    // call, and endTransaction in finally rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, a row that clashes on a unique key is removed and this one is written in its
      // place.
      __insertionAdapterOfRoomThemeInfoBean.insert(themeInfoBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomThemeInfoBean getTheme(final String theme_id, final String version) {
    final String _sql = "SELECT * FROM RoomThemeInfoBean WHERE theme_id =? AND version =?";
    // Borrows a pooled statement sized for two arguments; release in the finally block hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id or version is bound as NULL, and since "= NULL" is never true in SQL, such a
    // lookup finds no row and returns null.
    if (theme_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, theme_id);
    }
    _argIndex = 2;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name, so a column missing from the table throws instead of
      // reading the wrong field.
      final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfThemeHue = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_hue");
      final int _cursorIndexOfThemeMainColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_main_color");
      final int _cursorIndexOfThemeAuxiliaryColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_auxiliary_color1");
      final int _cursorIndexOfThemeAuxiliaryColor2 = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_auxiliary_color2");
      final int _cursorIndexOfThemeAuxiliaryColor3 = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_auxiliary_color3");
      final int _cursorIndexOfThemeAuxiliaryColor4 = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_auxiliary_color4");
      final int _cursorIndexOfThemeAuxiliaryColor5 = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_auxiliary_color5");
      final int _cursorIndexOfThemeAuxiliaryColor6 = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_auxiliary_color6");
      final int _cursorIndexOfHeadAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "head_anchor");
      final int _cursorIndexOfAnchorInfo3x = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_info_3x");
      final int _cursorIndexOfTab3x = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_3x");
      final int _cursorIndexOfBottom3x = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_3x");
      final int _cursorIndexOfBackground3x = CursorUtil.getColumnIndexOrThrow(_cursor, "background_3x");
      final RoomThemeInfoBean _result;
      // Only the first matching row is read; with no row the method returns null rather than an
      // empty bean.
      if(_cursor.moveToFirst()) {
        _result = new RoomThemeInfoBean();
        _result.theme_id = _cursor.getString(_cursorIndexOfThemeId);
        _result.version = _cursor.getString(_cursorIndexOfVersion);
        _result.theme_hue = _cursor.getInt(_cursorIndexOfThemeHue);
        _result.theme_main_color = _cursor.getString(_cursorIndexOfThemeMainColor);
        _result.theme_auxiliary_color1 = _cursor.getString(_cursorIndexOfThemeAuxiliaryColor1);
        _result.theme_auxiliary_color2 = _cursor.getString(_cursorIndexOfThemeAuxiliaryColor2);
        _result.theme_auxiliary_color3 = _cursor.getString(_cursorIndexOfThemeAuxiliaryColor3);
        _result.theme_auxiliary_color4 = _cursor.getString(_cursorIndexOfThemeAuxiliaryColor4);
        _result.theme_auxiliary_color5 = _cursor.getString(_cursorIndexOfThemeAuxiliaryColor5);
        _result.theme_auxiliary_color6 = _cursor.getString(_cursorIndexOfThemeAuxiliaryColor6);
        _result.head_anchor = _cursor.getString(_cursorIndexOfHeadAnchor);
        _result.anchor_info_3x = _cursor.getString(_cursorIndexOfAnchorInfo3x);
        _result.tab_3x = _cursor.getString(_cursorIndexOfTab3x);
        _result.bottom_3x = _cursor.getString(_cursorIndexOfBottom3x);
        _result.background_3x = _cursor.getString(_cursorIndexOfBackground3x);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether the method returns or throws, closing the cursor and handing the statement
      // back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
