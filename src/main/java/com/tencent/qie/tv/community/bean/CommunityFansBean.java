/*
 * Holds a user id and nickname parsed from JSON, with user_id mapped to userId.
 */
package com.tencent.qie.tv.community.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 虚拟主人
 */
public class CommunityFansBean implements Serializable {
    @JSONField(name = "user_id")
    public String userId;
    public String nickname;// 用户昵称
}
