/*
 * Holds one related item; newsId and coverImages are renamed from news_id and cover_img by
 * JSONField, while title and update_time match keys by their own names.
 */
package tv.douyu.news.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/**
 * 相关新闻
 */
public class RelatedNewsTypeBean implements Serializable {

    @JSONField(name = "news_id")
    private String newsId;
    private String title;
    @JSONField(name = "cover_img")
    private List<ImgBean> coverImages;
    /**
     * A long, so an unset time reads 0; its unit is not fixed here.
     */
    private long update_time;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImgBean> getCoverImages() {
        return coverImages;
    }

    public void setCoverImages(List<ImgBean> coverImages) {
        this.coverImages = coverImages;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
