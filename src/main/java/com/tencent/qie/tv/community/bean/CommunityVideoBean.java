/*
 * Holds a video's id, cover image URL and play time from JSON.
 */
package com.tencent.qie.tv.community.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 视频bean
 */
public class CommunityVideoBean implements Serializable {
    /**
     * video_id is a String here, while CommunityDetailBean.VideoInfoBean stores it as an int.
     */
    @JSONField(name = "video_id")
    public String videoId; // 视频id
    @JSONField(name = "img_url")
    public String imgUrl;
    @JSONField(name = "play_time")
    public String playTime;
}
