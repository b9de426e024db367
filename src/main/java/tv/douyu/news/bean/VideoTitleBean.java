/*
 * Holds a title, a tag list and an update time behind accessors.
 */
package tv.douyu.news.bean;

import java.util.List;

/**
 * 标题对应的bean
 */

public class VideoTitleBean {

    public VideoTitleBean() {
    }

    private String title;

    private List<String> tags;

    /**
     * A boxed Long, so it can be null, and unboxing a null value to long throws
     * NullPointerException.
     */
    private Long updateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
