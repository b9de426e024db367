/*
 * Declares the Room queries for the cached news: list rows in NormalNewsBean, filtered by the tab
 * and stab pair, and detail rows in NewsDetailData, looked up by news_id. Reads that return
 * LiveData emit again when their table changes, while the others return their rows directly.
 * Inserts and updates replace a conflicting row, and the delete queries trim the cache by id set,
 * by timestamp or entirely, returning how many rows went.
 */
package tv.douyu.news.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import tv.douyu.news.bean.NewsDetailData;
import tv.douyu.news.bean.NormalNewsBean;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface NewsDao {

    @Query("SELECT * FROM NormalNewsBean WHERE tab =:tab AND stab =:stab")
    LiveData<List<NormalNewsBean>> getNewsList(String tab, String stab);

    /**
     * Only news_id and isClicked are selected, so every other field of the returned beans is left
     * at its default value.
     */
    @Query("SELECT news_id,isClicked FROM NormalNewsBean WHERE isClicked == 1 AND tab =:tab AND stab =:stab")
    List<NormalNewsBean> getClickedNewsList(String tab, String stab);

    @Query("SELECT news_id,isClicked FROM NormalNewsBean WHERE isClicked == 1 AND news_id in (:news_ids)")
    List<NormalNewsBean> getClickedNewsList(String[] news_ids);


    @Query("SELECT * FROM NormalNewsBean WHERE news_id in (:news_ids)")
    LiveData<List<NormalNewsBean>> getNews(String[] news_ids);

    @Query("SELECT * FROM NewsDetailData WHERE news_id=:news_id")
    LiveData<NewsDetailData> getNewsDetail(String news_id);


    @Insert(onConflict = REPLACE)
    void saveNewsList(List<NormalNewsBean> newsList);

    @Insert(onConflict = REPLACE)
    void saveNewsDetail(NewsDetailData newsDetail);

    @Update(onConflict = REPLACE)
    void updateNews(NormalNewsBean newsList);

    @Update(onConflict = REPLACE)
    void updateNewsDetail(NewsDetailData newsDetailData);

    /**
     * Keeps just the listed ids within one tab and stab pair, and rows belonging to other tabs are
     * untouched.
     */
    @Query("DELETE FROM NormalNewsBean WHERE news_id not in (:news_ids) AND tab =:tab AND stab =:stab")
    int clearOldNewsList(String[] news_ids,String tab, String stab);

    /**
     * Age cut-off for list rows, compared against updateTime, while detail rows below use their
     * own time column.
     */
    @Query("DELETE FROM NormalNewsBean WHERE updateTime < :time")
    int clearOldNewsList(long time);

    @Query("DELETE FROM NormalNewsBean")
    int clearNews();

    @Query("DELETE FROM NewsDetailData WHERE time < :time")
    int clearOldNewsDetail(long time);

    @Query("DELETE FROM NewsDetailData")
    int clearNewsDetail();
}
