/*
 * One playable video entry; JSONField names map snake_case JSON keys onto camelCase fields, and
 * NewsVideoBean.getTotalRelatedVideo also fills one by hand from its own fields.
 */
package com.tencent.tv.qie.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class VideoBean implements Serializable{
    @JSONField(name = "news_id")
    public  String newsId;
    @JSONField(name = "content_type")
    public int contentType;
    public String vid;
    @JSONField(name = "play_url")
    public String playUrl;
    public String title;
    @JSONField(name = "stream_url")
    public String streamUrl;
    public String duration;
    @JSONField(name = "cover_img")
    public List<ImageDefaultBean> coverImg;
}
