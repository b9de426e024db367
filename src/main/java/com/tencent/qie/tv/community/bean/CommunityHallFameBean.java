/*
 * Holds one hall-of-fame entry parsed from JSON, with snake_case keys mapped to camelCase fields.
 */
package com.tencent.qie.tv.community.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 频道名人堂bean
 */
public class CommunityHallFameBean implements Serializable {
    @JSONField(name = "user_id")
    public String userId;
    /**
     * num, post_num and reply_num arrive as strings, while sort is an int.
     */
    public String num;
    public String nickname;
    public int sort;
    @JSONField(name = "post_num")
    public String postNum;
    @JSONField(name = "reply_num")
    public String replyNum;
}
