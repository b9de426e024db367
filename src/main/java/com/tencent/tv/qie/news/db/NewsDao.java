/*
 * Room DAO for two news caches: NormalNewsBean list items grouped by tab and stab, and
 * NewsDetailData rows keyed by news_id. Saves replace rows with the same key. Pruning queries drop
 * items outside a fresh id set or older than a cutoff time. List and detail reads return LiveData
 * that Room refreshes when the tables change, while the clicked-item queries return plain lists.
 */
package com.tencent.tv.qie.news.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.tencent.tv.qie.news.bean.NewsDetailData;
import com.tencent.tv.qie.news.bean.NormalNewsBean;

import java.util.List;

@Dao
public interface NewsDao {
    /**
     * REPLACE deletes and reinserts a row with the same news_id, so saving fresh items resets
     * isClicked to what the new beans hold, 0 by default.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveNewsList(List<NormalNewsBean> newsList);

    /**
     * Deletes only rows in the given tab and stab whose id is not in news_ids; other tabs' rows
     * are untouched. Returns the count deleted.
     */
    @Query("DELETE FROM NormalNewsBean WHERE news_id not in (:news_ids) AND tab =:tab AND stab =:stab")
    public int clearOldNewsList(String[] news_ids,String tab,String stab);

    /**
     * Rows whose updateTime is NULL are kept, because NULL < time is never true in SQL.
     */
    @Query("DELETE FROM NormalNewsBean WHERE updateTime < :time")
    public int clearOldNewsList(long time);

    @Query("DELETE FROM NormalNewsBean")
    public int clearNews();

    @Query("SELECT * FROM NormalNewsBean WHERE tab =:tab AND stab =:stab")
    public LiveData<List<NormalNewsBean>> getNewsList(String tab, String stab);

    @Query("SELECT * FROM NormalNewsBean WHERE news_id in (:news_ids)")
    public LiveData<List<NormalNewsBean>> getNews(String[] news_ids);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public void updateNews(NormalNewsBean newsBean);

    /**
     * Only news_id and isClicked are selected, so data, tab and the other fields of the returned
     * beans stay at their defaults.
     */
    @Query("SELECT news_id,isClicked FROM NormalNewsBean WHERE isClicked == 1 AND tab =:tab AND stab =:stab")
    List<NormalNewsBean> getClickedNewsList(String tab, String stab);

    @Query("SELECT news_id,isClicked FROM NormalNewsBean WHERE isClicked == 1 AND news_id in (:news_ids)")
    List<NormalNewsBean> getClickedNewsList(String[] news_ids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveNewsDetail(NewsDetailData news);

    @Query("SELECT * FROM NewsDetailData WHERE news_id=:news_id")
    public LiveData<NewsDetailData> getNewsDetail(String news_id);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public void updateNewsDetail(NewsDetailData newsDetailData);

    /**
     * Compares the detail table's time column against the cutoff and returns how many rows were
     * removed.
     */
    @Query("DELETE FROM NewsDetailData WHERE time < :time")
    public int clearOldNewsDetail(long time);

    @Query("DELETE FROM NewsDetailData")
    public int clearNewsDetail();
}
