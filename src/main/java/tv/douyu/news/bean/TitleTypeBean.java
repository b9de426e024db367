/*
 * Holds the title and source strings with a long updateTime; nothing here formats or checks them,
 * and an unset updateTime reads 0.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 新闻详情的标题、来源和更新时间
 */
public class TitleTypeBean implements Serializable {

    private String title;
    private String source;
    private long updateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
