/*
 * Serializable holder for a video in a recommendation list, with private fields behind plain
 * getters and setters. It has no JSON key annotations, so any mapping goes by the field names
 * themselves.
 */
package com.tencent.tv.qie.news.bean;

import com.tencent.tv.qie.room.common.bean.ImgCommonBean;

import java.io.Serializable;
import java.util.Map;

/**
 * 推荐列表视频类型Bean
 */
public class VideoTypeBean implements Serializable{
    private String vid;
    private String title;
    private String desc;
    private String duration;
    /**
     * Null until set; getImg returns this same map object, so changes made through it change this
     * bean.
     */
    private Map<String,ImgCommonBean> img;
    private String type;
    /**
     * Defaults to 0 until setIndex is called.
     */
    private int index;
    private String playUrl;

    public String getDesc() {
        return desc;
    }

    public String getDuration() {
        return duration;
    }

    public Map<String, ImgCommonBean> getImg() {
        return img;
    }

    public int getIndex() {
        return index;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVid() {
        return vid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImg(Map<String, ImgCommonBean> img) {
        this.img = img;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
