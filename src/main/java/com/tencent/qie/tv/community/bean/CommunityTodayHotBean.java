/*
 * Holds the post id, type and title of one today-hot entry, nested in CommunityHotBean.
 */
package com.tencent.qie.tv.community.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 今日人气帖
 */
public class CommunityTodayHotBean implements Serializable {
    @JSONField(name = "post_id")
    public String postId;
    public int type;
    public String title;
}
