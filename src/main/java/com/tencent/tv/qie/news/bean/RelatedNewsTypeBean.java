/*
 * Serializable holder for a related news entry, with private fields behind plain getters and
 * setters. fastjson JSONField names map the snake_case keys news_id, content_type, cover_img,
 * cover_type and update_time onto camelCase fields, while type, title and tag are matched by their
 * own names.
 */
package com.tencent.tv.qie.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RelatedNewsTypeBean implements Serializable{
    @JSONField(name = "news_id")
    private String newsId;
    @JSONField(name = "content_type")
    private int contentType;
    private int type;
    private String title;
    @JSONField(name = "cover_img")
    private List<ImgBean> coverImages;
    private List<String> tag;
    /**
     * Held as a long here, whereas NormalNewsBean reads its cover type into an int.
     */
    @JSONField(name = "cover_type")
    private long coverType;
    /**
     * A numeric timestamp from update_time, unlike NewsVideoBean where updateTime is a separate
     * string field.
     */
    @JSONField(name = "update_time")
    private long updateTime;

    public int getContentType() {
        return contentType;
    }

    public List<ImgBean> getCoverImages() {
        return coverImages;
    }

    public long getCoverType() {
        return coverType;
    }

    public String getNewsId() {
        return newsId;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCoverImages(List<ImgBean> coverImages) {
        this.coverImages = coverImages;
    }

    public void setCoverType(long coverType) {
        this.coverType = coverType;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
