/*
 * Serializable video record whose fastjson annotations map snake_case keys onto shorter field
 * names.
 */
package com.tencent.tv.qie.dynamic.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 动态关联视频bean
 */
public class DynamicVideoBean implements Serializable {

    @JSONField(name = "play_time")
    public String time;
    @JSONField(name = "img_url")
    public String cover;
    @JSONField(name = "play_count")
    public String clickNum;
    @JSONField(name = "video_id")
    public String videoId;


    /**
     * Has no annotation, so it is filled only from a key spelled videoDesc.
     */
    public String videoDesc;
}
