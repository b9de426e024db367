/*
 * Declares the Room database at schema version 6 with three entity tables, converting field types
 * through NormalConverter. It exposes one abstract accessor per DAO, and QieDatabase_Impl supplies
 * the instances.
 */
package com.tencent.tv.qie.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.tencent.tv.qie.news.bean.NewsDetailData;
import com.tencent.tv.qie.news.bean.NormalNewsBean;
import com.tencent.tv.qie.news.db.NewsDao;
import com.tencent.tv.qie.news.db.NormalConverter;
import com.tencent.tv.qie.theme.ThemeDao;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;

@Database(entities = {NormalNewsBean.class, NewsDetailData.class, RoomThemeInfoBean.class}, version = 6, exportSchema = false)
@TypeConverters(NormalConverter.class)
public abstract class QieDatabase extends RoomDatabase {


    public abstract NewsDao newsDao();
    public abstract ThemeDao themeDao();
}
