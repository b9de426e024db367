/*
 * Room entity and list item for one news row, keyed by news_id and wrapping a NewsListBean.
 * getItemType maps the wrapped data to a layout code. The video getters read through
 * data.cover_video and return null when either one is missing.
 */
package tv.douyu.news.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "NormalNewsBean")
public class NormalNewsBean implements MultiItemEntity, Serializable {

    @Ignore
    public boolean isHotNewsGroup;

    @Ignore
    public long clickTime;

    public int isClicked = 0;

    @Nullable
    public Long updateTime = 0L;

    @PrimaryKey
    @NotNull
    public String news_id;

    public String tab, stab;// 设置新闻发出来，给反馈用

    @Ignore
    public boolean isShared;

    public NormalNewsBean() {

    }

    /**
     * Throws NullPointerException if data is null, since news_id is copied from it.
     */
    public NormalNewsBean(NewsListBean data) {
        this.data = data;
        this.news_id = data.news_id;
    }

    public NewsListBean data;

    @Override
    public int getItemType() {
        // Checks run in order: a hot group gives 10000, missing data gives 1, cover_type 4 with
        // type 5 or 7 gives 100, and otherwise cover_type itself is returned; e.g. cover_type 4
        // with type 3 gives 4.
        return isHotNewsGroup ? 10000 : data == null ? 1 : (data.cover_type == 4 && (data.type == 5 || data.type == 7)) ? 100 : data.cover_type;
    }

    public int getType() {
        return data != null ? data.type : 1;
    }

    public String getVideoUrl() {
        return data != null && data.cover_video != null ? data.cover_video.play_url : null;
    }

    public String getVid() {
        return data != null && data.cover_video != null ? data.cover_video.vid : null;
    }

    /**
     * Reads the single character at index 4 as a digit; e.g. "abcd3xyz" gives 3, while a shorter,
     * empty or non-digit tab gives -1.
     */
    public static int parseId(String tab) {
        int id = -1;
        if (!TextUtils.isEmpty(tab) && tab.length() >= 5) {
            try {
                id = Integer.parseInt(tab.substring(4, 5));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other instanceof NormalNewsBean && TextUtils.equals(((NormalNewsBean) other).news_id, this.news_id) ? true : false;
    }
}
